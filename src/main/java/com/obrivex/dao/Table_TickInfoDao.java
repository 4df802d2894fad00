/*
 * Maps Table_TickInfo objects to rows of the SQLite table TABLE__TICK_INFO, with greenDAO's
 * AbstractDao calling these methods. Properties fixes the column order. Each Property ordinal is
 * the cursor column counted from an offset, and is one less than the statement parameter index. So
 * Properties, createTable, bindValues and both readEntity methods must list the fourteen columns
 * in the same order. On insert, AbstractDao binds the entity through bindValues and passes the new
 * row id to updateKeyAfterInsert; reads go through readKey and readEntity.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "TABLE__TICK_INFO".
*/
public class Table_TickInfoDao extends AbstractDao<Table_TickInfo, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so renaming the table
     * means changing all three places together.
     */
    public static final String TABLENAME = "TABLE__TICK_INFO";

    /**
     * Properties of entity Table_TickInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: Id's 0 is cursor column offset+0 and bind
         * index 1, while Adddate's 13 is cursor column offset+13 and bind index 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * MID is NOT NULL UNIQUE in createTable, so inserting a second row with an existing mid
         * fails with a constraint error.
         */
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property Tableid = new Property(2, String.class, "tableid", false, "TABLEID");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Testunit = new Property(5, Integer.class, "testunit", false, "TESTUNIT");
        public final static Property Femalenumber = new Property(6, Integer.class, "femalenumber", false, "FEMALENUMBER");
        public final static Property Malenumber = new Property(7, Integer.class, "malenumber", false, "MALENUMBER");
        public final static Property Forestnumber = new Property(8, Integer.class, "forestnumber", false, "FORESTNUMBER");
        public final static Property Forestmethod = new Property(9, String.class, "forestmethod", false, "FORESTMETHOD");
        public final static Property Borrelianumber = new Property(10, Integer.class, "borrelianumber", false, "BORRELIANUMBER");
        public final static Property Borreliamethod = new Property(11, String.class, "borreliamethod", false, "BORRELIAMETHOD");
        public final static Property Memo = new Property(12, String.class, "memo", false, "MEMO");
        /**
         * Typed as Date but stored as a long count of milliseconds; see bindValues and readEntity.
         */
        public final static Property Adddate = new Property(13, Date.class, "adddate", false, "ADDDATE");
    };


    public Table_TickInfoDao(DaoConfig config) {
        super(config);
    }
    
    public Table_TickInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid: a row inserted with id
        // unbound gets a rowid assigned, which updateKeyAfterInsert copies back. Only MID, TABLEID
        // and CODE are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__TICK_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MID' TEXT NOT NULL UNIQUE ," + // 1: mid
                "'TABLEID' TEXT NOT NULL ," + // 2: tableid
                "'CODE' TEXT NOT NULL ," + // 3: code
                "'TYPE' TEXT," + // 4: type
                "'TESTUNIT' INTEGER," + // 5: testunit
                "'FEMALENUMBER' INTEGER," + // 6: femalenumber
                "'MALENUMBER' INTEGER," + // 7: malenumber
                "'FORESTNUMBER' INTEGER," + // 8: forestnumber
                "'FORESTMETHOD' TEXT," + // 9: forestmethod
                "'BORRELIANUMBER' INTEGER," + // 10: borrelianumber
                "'BORRELIAMETHOD' TEXT," + // 11: borreliamethod
                "'MEMO' TEXT," + // 12: memo
                "'ADDDATE' INTEGER);"); // 13: adddate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All rows are lost. With ifExists false, dropping a table that does not exist throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__TICK_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_TickInfo entity) {
        // Clearing first matters because a statement can be reused for several entities. The
        // parameters skipped below for null values then bind as SQL NULL instead of keeping the
        // previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so the column gets NULL and SQLite assigns the rowid;
            // a set id is written as the key.
            stmt.bindLong(1, id);
        }
        // mid, tableid and code are bound with no null check. Android's bindString rejects null
        // with IllegalArgumentException, so all three must be set before writing, matching their
        // NOT NULL columns.
        stmt.bindString(2, entity.getMid());
        stmt.bindString(3, entity.getTableid());
        stmt.bindString(4, entity.getCode());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        Integer testunit = entity.getTestunit();
        if (testunit != null) {
            // The Integer is widened to long for bindLong; readEntity reads the value back with
            // getInt.
            stmt.bindLong(6, testunit);
        }
 
        Integer femalenumber = entity.getFemalenumber();
        if (femalenumber != null) {
            stmt.bindLong(7, femalenumber);
        }
 
        Integer malenumber = entity.getMalenumber();
        if (malenumber != null) {
            stmt.bindLong(8, malenumber);
        }
 
        Integer forestnumber = entity.getForestnumber();
        if (forestnumber != null) {
            stmt.bindLong(9, forestnumber);
        }
 
        String forestmethod = entity.getForestmethod();
        if (forestmethod != null) {
            stmt.bindString(10, forestmethod);
        }
 
        Integer borrelianumber = entity.getBorrelianumber();
        if (borrelianumber != null) {
            stmt.bindLong(11, borrelianumber);
        }
 
        String borreliamethod = entity.getBorreliamethod();
        if (borreliamethod != null) {
            stmt.bindString(12, borreliamethod);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(13, memo);
        }
 
        Date adddate = entity.getAdddate();
        if (adddate != null) {
            // Stored as milliseconds since the epoch: new Date(1000) is written as 1000, and
            // readEntity rebuilds it as new Date(1000).
            stmt.bindLong(14, adddate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_TickInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the columns can follow
        // others in a wider row. With offset 3, id is column 3 and adddate is column 16. mid,
        // tableid and code skip the isNull check because their columns are NOT NULL.
        Table_TickInfo entity = new Table_TickInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // mid
            cursor.getString(offset + 2), // tableid
            cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // testunit
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // femalenumber
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // malenumber
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // forestnumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // forestmethod
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // borrelianumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // borreliamethod
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // memo
            cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)) // adddate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_TickInfo entity, int offset) {
        // Overwrites every field of an existing instance using the same column mapping as the
        // constructor call above, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.getString(offset + 1));
        entity.setTableid(cursor.getString(offset + 2));
        entity.setCode(cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTestunit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFemalenumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMalenumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setForestnumber(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setForestmethod(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBorrelianumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBorreliamethod(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemo(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAdddate(cursor.isNull(offset + 13) ? null : new Date(cursor.getLong(offset + 13)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_TickInfo entity, long rowId) {
        // rowId is the id SQLite reports for the insert, and since _id aliases the rowid it is
        // also the key; a row reported as 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_TickInfo entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be changed in place, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}

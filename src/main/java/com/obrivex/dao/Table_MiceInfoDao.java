/*
 * Maps Table_MiceInfo objects to and from the TABLE__MICE_INFO SQLite table for greenDAO's
 * AbstractDao, which owns the statements and cursors and calls the hooks defined here. createTable
 * and dropTable issue the schema DDL, and bindValues copies an entity into a prepared insert or
 * update statement. readEntity and readKey turn a cursor row back into objects, while
 * updateKeyAfterInsert and getKey tie the entity's id to the SQLite row id. All of these share one
 * column order, the ordinals in Properties, so the DDL, the bind positions and the cursor offsets
 * must stay in step when a column is added or moved.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MICE_INFO".
 */
public class Table_MiceInfoDao extends AbstractDao<Table_MiceInfo, Long> {

    /**
     * The DDL strings below repeat this table name literally, so renaming it here alone leaves
     * createTable and dropTable using the old name.
     */
    public static final String TABLENAME = "TABLE__MICE_INFO";

    /**
     * Properties of entity Table_MiceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor column relative to offset in readEntity, and the ordinal
         * plus one is the 1-based bind index in bindValues; for example, Micecode has ordinal 3,
         * is read from offset + 3 and is bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Miceid = new Property(1, String.class, "miceid", false, "MICEID");
        public final static Property Tableid = new Property(2, String.class, "tableid", false, "TABLEID");
        public final static Property Micecode = new Property(3, String.class, "micecode", false, "MICECODE");
        public final static Property Micetype = new Property(4, String.class, "micetype", false, "MICETYPE");
        public final static Property Micesex = new Property(5, String.class, "micesex", false, "MICESEX");
        public final static Property Miceage = new Property(6, String.class, "miceage", false, "MICEAGE");
        public final static Property Miceweight = new Property(7, String.class, "miceweight", false, "MICEWEIGHT");
        public final static Property Micewidth = new Property(8, String.class, "micewidth", false, "MICEWIDTH");
        public final static Property Miceear = new Property(9, String.class, "miceear", false, "MICEEAR");
        public final static Property Micerightleg = new Property(10, String.class, "micerightleg", false, "MICERIGHTLEG");
        public final static Property Miceweichang = new Property(11, String.class, "miceweichang", false, "MICEWEICHANG");
        public final static Property Shuyijun = new Property(12, String.class, "shuyijun", false, "SHUYIJUN");
        public final static Property Hantan = new Property(13, String.class, "hantan", false, "HANTAN");
        public final static Property Boshi = new Property(14, String.class, "boshi", false, "BOSHI");
        public final static Property Shuyijunmethod = new Property(15, String.class, "shuyijunmethod", false, "SHUYIJUNMETHOD");
        public final static Property Hantanmethod = new Property(16, String.class, "hantanmethod", false, "HANTANMETHOD");
        public final static Property Boshimethod = new Property(17, String.class, "boshimethod", false, "BOSHIMETHOD");
        public final static Property Memo = new Property(18, String.class, "memo", false, "MEMO");
        /**
         * Declared as java.util.Date but held in an INTEGER column as milliseconds since the
         * epoch.
         */
        public final static Property Adddate = new Property(19, java.util.Date.class, "adddate", false, "ADDDATE");
    }


    /**
     * Both constructors hand the DaoConfig to AbstractDao; the second one also passes the owning
     * DaoSession.
     */
    public Table_MiceInfoDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MiceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS and does
        // nothing if the table is already there; when it is false, a second call fails with an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of the SQLite row id, so a NULL
        // bound for it gets a fresh id. The NOT NULL columns are the three that bindValues binds
        // without a null check, and MICEID UNIQUE rejects duplicate miceid values.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MICE_INFO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MICEID' TEXT NOT NULL UNIQUE ," + // 1: miceid
                "'TABLEID' TEXT NOT NULL ," + // 2: tableid
                "'MICECODE' TEXT NOT NULL ," + // 3: micecode
                "'MICETYPE' TEXT," + // 4: micetype
                "'MICESEX' TEXT," + // 5: micesex
                "'MICEAGE' TEXT," + // 6: miceage
                "'MICEWEIGHT' TEXT," + // 7: miceweight
                "'MICEWIDTH' TEXT," + // 8: micewidth
                "'MICEEAR' TEXT," + // 9: miceear
                "'MICERIGHTLEG' TEXT," + // 10: micerightleg
                "'MICEWEICHANG' TEXT," + // 11: miceweichang
                "'SHUYIJUN' TEXT," + // 12: shuyijun
                "'HANTAN' TEXT," + // 13: hantan
                "'BOSHI' TEXT," + // 14: boshi
                "'SHUYIJUNMETHOD' TEXT," + // 15: shuyijunmethod
                "'HANTANMETHOD' TEXT," + // 16: hantanmethod
                "'BOSHIMETHOD' TEXT," + // 17: boshimethod
                "'MEMO' TEXT," + // 18: memo
                "'ADDDATE' INTEGER);"); // 19: adddate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table together with all its rows; when ifExists is false, dropping a table
        // that does not exist throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MICE_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MiceInfo entity) {
        // The prepared statement is reused across entities, and clearing it first resets every
        // parameter to NULL. Without this, a null field that is skipped below would keep the value
        // bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so that SQLite assigns the row id; an id that is
        // already set is written as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These three are bound without a null check. Android's bindString throws
        // IllegalArgumentException on null, so miceid, tableid and micecode must be set before an
        // insert or update.
        stmt.bindString(2, entity.getMiceid());
        stmt.bindString(3, entity.getTableid());
        stmt.bindString(4, entity.getMicecode());
 
        // Optional columns 5 to 20 are bound only when the value is non-null; skipping the bind
        // leaves the NULL from clearBindings in place.
        String micetype = entity.getMicetype();
        if (micetype != null) {
            stmt.bindString(5, micetype);
        }
 
        String micesex = entity.getMicesex();
        if (micesex != null) {
            stmt.bindString(6, micesex);
        }
 
        String miceage = entity.getMiceage();
        if (miceage != null) {
            stmt.bindString(7, miceage);
        }
 
        String miceweight = entity.getMiceweight();
        if (miceweight != null) {
            stmt.bindString(8, miceweight);
        }
 
        String micewidth = entity.getMicewidth();
        if (micewidth != null) {
            stmt.bindString(9, micewidth);
        }
 
        String miceear = entity.getMiceear();
        if (miceear != null) {
            stmt.bindString(10, miceear);
        }
 
        String micerightleg = entity.getMicerightleg();
        if (micerightleg != null) {
            stmt.bindString(11, micerightleg);
        }
 
        String miceweichang = entity.getMiceweichang();
        if (miceweichang != null) {
            stmt.bindString(12, miceweichang);
        }
 
        String shuyijun = entity.getShuyijun();
        if (shuyijun != null) {
            stmt.bindString(13, shuyijun);
        }
 
        String hantan = entity.getHantan();
        if (hantan != null) {
            stmt.bindString(14, hantan);
        }
 
        String boshi = entity.getBoshi();
        if (boshi != null) {
            stmt.bindString(15, boshi);
        }
 
        String shuyijunmethod = entity.getShuyijunmethod();
        if (shuyijunmethod != null) {
            stmt.bindString(16, shuyijunmethod);
        }
 
        String hantanmethod = entity.getHantanmethod();
        if (hantanmethod != null) {
            stmt.bindString(17, hantanmethod);
        }
 
        String boshimethod = entity.getBoshimethod();
        if (boshimethod != null) {
            stmt.bindString(18, boshimethod);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(19, memo);
        }
 
        java.util.Date adddate = entity.getAdddate();
        if (adddate != null) {
            // Stored as epoch milliseconds; for example, a Date whose getTime() is 86400000 is
            // bound as 86400000 in ADDDATE.
            stmt.bindLong(20, adddate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so with offset 5 the id is read
        // from column 5. A NULL _id returns null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_MiceInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through the 20-argument constructor in ordinal order. Columns 1 to
        // 3 are read without isNull because the schema declares them NOT NULL. Every other column
        // is checked, so a NULL ADDDATE becomes null rather than new Date(0) from getLong
        // returning 0.
        Table_MiceInfo entity = new Table_MiceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // miceid
            cursor.getString(offset + 2), // tableid
            cursor.getString(offset + 3), // micecode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // micetype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // micesex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // miceage
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // miceweight
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // micewidth
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // miceear
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // micerightleg
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // miceweichang
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shuyijun
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hantan
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // boshi
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shuyijunmethod
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // hantanmethod
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // boshimethod
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // memo
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)) // adddate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_MiceInfo entity, int offset) {
        // Refills an existing entity in place, field for field like the constructor path; every
        // field is overwritten, so values changed in memory but not saved are lost.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMiceid(cursor.getString(offset + 1));
        entity.setTableid(cursor.getString(offset + 2));
        entity.setMicecode(cursor.getString(offset + 3));
        entity.setMicetype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMicesex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMiceage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMiceweight(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMicewidth(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMiceear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMicerightleg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMiceweichang(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShuyijun(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHantan(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBoshi(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShuyijunmethod(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHantanmethod(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBoshimethod(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMemo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // With offset 0, ADDDATE is cursor column 19; with offset 10 it would be column 29.
        entity.setAdddate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_MiceInfo entity, long rowId) {
        // Receives the row id of the insert just executed, so the in-memory entity carries the key
        // that later update, delete and refresh calls use.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_MiceInfo entity) {
        // Returns null both for a null entity and for one not yet inserted, since the key is just
        // the id field.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // AbstractDao checks this flag before calling updateKeyAfterInsert, so returning true is
        // what lets the new row id be written back into the entity after an insert.
        return true;
    }
    
}

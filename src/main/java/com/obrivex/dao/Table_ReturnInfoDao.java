/*
 * Maps Table_ReturnInfo objects to rows of one SQLite table through greenDAO's AbstractDao, whose
 * base methods call the overrides here. createTable and dropTable build or remove the schema. On a
 * write the base class calls bindValues to fill a statement, and on a read it calls readKey and
 * readEntity with a cursor offset. After an insert, updateKeyAfterInsert puts the new row id on
 * the object. The Properties ordinals, the column order in createTable, the bind indexes and the
 * cursor offsets all follow one order, from id to returntype, and must change together.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__RETURN_INFO".
 */
public class Table_ReturnInfoDao extends AbstractDao<Table_ReturnInfo, Long> {

    /**
     * The same name is written out again as a literal in createTable and dropTable, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "TABLE__RETURN_INFO";

    /**
     * Properties of entity Table_ReturnInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Oldtableid = new Property(1, String.class, "oldtableid", false, "OLDTABLEID");
        public final static Property Checkperson = new Property(2, String.class, "checkperson", false, "CHECKPERSON");
        public final static Property Checkmemo = new Property(3, String.class, "checkmemo", false, "CHECKMEMO");
        public final static Property Checkdata = new Property(4, String.class, "checkdata", false, "CHECKDATA");
        public final static Property Returntype = new Property(5, Integer.class, "returntype", false, "RETURNTYPE");
    }


    public Table_ReturnInfoDao(DaoConfig config) {
        super(config);
    }
    
    public Table_ReturnInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing once the table exists. With false, a
        // second call makes execSQL fail because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OLDTABLEID is UNIQUE, so insertOrReplace of a report that is already stored replaces
        // its row instead of adding a second one.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__RETURN_INFO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OLDTABLEID' TEXT NOT NULL UNIQUE ," + // 1: oldtableid
                "'CHECKPERSON' TEXT," + // 2: checkperson
                "'CHECKMEMO' TEXT," + // 3: checkmemo
                "'CHECKDATA' TEXT," + // 4: checkdata
                "'RETURNTYPE' INTEGER);"); // 5: returntype
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__RETURN_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_ReturnInfo entity) {
        // Clearing first means a field skipped below for being null leaves its parameter as SQL
        // NULL, rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite assigns the next row id to the
        // INTEGER PRIMARY KEY column. A set id instead targets that existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check; bindString throws on null, so oldtableid must be set before
        // insert.
        stmt.bindString(2, entity.getOldtableid());
 
        String checkperson = entity.getCheckperson();
        if (checkperson != null) {
            stmt.bindString(3, checkperson);
        }
 
        String checkmemo = entity.getCheckmemo();
        if (checkmemo != null) {
            stmt.bindString(4, checkmemo);
        }
 
        String checkdata = entity.getCheckdata();
        if (checkdata != null) {
            stmt.bindString(5, checkdata);
        }
 
        Integer returntype = entity.getReturntype();
        if (returntype != null) {
            // bindLong widens the Integer to a long, and readEntity narrows it back with getInt,
            // so stored values stay within int range.
            stmt.bindLong(6, returntype);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_ReturnInfo readEntity(Cursor cursor, int offset) {
        // Column 1 is NOT NULL in the schema, so it is read without isNull.
        Table_ReturnInfo entity = new Table_ReturnInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // oldtableid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // checkperson
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // checkmemo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // checkdata
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // returntype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_ReturnInfo entity, int offset) {
        // Refreshes an existing object in place. It must read the same offsets as the
        // constructor-based overload above, so a new column has to be added to both.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOldtableid(cursor.getString(offset + 1));
        entity.setCheckperson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCheckmemo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckdata(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReturntype(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_ReturnInfo entity, long rowId) {
        // The base class passes SQLite's row id here after an insert. Setting it on the entity
        // lets later update and delete calls find the row; for example, the first insert into an
        // empty table usually gets row id 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_ReturnInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update calls for this entity type.
        return true;
    }
    
}

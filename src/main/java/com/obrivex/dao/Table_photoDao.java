/*
 * Maps Table_photo objects to a five-column SQLite table through greenDAO's AbstractDao.
 * bindValues fills a statement on insert or update, readKey and the two readEntity overloads read
 * rows at a cursor offset, and updateKeyAfterInsert stores SQLite's new row id on the object.
 * Every field except the key is a string kept as TEXT and may be NULL. The Properties ordinals,
 * the createTable column order, the bind indexes (ordinal plus one) and the cursor offsets follow
 * one order and must change together.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_PHOTO".
 */
public class Table_photoDao extends AbstractDao<Table_photo, Long> {

    public static final String TABLENAME = "TABLE_PHOTO";

    /**
     * Properties of entity Table_photo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Java name mainId maps to the column MAIN_ID, which DaoUtil queries by name.
         */
        public final static Property MainId = new Property(1, String.class, "mainId", false, "MAIN_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
    }


    public Table_photoDao(DaoConfig config) {
        super(config);
    }
    
    public Table_photoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call is skipped by SQLite once the table exists; with
        // false, it fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable; a photo is picked before its record has a mainId.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_PHOTO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MAIN_ID' TEXT," + // 1: mainId
                "'NAME' TEXT," + // 2: name
                "'TYPE' TEXT," + // 3: type
                "'STATE' TEXT);"); // 4: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_PHOTO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_photo entity) {
        // Clearing first means a null field below is stored as SQL NULL instead of a value left
        // over from an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An unbound id makes SQLite assign the next row id to the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String mainId = entity.getMainId();
        if (mainId != null) {
            stmt.bindString(2, mainId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
 
        String state = entity.getState();
        if (state != null) {
            // Index 5 is the last parameter, one past the state ordinal of 4.
            stmt.bindString(5, state);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_photo readEntity(Cursor cursor, int offset) {
        // Builds a new object from five consecutive columns starting at offset. Any NULL column
        // becomes null on the object.
        Table_photo entity = new Table_photo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mainId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_photo entity, int offset) {
        // Updates an existing object in place, using the same offsets as the overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_photo entity, long rowId) {
        // Putting the row id on the entity after an insert lets later update and delete calls find
        // its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_photo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class's update calls for this entity type.
        return true;
    }
    
}

/*
 * Stores Table_port entities as rows of TABLE_PORT through greenDAO's AbstractDao, with id as the
 * Long key held in the _id column. createTable and dropTable build and remove the table.
 * bindValues writes an entity's fields into an insert or update statement, and the two readEntity
 * methods read them back from a cursor. Columns 0 to 3 are shared by Properties, the CREATE
 * statement, the bind indexes 1 to 4 and the cursor offsets, so all four must change together.
 * After an insert, updateKeyAfterInsert puts the new row id on the entity.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_PORT".
 */
public class Table_portDao extends AbstractDao<Table_port, Long> {

    /**
     * createTable and dropTable spell the table name out as a literal rather than using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "TABLE_PORT";

    /**
     * Properties of entity Table_port.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position and the fourth marks the primary key, so Id is
         * column 0 stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Officeid = new Property(1, String.class, "officeid", false, "OFFICEID");
        public final static Property Portname = new Property(2, String.class, "portname", false, "PORTNAME");
        public final static Property Portcode = new Property(3, String.class, "portcode", false, "PORTCODE");
    }


    public Table_portDao(DaoConfig config) {
        super(config);
    }
    
    public Table_portDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false the statement is a plain CREATE TABLE, which SQLite rejects when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DaoUtil selects ports by OFFICEID and searches them by PORTNAME; neither is indexed or
        // unique.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_PORT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OFFICEID' TEXT," + // 1: officeid
                "'PORTNAME' TEXT," + // 2: portname
                "'PORTCODE' TEXT);"); // 3: portcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_PORT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_port entity) {
        // Bindings stay on a statement until cleared, so without this a null field would keep the
        // value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new rowid to the INTEGER PRIMARY
        // KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String officeid = entity.getOfficeid();
        if (officeid != null) {
            // SQLite parameters count from 1, so each bind index is the column position plus 1,
            // e.g. officeid at column 1 binds to 2.
            stmt.bindString(2, officeid);
        }
 
        String portname = entity.getPortname();
        if (portname != null) {
            stmt.bindString(3, portname);
        }
 
        String portcode = entity.getPortcode();
        if (portcode != null) {
            stmt.bindString(4, portcode);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, e.g. with offset 4 the key is
        // read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_port readEntity(Cursor cursor, int offset) {
        Table_port entity = new Table_port(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // officeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // portname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // portcode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_port entity, int offset) {
        // Same column positions as the constructor form, but it overwrites the fields of an
        // existing entity in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfficeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_port entity, long rowId) {
        // Storing the row id lets later update or delete calls on this entity find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_port entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

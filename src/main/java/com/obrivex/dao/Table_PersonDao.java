package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO with a Void key: every key-based operation has no key to use, since getKey and readKey
 * always return null.
 */
public class Table_PersonDao extends AbstractDao<Table_Person, Void> {

    /**
     * Double underscore comes from splitting the class name Table_Person on capitals; it must
     * match the SQL below.
     */
    public static final String TABLENAME = "TABLE__PERSON";

    /**
     * Properties of entity Table_Person.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable and the 0-based cursor reads in
         * readEntity.
         */
        public final static Property Realid = new Property(0, String.class, "realid", false, "REALID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }


    public Table_PersonDao(DaoConfig config) {
        super(config);
    }
    
    public Table_PersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key column and no UNIQUE constraint, so the same name may be stored twice.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__PERSON' (" + //
                "'REALID' TEXT NOT NULL ," + // 0: realid
                "'NAME' TEXT NOT NULL );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__PERSON'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Table_Person entity) {
        stmt.clearBindings();
        // Throws if realid or name is null, matching their NOT NULL columns.
        stmt.bindString(1, entity.getRealid());
        stmt.bindString(2, entity.getName());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null; with no key column, entities read from this table are never matched by key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Table_Person readEntity(Cursor cursor, int offset) {
        // Both columns are NOT NULL, so neither read checks isNull.
        Table_Person entity = new Table_Person( //
            cursor.getString(offset + 0), // realid
            cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_Person entity, int offset) {
        entity.setRealid(cursor.getString(offset + 0));
        entity.setName(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Table_Person entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Table_Person entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

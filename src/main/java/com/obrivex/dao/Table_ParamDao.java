package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE__PARAM".
*/
public class Table_ParamDao extends AbstractDao<Table_Param, Void> {

    /**
     * Table name used in the CREATE and DROP statements below; the quoted name there must be kept
     * equal to this constant.
     */
    public static final String TABLENAME = "TABLE__PARAM";

    /**
     * Properties of entity Table_Param.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals equal the cursor column offsets read in readEntity, and ordinal plus
         * one is the bind index in bindValues.
         */
        public final static Property Clazz = new Property(0, String.class, "clazz", false, "CLAZZ");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property Father = new Property(3, String.class, "father", false, "FATHER");
        public final static Property Sort = new Property(4, String.class, "sort", false, "SORT");
        public final static Property Memo = new Property(5, String.class, "memo", false, "MEMO");
    }


    public Table_ParamDao(DaoConfig config) {
        super(config);
    }
    
    public Table_ParamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key and no NOT NULL column; DaoUtil selects rows by CLAZZ, FATHER and VALUE.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__PARAM' (" +
                "'CLAZZ' TEXT," + // 0: clazz
                "'NAME' TEXT," + // 1: name
                "'VALUE' TEXT," + // 2: value
                "'FATHER' TEXT," + // 3: father
                "'SORT' TEXT," + // 4: sort
                "'MEMO' TEXT);"); // 5: memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__PARAM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_Param entity) {
        // Clearing first is required because the statement is reused: a null field is skipped
        // below and must become NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(1, clazz);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String father = entity.getFather();
        if (father != null) {
            stmt.bindString(4, father);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(5, sort);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(6, memo);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The entity has no primary key, so no key is read from a row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Table_Param readEntity(Cursor cursor, int offset) {
        // Every column can be NULL, so each read checks isNull first.
        Table_Param entity = new Table_Param(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // clazz
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // father
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_Param entity, int offset) {
        entity.setClazz(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFather(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Table_Param entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Table_Param entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

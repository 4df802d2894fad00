/*
 * Maps the TABLE_REPORT_PARAMETER table to TableReportParameter objects through greenDAO's
 * AbstractDao. The static methods create or drop the table. bindValues writes an entity's seven
 * strings into an insert or update statement, and both readEntity forms read them back from a
 * cursor. All seven columns are nullable TEXT, and the ordinals in Properties fix the column order
 * that binding (1-based parameters) and reading (0-based from an offset) both depend on. The key
 * type is Void, so the key methods here return null instead of a key.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE_REPORT_PARAMETER".
*/
public class TableReportParameterDao extends AbstractDao<TableReportParameter, Void> {

    public static final String TABLENAME = "TABLE_REPORT_PARAMETER";

    /**
     * Properties of entity TableReportParameter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position, so ID is bound as parameter 1 and read from cursor
         * column offset+0. The false flag means ID is not treated as a primary key, even though
         * the table declares it UNIQUE.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Clazz = new Property(1, String.class, "clazz", false, "CLAZZ");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Symptom = new Property(3, String.class, "symptom", false, "SYMPTOM");
        public final static Property Flag = new Property(4, String.class, "flag", false, "FLAG");
        public final static Property Sort = new Property(5, String.class, "sort", false, "SORT");
        public final static Property Memo = new Property(6, String.class, "memo", false, "MEMO");
    }


    public TableReportParameterDao(DaoConfig config) {
        super(config);
    }
    
    public TableReportParameterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is UNIQUE, inserting a second row with an equal non-null ID fails with a
        // constraint error. SQLite still lets any number of rows have a NULL ID.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_REPORT_PARAMETER' (" +
                "'ID' TEXT UNIQUE ," + // 0: id
                "'CLAZZ' TEXT," + // 1: clazz
                "'NAME' TEXT," + // 2: name
                "'SYMPTOM' TEXT," + // 3: symptom
                "'FLAG' TEXT," + // 4: flag
                "'SORT' TEXT," + // 5: sort
                "'MEMO' TEXT);"); // 6: memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_REPORT_PARAMETER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TableReportParameter entity) {
        // A reused statement would otherwise keep the previous entity's values in the slots
        // skipped below for null fields. After clearing, those slots are bound as NULL.
        stmt.clearBindings();
 
        // Each field is bound only when it is non-null, at its ordinal plus one. For example,
        // symptom (ordinal 3) goes to parameter 4.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(2, clazz);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String symptom = entity.getSymptom();
        if (symptom != null) {
            stmt.bindString(4, symptom);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(5, flag);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(6, sort);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(7, memo);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key column there is nothing to read, so every offset yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TableReportParameter readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order starting at offset. With offset 3, for instance, id
        // comes from column 3 and memo from column 9. A SQL NULL becomes a Java null through the
        // isNull check.
        TableReportParameter entity = new TableReportParameter(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clazz
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // symptom
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // flag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sort
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // memo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableReportParameter entity, int offset) {
        // Fills an existing entity in place, using the same column layout as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClazz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSymptom(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMemo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TableReportParameter entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TableReportParameter entity) {
        // Returns null because the entity has no key property to report.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

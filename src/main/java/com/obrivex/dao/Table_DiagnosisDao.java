/*
 * Maps Table_Diagnosis objects to rows of TABLE__DIAGNOSIS and back through greenDAO's
 * AbstractDao. createTable and dropTable issue the DDL. bindValues writes realid, dname, dfather,
 * dlevel, dflag and dsort to bind indexes 1 to 6, and the two readEntity methods read the same
 * order back from cursor columns offset to offset+5. The key type is Void and every key method
 * returns null, so the table has no primary key and rows are reached only by matching column
 * values. Any change to one column list must be made in the SQL, in Properties, in bindValues and
 * in readEntity alike.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class Table_DiagnosisDao extends AbstractDao<Table_Diagnosis, Void> {

    /**
     * Double underscore comes from splitting the class name Table_Diagnosis on capitals; it must
     * match the SQL below.
     */
    public static final String TABLENAME = "TABLE__DIAGNOSIS";

    /**
     * Properties of entity Table_Diagnosis.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is both the readEntity cursor offset and, plus one, the bindValues index.
         * For example, Dfather at ordinal 2 is bound at index 3. The false flag says the column is
         * not a primary key.
         */
        public final static Property Realid = new Property(0, String.class, "realid", false, "REALID");
        public final static Property Dname = new Property(1, String.class, "dname", false, "DNAME");
        public final static Property Dfather = new Property(2, String.class, "dfather", false, "DFATHER");
        public final static Property Dlevel = new Property(3, String.class, "dlevel", false, "DLEVEL");
        public final static Property Dflag = new Property(4, String.class, "dflag", false, "DFLAG");
        public final static Property Dsort = new Property(5, String.class, "dsort", false, "DSORT");
    }


    public Table_DiagnosisDao(DaoConfig config) {
        super(config);
    }
    
    public Table_DiagnosisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the IF NOT EXISTS clause lets repeated calls leave an existing
        // table untouched instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__DIAGNOSIS' (" + //
                "'REALID' TEXT NOT NULL ," + // 0: realid
                "'DNAME' TEXT NOT NULL ," + // 1: dname
                "'DFATHER' TEXT," + // 2: dfather
                "'DLEVEL' TEXT," + // 3: dlevel
                "'DFLAG' TEXT," + // 4: dflag
                "'DSORT' TEXT);"); // 5: dsort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__DIAGNOSIS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Table_Diagnosis entity) {
        // Needed because the compiled statement is shared across inserts. Without it, a null
        // dfather, dlevel, dflag or dsort would silently inherit the previous row's value.
        stmt.clearBindings();
        // Bound unconditionally to match the NOT NULL columns. A null realid or dname makes
        // bindString throw instead of inserting.
        stmt.bindString(1, entity.getRealid());
        stmt.bindString(2, entity.getDname());
 
        // Each optional field is bound only when non-null. Otherwise its index stays cleared and
        // the column gets NULL.
        String dfather = entity.getDfather();
        if (dfather != null) {
            stmt.bindString(3, dfather);
        }
 
        String dlevel = entity.getDlevel();
        if (dlevel != null) {
            stmt.bindString(4, dlevel);
        }
 
        String dflag = entity.getDflag();
        if (dflag != null) {
            stmt.bindString(5, dflag);
        }
 
        String dsort = entity.getDsort();
        if (dsort != null) {
            stmt.bindString(6, dsort);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read and null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Table_Diagnosis readEntity(Cursor cursor, int offset) {
        // Field i is taken from cursor column offset + i. With offset 0, realid is column 0 and
        // dsort column 5. The first two columns are NOT NULL and are read without an isNull test.
        Table_Diagnosis entity = new Table_Diagnosis( //
            cursor.getString(offset + 0), // realid
            cursor.getString(offset + 1), // dname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dfather
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dlevel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dflag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // dsort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_Diagnosis entity, int offset) {
        // Refills a caller-supplied object using the same column mapping as the constructor-based
        // readEntity.
        entity.setRealid(cursor.getString(offset + 0));
        entity.setDname(cursor.getString(offset + 1));
        entity.setDfather(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDlevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDflag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDsort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Table_Diagnosis entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Table_Diagnosis entity) {
        // Returns null for any entity because no field acts as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that stored entities of this type may be updated.
        return true;
    }
    
}

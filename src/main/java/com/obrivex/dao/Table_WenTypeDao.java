/*
 * Maps Table_WenType objects to the SQLite table TABLE__WEN_TYPE for greenDAO. The table has no
 * primary key, so the key type is Void and readKey, getKey and updateKeyAfterInsert all return
 * null. Rows are written by bindValues and read back by the readEntity variants, in the column
 * order set by the Properties ordinals.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE__WEN_TYPE".
*/
public class Table_WenTypeDao extends AbstractDao<Table_WenType, Void> {

    public static final String TABLENAME = "TABLE__WEN_TYPE";

    /**
     * Properties of entity Table_WenType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Every property here has the primary-key flag false, which matches the Void key type of
         * the DAO.
         */
        public final static Property Realid = new Property(0, String.class, "realid", false, "REALID");
        public final static Property Dname = new Property(1, String.class, "dname", false, "DNAME");
        public final static Property Dfather = new Property(2, String.class, "dfather", false, "DFATHER");
        public final static Property Dlevel = new Property(3, String.class, "dlevel", false, "DLEVEL");
        public final static Property Dflag = new Property(4, String.class, "dflag", false, "DFLAG");
        public final static Property Dsort = new Property(5, String.class, "dsort", false, "DSORT");
    }


    public Table_WenTypeDao(DaoConfig config) {
        super(config);
    }
    
    public Table_WenTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REALID and DNAME are NOT NULL but not UNIQUE, so the schema accepts duplicate rows; the
        // other four columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__WEN_TYPE' (" + //
                "'REALID' TEXT NOT NULL ," + // 0: realid
                "'DNAME' TEXT NOT NULL ," + // 1: dname
                "'DFATHER' TEXT," + // 2: dfather
                "'DLEVEL' TEXT," + // 3: dlevel
                "'DFLAG' TEXT," + // 4: dflag
                "'DSORT' TEXT);"); // 5: dsort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__WEN_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_WenType entity) {
        // Cleared first so that nullable columns left unbound below are written as NULL and do not
        // keep a previous entity's values.
        stmt.clearBindings();
 
        // Parameters are 1-based while Properties ordinals start at 0, so realid with ordinal 0
        // binds at 1. A null realid or dname makes bindString throw IllegalArgumentException.
        stmt.bindString(1, entity.getRealid());
        stmt.bindString(2, entity.getDname());
 
        // Null optional fields are skipped, so the column ends up NULL.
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
        // With no key column there is nothing to read, and the cursor is not touched.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Table_WenType readEntity(Cursor cursor, int offset) {
        // Reads column offset+n into the constructor argument for ordinal n; only the four
        // optional columns are checked with isNull.
        Table_WenType entity = new Table_WenType( //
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
    public void readEntity(Cursor cursor, Table_WenType entity, int offset) {
        // In-place counterpart of the constructing readEntity, using the same column mapping, so
        // both must change together.
        entity.setRealid(cursor.getString(offset + 0));
        entity.setDname(cursor.getString(offset + 1));
        entity.setDfather(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDlevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDflag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDsort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Table_WenType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Table_WenType entity) {
        // Returns null in every case because the entity holds no key field.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports the entity type as updatable to AbstractDao.
        return true;
    }
    
}

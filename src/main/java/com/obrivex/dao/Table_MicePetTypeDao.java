/*
 * Maps rows of the TABLE__MICE_PET_TYPE SQLite table to Table_MicePetType objects and back, using
 * the greenDAO AbstractDao base class. The static createTable and dropTable methods build and
 * remove the six-column text table. Properties gives each column its ordinal and name. bindValues
 * writes an entity into a prepared statement, and the two readEntity methods read a cursor row
 * starting at a given column offset. Column ordinals, bind indices and cursor offsets all follow
 * the same order, and each bind index is the ordinal plus one. The table has no primary key, so
 * every key method here returns null.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE__MICE_PET_TYPE".
*/
public class Table_MicePetTypeDao extends AbstractDao<Table_MicePetType, Void> {

    public static final String TABLENAME = "TABLE__MICE_PET_TYPE";

    /** Properties of entity Table_MicePetType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the offsets that
         * readEntity reads. Only realid and dname are NOT NULL there.
         */
        public final static Property Realid = new Property(0, String.class, "realid", false, "REALID");
        public final static Property Dname = new Property(1, String.class, "dname", false, "DNAME");
        public final static Property Dfather = new Property(2, String.class, "dfather", false, "DFATHER");
        public final static Property Dlevel = new Property(3, String.class, "dlevel", false, "DLEVEL");
        public final static Property Dflag = new Property(4, String.class, "dflag", false, "DFLAG");
        public final static Property Dsort = new Property(5, String.class, "dsort", false, "DSORT");
    };

    public Table_MicePetTypeDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MicePetTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the SQL begins with CREATE TABLE IF NOT EXISTS, so a second
        // call leaves an existing table alone. When it is false, the statement fails if the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MICE_PET_TYPE' (" + //
                "'REALID' TEXT NOT NULL ," + // 0: realid
                "'DNAME' TEXT NOT NULL ," + // 1: dname
                "'DFATHER' TEXT," + // 2: dfather
                "'DLEVEL' TEXT," + // 3: dlevel
                "'DFLAG' TEXT," + // 4: dflag
                "'DSORT' TEXT);"); // 5: dsort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MICE_PET_TYPE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MicePetType entity) {
        // The statement is reused, so clearing it first matters: an optional field left unbound
        // below goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Realid and dname are bound without a null check because their columns are NOT NULL.
        // Android's bindString rejects a null value with an IllegalArgumentException.
        stmt.bindString(1, entity.getRealid());
        stmt.bindString(2, entity.getDname());
 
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

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so no column is read for the key.
        return null;
    }    

    @Override
    public Table_MicePetType readEntity(Cursor cursor, int offset) {
        Table_MicePetType entity = new Table_MicePetType( //
            cursor.getString(offset + 0), // realid
            cursor.getString(offset + 1), // dname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dfather
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dlevel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dflag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // dsort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_MicePetType entity, int offset) {
        // Overwrites every field of an existing object in place, reading the same offsets as the
        // constructor-based readEntity above.
        entity.setRealid(cursor.getString(offset + 0));
        entity.setDname(cursor.getString(offset + 1));
        entity.setDfather(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDlevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDflag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDsort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected Void updateKeyAfterInsert(Table_MicePetType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(Table_MicePetType entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}

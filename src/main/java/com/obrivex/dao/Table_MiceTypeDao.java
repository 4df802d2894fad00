/*
 * Maps rows of the TABLE__MICE_TYPE SQLite table, six TEXT columns of which only the first two are
 * NOT NULL, to and from Table_MiceType objects on top of greenDAO's AbstractDao. The static
 * createTable and dropTable build and remove the schema, bindValues writes an entity into a
 * prepared statement, and the two readEntity methods read one row back from a cursor. Properties,
 * the CREATE statement, the bind indices and the cursor offsets all share one column order, realid
 * through dsort. The entity has no primary key, so readKey, getKey and updateKeyAfterInsert each
 * return null.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MICE_TYPE".
*/
public class Table_MiceTypeDao extends AbstractDao<Table_MiceType, Void> {

    /**
     * Must match the table name written literally into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE__MICE_TYPE";

    /**
     * Properties of entity Table_MiceType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's ordinal is its column position: ordinal 0 is cursor column offset+0 in
         * readEntity and bind index 1 in bindValues. The fourth argument is false on all six, so
         * none is a primary key.
         */
        public final static Property Realid = new Property(0, String.class, "realid", false, "REALID");
        public final static Property Dname = new Property(1, String.class, "dname", false, "DNAME");
        public final static Property Dfather = new Property(2, String.class, "dfather", false, "DFATHER");
        public final static Property Dlevel = new Property(3, String.class, "dlevel", false, "DLEVEL");
        public final static Property Dflag = new Property(4, String.class, "dflag", false, "DFLAG");
        /**
         * Worked example of the alignment: Dsort has ordinal 5, so it is bound at index 6 and read
         * from offset+5.
         */
        public final static Property Dsort = new Property(5, String.class, "dsort", false, "DSORT");
    };


    /**
     * Passes the configuration straight to AbstractDao; the second constructor also hands over the
     * DaoSession.
     */
    public Table_MiceTypeDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MiceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no PRIMARY KEY or UNIQUE clause, so several rows with the same REALID are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MICE_TYPE' (" + //
                "'REALID' TEXT NOT NULL ," + // 0: realid
                "'DNAME' TEXT NOT NULL ," + // 1: dname
                "'DFATHER' TEXT," + // 2: dfather
                "'DLEVEL' TEXT," + // 3: dlevel
                "'DFLAG' TEXT," + // 4: dflag
                "'DSORT' TEXT);"); // 5: dsort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, SQLite reports an error when the table is missing, so pass true when
        // unsure.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MICE_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MiceType entity) {
        // Resets every parameter to NULL, so a reused statement never keeps the previous entity's
        // values and each skipped nullable field below is written as NULL.
        stmt.clearBindings();
 
        // realid and dname are bound with no null check, so the entity must carry both, matching
        // their NOT NULL columns.
        stmt.bindString(1, entity.getRealid());
        stmt.bindString(2, entity.getDname());
 
        // Each nullable column is bound only when set; otherwise it stays NULL from clearBindings.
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
        // There is no key column, so this returns null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Table_MiceType readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+5, so with offset 2 realid comes from column 2 and
        // dsort from column 7. The four nullable columns are checked with isNull first, so SQL
        // NULL becomes Java null.
        Table_MiceType entity = new Table_MiceType( //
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
    public void readEntity(Cursor cursor, Table_MiceType entity, int offset) {
        // Refills an existing instance in the same column order as the constructor variant,
        // overwriting all six fields.
        entity.setRealid(cursor.getString(offset + 0));
        entity.setDname(cursor.getString(offset + 1));
        entity.setDfather(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDlevel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDflag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDsort(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Table_MiceType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Table_MiceType entity) {
        // Returns null for any entity, including null.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets existing instances be refreshed in place through the setter-based
        // readEntity.
        return true;
    }
    
}

/*
 * Maps Table_MicePet objects to the TABLE__MICE_PET table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, bindValues fills a reused prepared statement, readEntity and
 * readKey rebuild objects from cursor rows, and updateKeyAfterInsert writes the new row id back.
 * The Properties ordinals fix the column order that the DDL, the bind positions (ordinal plus one)
 * and the cursor offsets all follow. The two count columns are SQLite INTEGERs that are held as
 * Integer fields and bound as longs.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MICE_PET".
 */
public class Table_MicePetDao extends AbstractDao<Table_MicePet, Long> {

    public static final String TABLENAME = "TABLE__MICE_PET";

    /**
     * Properties of entity Table_MicePet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals are cursor columns relative to offset; for example, Petxiongcount, ordinal 7,
         * is bound at index 8 and read from offset + 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Petid = new Property(1, String.class, "petid", false, "PETID");
        public final static Property Miceid = new Property(2, String.class, "miceid", false, "MICEID");
        public final static Property Tableid = new Property(3, String.class, "tableid", false, "TABLEID");
        public final static Property Pettype = new Property(4, String.class, "pettype", false, "PETTYPE");
        public final static Property Petname = new Property(5, String.class, "petname", false, "PETNAME");
        public final static Property Petcicount = new Property(6, Integer.class, "petcicount", false, "PETCICOUNT");
        public final static Property Petxiongcount = new Property(7, Integer.class, "petxiongcount", false, "PETXIONGCOUNT");
        public final static Property Details = new Property(8, String.class, "details", false, "DETAILS");
    }


    public Table_MicePetDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MicePetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PETID is UNIQUE, so a second pet with the same petid fails to insert. Four columns are
        // NOT NULL here, PETTYPE among them, which is why bindValues binds four strings without a
        // check.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MICE_PET' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PETID' TEXT NOT NULL UNIQUE ," + // 1: petid
                "'MICEID' TEXT NOT NULL ," + // 2: miceid
                "'TABLEID' TEXT NOT NULL ," + // 3: tableid
                "'PETTYPE' TEXT NOT NULL ," + // 4: pettype
                "'PETNAME' TEXT," + // 5: petname
                "'PETCICOUNT' INTEGER," + // 6: petcicount
                "'PETXIONGCOUNT' INTEGER," + // 7: petxiongcount
                "'DETAILS' TEXT);"); // 8: details
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its rows; when ifExists is false, dropping a missing table
        // throws an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MICE_PET'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MicePet entity) {
        // Resets all parameters to NULL so that skipped optional fields do not keep the values
        // bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString throws IllegalArgumentException on null, so petid, miceid, tableid
        // and pettype must be set before an insert or update.
        stmt.bindString(2, entity.getPetid());
        stmt.bindString(3, entity.getMiceid());
        stmt.bindString(4, entity.getTableid());
        stmt.bindString(5, entity.getPettype());
 
        String petname = entity.getPetname();
        if (petname != null) {
            stmt.bindString(6, petname);
        }
 
        Integer petcicount = entity.getPetcicount();
        if (petcicount != null) {
            // The Integer is unboxed and widened to long for binding; for example, a count of 3 is
            // stored as INTEGER 3.
            stmt.bindLong(7, petcicount);
        }
 
        Integer petxiongcount = entity.getPetxiongcount();
        if (petxiongcount != null) {
            stmt.bindLong(8, petxiongcount);
        }
 
        String details = entity.getDetails();
        if (details != null) {
            stmt.bindString(9, details);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when _id is NULL at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_MicePet readEntity(Cursor cursor, int offset) {
        // Columns 1 to 4 are read without isNull because they are NOT NULL. The two counts are
        // read with getInt and boxed, and a NULL count yields null rather than 0.
        Table_MicePet entity = new Table_MicePet(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // petid
            cursor.getString(offset + 2), // miceid
            cursor.getString(offset + 3), // tableid
            cursor.getString(offset + 4), // pettype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // petname
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // petcicount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // petxiongcount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // details
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_MicePet entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, in the same order
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPetid(cursor.getString(offset + 1));
        entity.setMiceid(cursor.getString(offset + 2));
        entity.setTableid(cursor.getString(offset + 3));
        entity.setPettype(cursor.getString(offset + 4));
        entity.setPetname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPetcicount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPetxiongcount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDetails(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_MicePet entity, long rowId) {
        // Stores the row id from the insert so that later updates and deletes address this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_MicePet entity) {
        // A null entity, or one that was never inserted, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets AbstractDao call updateKeyAfterInsert after inserts, so the id field is filled in.
        return true;
    }
    
}

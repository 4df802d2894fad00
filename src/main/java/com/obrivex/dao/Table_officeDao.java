/*
 * Maps Table_office objects to a thirteen-column SQLite table through greenDAO's AbstractDao.
 * Every field except the key is a String stored as TEXT, including adddate, so no value is
 * converted between object and row. A null field is written as SQL NULL, and a NULL column is read
 * back as null. bindValues feeds insert and update statements, readKey and the two readEntity
 * overloads read rows at a given cursor offset, and updateKeyAfterInsert writes the new row id
 * onto the object. Each field's Properties ordinal equals its cursor offset and is one less than
 * its bind index.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE_OFFICE".
 */
public class Table_officeDao extends AbstractDao<Table_office, Long> {

    /**
     * Single underscore: the class name Table_office has no capital after the underscore.
     */
    public static final String TABLENAME = "TABLE_OFFICE";

    /**
     * Properties of entity Table_office.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 makes id the first column. The true flag marks it as the primary key, backed
         * by SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Officeid = new Property(1, String.class, "officeid", false, "OFFICEID");
        public final static Property Officename = new Property(2, String.class, "officename", false, "OFFICENAME");
        public final static Property Officecode = new Property(3, String.class, "officecode", false, "OFFICECODE");
        public final static Property Portnumber = new Property(4, String.class, "portnumber", false, "PORTNUMBER");
        public final static Property Portkonggang = new Property(5, String.class, "portkonggang", false, "PORTKONGGANG");
        public final static Property Porthaigang = new Property(6, String.class, "porthaigang", false, "PORTHAIGANG");
        public final static Property Portlugang = new Property(7, String.class, "portlugang", false, "PORTLUGANG");
        /**
         * adddate is a String in Table_office, so its column is TEXT rather than a millisecond
         * INTEGER.
         */
        public final static Property Adddate = new Property(8, String.class, "adddate", false, "ADDDATE");
        public final static Property Addperson = new Property(9, String.class, "addperson", false, "ADDPERSON");
        public final static Property Pinyin = new Property(10, String.class, "pinyin", false, "PINYIN");
        public final static Property Shouzm = new Property(11, String.class, "shouzm", false, "SHOUZM");
        /**
         * Area has the highest ordinal, 12. Under the shared layout it is read at cursor offset
         * plus 12 and bound at statement index 13, as bindValues and both readEntity overloads
         * show.
         */
        public final static Property Area = new Property(12, String.class, "area", false, "AREA");
    }


    public Table_officeDao(DaoConfig config) {
        super(config);
    }
    
    public Table_officeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the CREATE is skipped by SQLite if the table is already present.
        // With false, a second call makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is nullable, so rows parsed from the initial parameters are
        // stored whatever keys they carry.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE_OFFICE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OFFICEID' TEXT," + // 1: officeid
                "'OFFICENAME' TEXT," + // 2: officename
                "'OFFICECODE' TEXT," + // 3: officecode
                "'PORTNUMBER' TEXT," + // 4: portnumber
                "'PORTKONGGANG' TEXT," + // 5: portkonggang
                "'PORTHAIGANG' TEXT," + // 6: porthaigang
                "'PORTLUGANG' TEXT," + // 7: portlugang
                "'ADDDATE' TEXT," + // 8: adddate
                "'ADDPERSON' TEXT," + // 9: addperson
                "'PINYIN' TEXT," + // 10: pinyin
                "'SHOUZM' TEXT," + // 11: shouzm
                "'AREA' TEXT);"); // 12: area
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true,
        // nothing happens.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE_OFFICE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_office entity) {
        // Resetting all thirteen parameters first makes every null field below end up as SQL NULL,
        // whatever an earlier entity bound on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite assigns a new row id to the INTEGER
            // PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String officeid = entity.getOfficeid();
        if (officeid != null) {
            stmt.bindString(2, officeid);
        }
 
        String officename = entity.getOfficename();
        if (officename != null) {
            stmt.bindString(3, officename);
        }
 
        String officecode = entity.getOfficecode();
        if (officecode != null) {
            stmt.bindString(4, officecode);
        }
 
        String portnumber = entity.getPortnumber();
        if (portnumber != null) {
            stmt.bindString(5, portnumber);
        }
 
        String portkonggang = entity.getPortkonggang();
        if (portkonggang != null) {
            stmt.bindString(6, portkonggang);
        }
 
        String porthaigang = entity.getPorthaigang();
        if (porthaigang != null) {
            stmt.bindString(7, porthaigang);
        }
 
        String portlugang = entity.getPortlugang();
        if (portlugang != null) {
            stmt.bindString(8, portlugang);
        }
 
        String adddate = entity.getAdddate();
        if (adddate != null) {
            // adddate is bound as the text it already holds. Nothing here parses or formats a
            // date, so the stored format is whatever the caller put in the field.
            stmt.bindString(9, adddate);
        }
 
        String addperson = entity.getAddperson();
        if (addperson != null) {
            stmt.bindString(10, addperson);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        String shouzm = entity.getShouzm();
        if (shouzm != null) {
            stmt.bindString(12, shouzm);
        }
 
        String area = entity.getArea();
        if (area != null) {
            // Index 13 is the last parameter. A fourteenth column would need index 14 here, offset
            // 13 in both readEntity overloads, ordinal 13 in Properties and a new entry in
            // createTable.
            stmt.bindString(13, area);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns, giving null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_office readEntity(Cursor cursor, int offset) {
        // Every column can be NULL, so each read checks isNull first.
        Table_office entity = new Table_office(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // officeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // officename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // officecode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // portnumber
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // portkonggang
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // porthaigang
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // portlugang
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // adddate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // addperson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinyin
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shouzm
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // area
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_office entity, int offset) {
        // Fills an existing object in place. Its thirteen offsets must match the constructor-based
        // overload above, or refreshed and newly loaded objects would differ.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfficeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfficename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOfficecode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortnumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPortkonggang(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPorthaigang(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPortlugang(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAdddate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddperson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPinyin(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShouzm(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArea(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_office entity, long rowId) {
        // Called by the base class after an insert. Setting the row id on the entity makes later
        // updates and deletes address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_office entity) {
        // A null entity gives a null key rather than an exception.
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

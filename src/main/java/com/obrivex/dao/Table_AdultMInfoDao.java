/*
 * Maps Table_AdultMInfo objects to the TABLE__ADULT_MINFO table through greenDAO's AbstractDao,
 * using a Long key. createTable defines sixteen columns, with _id as the INTEGER PRIMARY KEY and
 * three TEXT columns NOT NULL. bindValues turns an entity into statement parameters, and the
 * readEntity forms rebuild or refill an entity from a cursor. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. Properties ordinals, bind indices
 * (ordinal + 1) and cursor columns (offset + ordinal) must stay aligned across all these methods,
 * and adddate travels as epoch milliseconds.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "TABLE__ADULT_MINFO".
*/
public class Table_AdultMInfoDao extends AbstractDao<Table_AdultMInfo, Long> {

    public static final String TABLENAME = "TABLE__ADULT_MINFO";

    /**
     * Properties of entity Table_AdultMInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. The column is named _id, and in SQLite an
         * INTEGER PRIMARY KEY column is the same value as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 means this value is bound as parameter 2 and read from cursor column offset+1.
         * The same ordinal-to-index rule holds for every property below.
         */
        public final static Property Adultmid = new Property(1, String.class, "adultmid", false, "ADULTMID");
        public final static Property Tableid = new Property(2, String.class, "tableid", false, "TABLEID");
        public final static Property Adultmcode = new Property(3, String.class, "adultmcode", false, "ADULTMCODE");
        public final static Property Adultmtype = new Property(4, String.class, "adultmtype", false, "ADULTMTYPE");
        public final static Property Adultmtestunit = new Property(5, Integer.class, "adultmtestunit", false, "ADULTMTESTUNIT");
        public final static Property Adultmfemalenumber = new Property(6, Integer.class, "adultmfemalenumber", false, "ADULTMFEMALENUMBER");
        public final static Property Adultmmalenumber = new Property(7, Integer.class, "adultmmalenumber", false, "ADULTMMALENUMBER");
        public final static Property Adultmalphavirusnumber = new Property(8, Integer.class, "adultmalphavirusnumber", false, "ADULTMALPHAVIRUSNUMBER");
        public final static Property Adultmalphavirusmethod = new Property(9, String.class, "adultmalphavirusmethod", false, "ADULTMALPHAVIRUSMETHOD");
        public final static Property Adultmflavivirusnumber = new Property(10, Integer.class, "adultmflavivirusnumber", false, "ADULTMFLAVIVIRUSNUMBER");
        public final static Property Adultmflavivirusmethod = new Property(11, String.class, "adultmflavivirusmethod", false, "ADULTMFLAVIVIRUSMETHOD");
        public final static Property Adultmplasmodiumnumber = new Property(12, Integer.class, "adultmplasmodiumnumber", false, "ADULTMPLASMODIUMNUMBER");
        public final static Property Adultmplasmodiummethod = new Property(13, String.class, "adultmplasmodiummethod", false, "ADULTMPLASMODIUMMETHOD");
        public final static Property Memo = new Property(14, String.class, "memo", false, "MEMO");
        /**
         * The property type is Date, but the column is INTEGER, holding the value of getTime().
         */
        public final static Property Adddate = new Property(15, java.util.Date.class, "adddate", false, "ADDDATE");
    }


    public Table_AdultMInfoDao(DaoConfig config) {
        super(config);
    }
    
    public Table_AdultMInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting a second row with an ADULTMID already in the table fails with a constraint
        // error. A NULL in ADULTMID, TABLEID or ADULTMCODE is rejected by the table, although
        // bindValues would already have failed before the statement ran.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__ADULT_MINFO' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ADULTMID' TEXT NOT NULL UNIQUE ," + // 1: adultmid
                "'TABLEID' TEXT NOT NULL ," + // 2: tableid
                "'ADULTMCODE' TEXT NOT NULL ," + // 3: adultmcode
                "'ADULTMTYPE' TEXT," + // 4: adultmtype
                "'ADULTMTESTUNIT' INTEGER," + // 5: adultmtestunit
                "'ADULTMFEMALENUMBER' INTEGER," + // 6: adultmfemalenumber
                "'ADULTMMALENUMBER' INTEGER," + // 7: adultmmalenumber
                "'ADULTMALPHAVIRUSNUMBER' INTEGER," + // 8: adultmalphavirusnumber
                "'ADULTMALPHAVIRUSMETHOD' TEXT," + // 9: adultmalphavirusmethod
                "'ADULTMFLAVIVIRUSNUMBER' INTEGER," + // 10: adultmflavivirusnumber
                "'ADULTMFLAVIVIRUSMETHOD' TEXT," + // 11: adultmflavivirusmethod
                "'ADULTMPLASMODIUMNUMBER' INTEGER," + // 12: adultmplasmodiumnumber
                "'ADULTMPLASMODIUMMETHOD' TEXT," + // 13: adultmplasmodiummethod
                "'MEMO' TEXT," + // 14: memo
                "'ADDDATE' INTEGER);"); // 15: adddate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__ADULT_MINFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_AdultMInfo entity) {
        // Clearing first means any slot skipped below for a null field is bound as NULL rather
        // than keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which makes SQLite choose a new row id on insert.
        // A non-null id is written as that exact _id, so a plain insert with an id already present
        // fails.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These three fields are bound without a null check, because the table forbids NULL here.
        // Android's bindString throws IllegalArgumentException when given null, so an entity
        // missing any of them fails at this point.
        stmt.bindString(2, entity.getAdultmid());
        stmt.bindString(3, entity.getTableid());
        stmt.bindString(4, entity.getAdultmcode());
 
        String adultmtype = entity.getAdultmtype();
        if (adultmtype != null) {
            stmt.bindString(5, adultmtype);
        }
 
        // Integer counts are bound through bindLong. For example, 5 female specimens is stored as
        // the number 5 in ADULTMFEMALENUMBER.
        Integer adultmtestunit = entity.getAdultmtestunit();
        if (adultmtestunit != null) {
            stmt.bindLong(6, adultmtestunit);
        }
 
        Integer adultmfemalenumber = entity.getAdultmfemalenumber();
        if (adultmfemalenumber != null) {
            stmt.bindLong(7, adultmfemalenumber);
        }
 
        Integer adultmmalenumber = entity.getAdultmmalenumber();
        if (adultmmalenumber != null) {
            stmt.bindLong(8, adultmmalenumber);
        }
 
        Integer adultmalphavirusnumber = entity.getAdultmalphavirusnumber();
        if (adultmalphavirusnumber != null) {
            stmt.bindLong(9, adultmalphavirusnumber);
        }
 
        String adultmalphavirusmethod = entity.getAdultmalphavirusmethod();
        if (adultmalphavirusmethod != null) {
            stmt.bindString(10, adultmalphavirusmethod);
        }
 
        Integer adultmflavivirusnumber = entity.getAdultmflavivirusnumber();
        if (adultmflavivirusnumber != null) {
            stmt.bindLong(11, adultmflavivirusnumber);
        }
 
        String adultmflavivirusmethod = entity.getAdultmflavivirusmethod();
        if (adultmflavivirusmethod != null) {
            stmt.bindString(12, adultmflavivirusmethod);
        }
 
        Integer adultmplasmodiumnumber = entity.getAdultmplasmodiumnumber();
        if (adultmplasmodiumnumber != null) {
            stmt.bindLong(13, adultmplasmodiumnumber);
        }
 
        String adultmplasmodiummethod = entity.getAdultmplasmodiummethod();
        if (adultmplasmodiummethod != null) {
            stmt.bindString(14, adultmplasmodiummethod);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(15, memo);
        }
 
        java.util.Date adddate = entity.getAdddate();
        if (adddate != null) {
            // The date is stored as milliseconds from getTime(). A Date whose getTime() is
            // 1500000000000 goes into ADDDATE as 1500000000000, and readEntity rebuilds an equal
            // Date from it.
            stmt.bindLong(16, adddate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this table's block, so a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_AdultMInfo readEntity(Cursor cursor, int offset) {
        // Columns 1 to 3 are read without an isNull check because the schema forbids NULL in them.
        // Every other column maps SQL NULL to Java null. The arguments follow the full
        // constructor's parameter order.
        Table_AdultMInfo entity = new Table_AdultMInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // adultmid
            cursor.getString(offset + 2), // tableid
            cursor.getString(offset + 3), // adultmcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adultmtype
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // adultmtestunit
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // adultmfemalenumber
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // adultmmalenumber
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // adultmalphavirusnumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // adultmalphavirusmethod
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // adultmflavivirusnumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adultmflavivirusmethod
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // adultmplasmodiumnumber
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // adultmplasmodiummethod
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // memo
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)) // adddate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_AdultMInfo entity, int offset) {
        // Refills an existing entity in place, using the same column layout and null handling as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdultmid(cursor.getString(offset + 1));
        entity.setTableid(cursor.getString(offset + 2));
        entity.setAdultmcode(cursor.getString(offset + 3));
        entity.setAdultmtype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdultmtestunit(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setAdultmfemalenumber(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAdultmmalenumber(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAdultmalphavirusnumber(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAdultmalphavirusmethod(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAdultmflavivirusnumber(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAdultmflavivirusmethod(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAdultmplasmodiumnumber(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAdultmplasmodiummethod(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMemo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // Rebuilds the Date from the stored milliseconds, or sets null when the column is NULL.
        entity.setAdddate(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_AdultMInfo entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the row id returned by the insert equals the new
        // _id. Storing it in the entity lets later key-based updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_AdultMInfo entity) {
        // A null entity yields a null key instead of throwing.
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

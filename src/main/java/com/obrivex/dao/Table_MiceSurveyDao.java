/*
 * Stores Table_MiceSurvey objects in the TABLE__MICE_SURVEY SQLite table through the greenDAO
 * AbstractDao base class, with the Long id as the primary key in the _id column. The Properties
 * ordinals, the column order in createTable, the bind indices in bindValues and the cursor offsets
 * in both readEntity methods all follow the same 28-column order, and each bind index is one
 * higher than its ordinal. On insert, bindValues writes the entity and updateKeyAfterInsert copies
 * the new row id back into it. On reads, readKey and readEntity turn a cursor row back into a key
 * and an object. Dates travel as epoch milliseconds and the upload flag as 1 or 0.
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
 * DAO for table "TABLE__MICE_SURVEY".
*/
public class Table_MiceSurveyDao extends AbstractDao<Table_MiceSurvey, Long> {

    /**
     * The SQL in createTable spells the same table name out literally, so a rename must change
     * both places.
     */
    public static final String TABLENAME = "TABLE__MICE_SURVEY";

    /** Properties of entity Table_MiceSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key. It maps to the _id column rather than to an
         * upper-case name like the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tableid = new Property(1, String.class, "tableid", false, "TABLEID");
        public final static Property Tabletype = new Property(2, String.class, "tabletype", false, "TABLETYPE");
        public final static Property Pointid = new Property(3, String.class, "pointid", false, "POINTID");
        public final static Property Tablecode = new Property(4, String.class, "tablecode", false, "TABLECODE");
        /**
         * Date-typed properties are backed by INTEGER columns that hold milliseconds, as
         * bindValues and readEntity show.
         */
        public final static Property Begindate = new Property(5, java.util.Date.class, "begindate", false, "BEGINDATE");
        public final static Property Enddate = new Property(6, java.util.Date.class, "enddate", false, "ENDDATE");
        public final static Property Weather = new Property(7, String.class, "weather", false, "WEATHER");
        public final static Property Windspeed = new Property(8, String.class, "windspeed", false, "WINDSPEED");
        public final static Property Temperature = new Property(9, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Windspeedunit = new Property(10, String.class, "windspeedunit", false, "WINDSPEEDUNIT");
        public final static Property Humidity = new Property(11, String.class, "humidity", false, "HUMIDITY");
        public final static Property Condition = new Property(12, String.class, "condition", false, "CONDITION");
        public final static Property Useshujia = new Property(13, int.class, "useshujia", false, "USESHUJIA");
        public final static Property Useshulong = new Property(14, int.class, "useshulong", false, "USESHULONG");
        public final static Property Usenianshuban = new Property(15, int.class, "usenianshuban", false, "USENIANSHUBAN");
        public final static Property Recycleshujia = new Property(16, int.class, "recycleshujia", false, "RECYCLESHUJIA");
        public final static Property Recycleshulong = new Property(17, int.class, "recycleshulong", false, "RECYCLESHULONG");
        public final static Property Recyclenianshuban = new Property(18, int.class, "recyclenianshuban", false, "RECYCLENIANSHUBAN");
        public final static Property Capturecount = new Property(19, int.class, "capturecount", false, "CAPTURECOUNT");
        public final static Property Addperson = new Property(20, String.class, "addperson", false, "ADDPERSON");
        public final static Property Adddate = new Property(21, java.util.Date.class, "adddate", false, "ADDDATE");
        public final static Property State = new Property(22, String.class, "state", false, "STATE");
        public final static Property Photo1 = new Property(23, String.class, "photo1", false, "PHOTO1");
        public final static Property Photo2 = new Property(24, String.class, "photo2", false, "PHOTO2");
        public final static Property Photo3 = new Property(25, String.class, "photo3", false, "PHOTO3");
        public final static Property Memo = new Property(26, String.class, "memo", false, "MEMO");
        /**
         * Besides _id, this is the only column whose name is not simply the property name in upper
         * case: isUploaded becomes IS_UPLOADED.
         */
        public final static Property IsUploaded = new Property(27, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    };


    public Table_MiceSurveyDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MiceSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet, whatever the flag says. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every column except _id, the three photo columns, MEMO and IS_UPLOADED is NOT NULL, and
        // TABLEID is also UNIQUE, so an insert whose tableid already exists fails with a
        // constraint error. As an INTEGER PRIMARY KEY, _id is SQLite's row id, so SQLite assigns
        // the next id when the bound id is NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS 'TABLE__MICE_SURVEY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TABLEID' TEXT NOT NULL UNIQUE ," + // 1: tableid
                "'TABLETYPE' TEXT NOT NULL ," + // 2: tabletype
                "'POINTID' TEXT NOT NULL ," + // 3: pointid
                "'TABLECODE' TEXT NOT NULL ," + // 4: tablecode
                "'BEGINDATE' INTEGER NOT NULL ," + // 5: begindate
                "'ENDDATE' INTEGER NOT NULL ," + // 6: enddate
                "'WEATHER' TEXT NOT NULL ," + // 7: weather
                "'WINDSPEED' TEXT NOT NULL ," + // 8: windspeed
                "'TEMPERATURE' TEXT NOT NULL ," + // 9: temperature
                "'WINDSPEEDUNIT' TEXT NOT NULL ," + // 10: windspeedunit
                "'HUMIDITY' TEXT NOT NULL ," + // 11: humidity
                "'CONDITION' TEXT NOT NULL ," + // 12: condition
                "'USESHUJIA' INTEGER NOT NULL ," + // 13: useshujia
                "'USESHULONG' INTEGER NOT NULL ," + // 14: useshulong
                "'USENIANSHUBAN' INTEGER NOT NULL ," + // 15: usenianshuban
                "'RECYCLESHUJIA' INTEGER NOT NULL ," + // 16: recycleshujia
                "'RECYCLESHULONG' INTEGER NOT NULL ," + // 17: recycleshulong
                "'RECYCLENIANSHUBAN' INTEGER NOT NULL ," + // 18: recyclenianshuban
                "'CAPTURECOUNT' INTEGER NOT NULL ," + // 19: capturecount
                "'ADDPERSON' TEXT NOT NULL ," + // 20: addperson
                "'ADDDATE' INTEGER NOT NULL ," + // 21: adddate
                "'STATE' TEXT NOT NULL ," + // 22: state
                "'PHOTO1' TEXT," + // 23: photo1
                "'PHOTO2' TEXT," + // 24: photo2
                "'PHOTO3' TEXT," + // 25: photo3
                "'MEMO' TEXT," + // 26: memo
                "'IS_UPLOADED' INTEGER);"); // 27: isUploaded
    }

    /** Does nothing; the table and its data are kept. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MiceSurvey entity) {
        // Clearing first resets every parameter to NULL. An optional field skipped below is then
        // stored as NULL rather than as a value left over from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the row id. A set id is
        // inserted under that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The non-null columns are bound without checks. A null String makes bindString throw an
        // IllegalArgumentException, and a null Date fails with a NullPointerException at
        // getTime().
        stmt.bindString(2, entity.getTableid());
        stmt.bindString(3, entity.getTabletype());
        stmt.bindString(4, entity.getPointid());
        stmt.bindString(5, entity.getTablecode());
        // Dates become milliseconds since the epoch. For example, a Date of 1000 ms is stored as
        // 1000, and readEntity rebuilds it as new Date(1000).
        stmt.bindLong(6, entity.getBegindate().getTime());
        stmt.bindLong(7, entity.getEnddate().getTime());
        stmt.bindString(8, entity.getWeather());
        stmt.bindString(9, entity.getWindspeed());
        stmt.bindString(10, entity.getTemperature());
        stmt.bindString(11, entity.getWindspeedunit());
        stmt.bindString(12, entity.getHumidity());
        stmt.bindString(13, entity.getCondition());
        // The int counters widen to long for bindLong and come back through getInt, so any int
        // value round-trips unchanged.
        stmt.bindLong(14, entity.getUseshujia());
        stmt.bindLong(15, entity.getUseshulong());
        stmt.bindLong(16, entity.getUsenianshuban());
        stmt.bindLong(17, entity.getRecycleshujia());
        stmt.bindLong(18, entity.getRecycleshulong());
        stmt.bindLong(19, entity.getRecyclenianshuban());
        stmt.bindLong(20, entity.getCapturecount());
        stmt.bindString(21, entity.getAddperson());
        stmt.bindLong(22, entity.getAdddate().getTime());
        // State is the last NOT NULL column. From parameter 24 on, each field is bound only when
        // it is present.
        stmt.bindString(23, entity.getState());
 
        String photo1 = entity.getPhoto1();
        if (photo1 != null) {
            stmt.bindString(24, photo1);
        }
 
        String photo2 = entity.getPhoto2();
        if (photo2 != null) {
            stmt.bindString(25, photo2);
        }
 
        String photo3 = entity.getPhoto3();
        if (photo3 != null) {
            stmt.bindString(26, photo3);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(27, memo);
        }
 
        Boolean isUploaded = entity.getIsUploaded();
        if (isUploaded != null) {
            // True is stored as 1 and false as 0. readEntity maps any non-zero value back to true.
            stmt.bindLong(28, isUploaded ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at the offset. A NULL there becomes a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Table_MiceSurvey readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 28 consecutive columns starting at offset. NOT NULL columns are
        // read directly, while nullable ones are checked with isNull first so that they come back
        // as null.
        Table_MiceSurvey entity = new Table_MiceSurvey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // tableid
            cursor.getString(offset + 2), // tabletype
            cursor.getString(offset + 3), // pointid
            cursor.getString(offset + 4), // tablecode
            new java.util.Date(cursor.getLong(offset + 5)), // begindate
            new java.util.Date(cursor.getLong(offset + 6)), // enddate
            cursor.getString(offset + 7), // weather
            cursor.getString(offset + 8), // windspeed
            cursor.getString(offset + 9), // temperature
            cursor.getString(offset + 10), // windspeedunit
            cursor.getString(offset + 11), // humidity
            cursor.getString(offset + 12), // condition
            cursor.getInt(offset + 13), // useshujia
            cursor.getInt(offset + 14), // useshulong
            cursor.getInt(offset + 15), // usenianshuban
            cursor.getInt(offset + 16), // recycleshujia
            cursor.getInt(offset + 17), // recycleshulong
            cursor.getInt(offset + 18), // recyclenianshuban
            cursor.getInt(offset + 19), // capturecount
            cursor.getString(offset + 20), // addperson
            new java.util.Date(cursor.getLong(offset + 21)), // adddate
            cursor.getString(offset + 22), // state
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // photo1
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // photo2
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // photo3
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // memo
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0 // isUploaded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_MiceSurvey entity, int offset) {
        // Refreshes an existing object in place from the same offsets, replacing every field
        // including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableid(cursor.getString(offset + 1));
        entity.setTabletype(cursor.getString(offset + 2));
        entity.setPointid(cursor.getString(offset + 3));
        entity.setTablecode(cursor.getString(offset + 4));
        entity.setBegindate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEnddate(new java.util.Date(cursor.getLong(offset + 6)));
        entity.setWeather(cursor.getString(offset + 7));
        entity.setWindspeed(cursor.getString(offset + 8));
        entity.setTemperature(cursor.getString(offset + 9));
        entity.setWindspeedunit(cursor.getString(offset + 10));
        entity.setHumidity(cursor.getString(offset + 11));
        entity.setCondition(cursor.getString(offset + 12));
        entity.setUseshujia(cursor.getInt(offset + 13));
        entity.setUseshulong(cursor.getInt(offset + 14));
        entity.setUsenianshuban(cursor.getInt(offset + 15));
        entity.setRecycleshujia(cursor.getInt(offset + 16));
        entity.setRecycleshulong(cursor.getInt(offset + 17));
        entity.setRecyclenianshuban(cursor.getInt(offset + 18));
        entity.setCapturecount(cursor.getInt(offset + 19));
        entity.setAddperson(cursor.getString(offset + 20));
        entity.setAdddate(new java.util.Date(cursor.getLong(offset + 21)));
        entity.setState(cursor.getString(offset + 22));
        entity.setPhoto1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPhoto2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPhoto3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMemo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // The flag is read as a short and compared with 0, so a stored 1 gives true, 0 gives false
        // and NULL gives null.
        entity.setIsUploaded(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
     }
    
    @Override
    protected Long updateKeyAfterInsert(Table_MiceSurvey entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY, the row id from the insert is the _id value, so
        // writing it back gives the object its new key. For example, the first insert into an
        // empty table returns 1, which becomes the entity's id.
        entity.setId(rowId);
        // The same row id is returned, boxed, as the key for the inserted object.
        return rowId;
    }
    
    @Override
    public Long getKey(Table_MiceSurvey entity) {
        // A null entity yields a null key instead of throwing. An entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}

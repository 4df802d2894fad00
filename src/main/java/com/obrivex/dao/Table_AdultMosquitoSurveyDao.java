/*
 * Maps Table_AdultMosquitoSurvey objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable issue the table's SQL, bindValues
 * copies an entity's 28 fields into a prepared statement for insert or update, and readKey and the
 * two readEntity methods pull them back out of a cursor. The Properties ordinals, the column order
 * in createTable, the 1-based statement indices and the 0-based cursor offsets must stay in step,
 * so adding or moving a column means changing all of them together. After an insert,
 * updateKeyAfterInsert stores the row id SQLite assigned back on the entity.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long type argument is the key type returned by readKey, getKey and updateKeyAfterInsert, and
 * matches the Id property.
 */
public class Table_AdultMosquitoSurveyDao extends AbstractDao<Table_AdultMosquitoSurvey, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE__ADULT_MOSQUITO_SURVEY";

    /**
     * Properties of entity Table_AdultMosquitoSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the column's position in createTable and its cursor offset in
         * readEntity, and is one less than its bind index in bindValues. Id is the only property
         * flagged as primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tableid = new Property(1, String.class, "tableid", false, "TABLEID");
        public final static Property Tabletype = new Property(2, String.class, "tabletype", false, "TABLETYPE");
        public final static Property Pointid = new Property(3, String.class, "pointid", false, "POINTID");
        public final static Property Tablecode = new Property(4, String.class, "tablecode", false, "TABLECODE");
        public final static Property Begindate = new Property(5, java.util.Date.class, "begindate", false, "BEGINDATE");
        public final static Property Enddate = new Property(6, java.util.Date.class, "enddate", false, "ENDDATE");
        public final static Property Weather = new Property(7, String.class, "weather", false, "WEATHER");
        public final static Property Windspeed = new Property(8, String.class, "windspeed", false, "WINDSPEED");
        public final static Property Temperature = new Property(9, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Windspeedunit = new Property(10, String.class, "windspeedunit", false, "WINDSPEEDUNIT");
        public final static Property Humidity = new Property(11, String.class, "humidity", false, "HUMIDITY");
        public final static Property Condition = new Property(12, String.class, "condition", false, "CONDITION");
        public final static Property Capturedate = new Property(13, java.util.Date.class, "capturedate", false, "CAPTUREDATE");
        public final static Property Capturedatehour = new Property(14, String.class, "capturedatehour", false, "CAPTUREDATEHOUR");
        public final static Property Capturedateminute = new Property(15, String.class, "capturedateminute", false, "CAPTUREDATEMINUTE");
        /**
         * The count properties use primitive int, so they are never null on the entity and are
         * always bound; an unset count is stored as 0.
         */
        public final static Property Zapperlampcount = new Property(16, int.class, "zapperlampcount", false, "ZAPPERLAMPCOUNT");
        public final static Property Othertoolsname = new Property(17, String.class, "othertoolsname", false, "OTHERTOOLSNAME");
        public final static Property Othertoolscount = new Property(18, int.class, "othertoolscount", false, "OTHERTOOLSCOUNT");
        public final static Property Capturecount = new Property(19, int.class, "capturecount", false, "CAPTURECOUNT");
        public final static Property Addperson = new Property(20, String.class, "addperson", false, "ADDPERSON");
        public final static Property Adddate = new Property(21, java.util.Date.class, "adddate", false, "ADDDATE");
        public final static Property State = new Property(22, String.class, "state", false, "STATE");
        public final static Property Photo1 = new Property(23, String.class, "photo1", false, "PHOTO1");
        public final static Property Photo2 = new Property(24, String.class, "photo2", false, "PHOTO2");
        public final static Property Photo3 = new Property(25, String.class, "photo3", false, "PHOTO3");
        public final static Property Memo = new Property(26, String.class, "memo", false, "MEMO");
        /**
         * A nullable Boolean kept in an INTEGER column: true as 1, false as 0, null as NULL.
         */
        public final static Property IsUploaded = new Property(27, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    }


    public Table_AdultMosquitoSurveyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form ties the DAO to a DaoSession; the plain config form above builds it without one.
     */
    public Table_AdultMosquitoSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting without an id
        // lets SQLite choose one. TABLEID is UNIQUE, so inserting a second row with the same
        // tableid fails with a constraint error. Dates are INTEGER millisecond values, and only
        // the last five columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__ADULT_MOSQUITO_SURVEY' (" + //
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
                "'CAPTUREDATE' INTEGER NOT NULL ," + // 13: capturedate
                "'CAPTUREDATEHOUR' TEXT NOT NULL ," + // 14: capturedatehour
                "'CAPTUREDATEMINUTE' TEXT NOT NULL ," + // 15: capturedateminute
                "'ZAPPERLAMPCOUNT' INTEGER NOT NULL ," + // 16: zapperlampcount
                "'OTHERTOOLSNAME' TEXT NOT NULL ," + // 17: othertoolsname
                "'OTHERTOOLSCOUNT' INTEGER NOT NULL ," + // 18: othertoolscount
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

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__ADULT_MOSQUITO_SURVEY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Table_AdultMosquitoSurvey entity) {
        // Resets bindings from any earlier use of the statement, so each optional parameter
        // skipped below ends up NULL rather than keeping a value bound for another entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next rowid, which
        // updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 23 are bound without null checks, matching the NOT NULL columns; a null
        // String in any of them fails at bindString, and a null Date fails at getTime, before the
        // row reaches the database.
        stmt.bindString(2, entity.getTableid());
        stmt.bindString(3, entity.getTabletype());
        stmt.bindString(4, entity.getPointid());
        stmt.bindString(5, entity.getTablecode());
        // Dates are stored as milliseconds since the epoch; new Date(0) binds as 0 and readEntity
        // turns 0 back into the same instant.
        stmt.bindLong(6, entity.getBegindate().getTime());
        stmt.bindLong(7, entity.getEnddate().getTime());
        stmt.bindString(8, entity.getWeather());
        stmt.bindString(9, entity.getWindspeed());
        stmt.bindString(10, entity.getTemperature());
        stmt.bindString(11, entity.getWindspeedunit());
        stmt.bindString(12, entity.getHumidity());
        stmt.bindString(13, entity.getCondition());
        stmt.bindLong(14, entity.getCapturedate().getTime());
        stmt.bindString(15, entity.getCapturedatehour());
        stmt.bindString(16, entity.getCapturedateminute());
        // The int counts widen to long for bindLong; a count of 3 is stored as the integer 3.
        stmt.bindLong(17, entity.getZapperlampcount());
        stmt.bindString(18, entity.getOthertoolsname());
        stmt.bindLong(19, entity.getOthertoolscount());
        stmt.bindLong(20, entity.getCapturecount());
        stmt.bindString(21, entity.getAddperson());
        stmt.bindLong(22, entity.getAdddate().getTime());
        stmt.bindString(23, entity.getState());
 
        // The four optional strings are bound only when non-null, relying on clearBindings above
        // to leave them NULL otherwise.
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
            // SQLite has no boolean type, so true binds 1 and false binds 0.
            stmt.bindLong(28, isUploaded ? 1l: 0l);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so offset + 0 is _id; a
        // NULL id reads back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_AdultMosquitoSurvey readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order and passes them to the all-fields constructor. NOT
        // NULL columns are read without isNull checks, while id, the photos, memo and isUploaded
        // turn NULL into null; isUploaded is read as a short, so any non-zero value, not only 1,
        // becomes true.
        Table_AdultMosquitoSurvey entity = new Table_AdultMosquitoSurvey( //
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
            new java.util.Date(cursor.getLong(offset + 13)), // capturedate
            cursor.getString(offset + 14), // capturedatehour
            cursor.getString(offset + 15), // capturedateminute
            cursor.getInt(offset + 16), // zapperlampcount
            cursor.getString(offset + 17), // othertoolsname
            cursor.getInt(offset + 18), // othertoolscount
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_AdultMosquitoSurvey entity, int offset) {
        // Refills an existing entity in place with the same column mapping and null handling as
        // the constructor-based readEntity above, so the two must change together.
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
        entity.setCapturedate(new java.util.Date(cursor.getLong(offset + 13)));
        entity.setCapturedatehour(cursor.getString(offset + 14));
        entity.setCapturedateminute(cursor.getString(offset + 15));
        entity.setZapperlampcount(cursor.getInt(offset + 16));
        entity.setOthertoolsname(cursor.getString(offset + 17));
        entity.setOthertoolscount(cursor.getInt(offset + 18));
        entity.setCapturecount(cursor.getInt(offset + 19));
        entity.setAddperson(cursor.getString(offset + 20));
        entity.setAdddate(new java.util.Date(cursor.getLong(offset + 21)));
        entity.setState(cursor.getString(offset + 22));
        entity.setPhoto1(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPhoto2(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setPhoto3(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMemo(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsUploaded(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_AdultMosquitoSurvey entity, long rowId) {
        // Copies the rowid from the insert into the entity, so an entity inserted with a null id
        // now carries its key; because _id is the rowid, the two are the same number.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_AdultMosquitoSurvey entity) {
        // A null entity gives a null key instead of throwing; an entity not yet inserted also
        // gives null through its unset id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated, using the
        // Long key from getKey.
        return true;
    }
    
}

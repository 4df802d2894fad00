/*
 * Maps survey records between Table_TickSurvey objects and the SQLite table TABLE__TICK_SURVEY for
 * the greenDAO framework. createTable and dropTable manage the schema. bindValues writes an
 * entity's 31 fields into a prepared statement, and readKey and the two readEntity variants read a
 * cursor row back. Column order is fixed by the Properties ordinals: ordinal n is the n-th CREATE
 * TABLE column, the cursor index offset+n and the bind index n+1, so all these places must change
 * together. Dates are kept as epoch milliseconds in INTEGER columns and the Boolean upload flag as
 * 1 or 0.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TABLE__TICK_SURVEY".
*/
public class Table_TickSurveyDao extends AbstractDao<Table_TickSurvey, Long> {

    /**
     * Name of the table; the SQL in createTable and dropTable spells the name out itself instead
     * of reading this constant, so a rename has to touch both.
     */
    public static final String TABLENAME = "TABLE__TICK_SURVEY";

    /**
     * Properties of entity Table_TickSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks _id as the key column; readKey, getKey and
         * updateKeyAfterInsert all work on this id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tableid = new Property(1, String.class, "tableid", false, "TABLEID");
        public final static Property Tabletype = new Property(2, String.class, "tabletype", false, "TABLETYPE");
        public final static Property Pointid = new Property(3, String.class, "pointid", false, "POINTID");
        public final static Property Tablecode = new Property(4, String.class, "tablecode", false, "TABLECODE");
        /**
         * Date properties map to INTEGER columns holding Date.getTime() milliseconds; for example
         * a Date of 1500000000000 ms is written as that number and read back as new
         * Date(1500000000000).
         */
        public final static Property Begindate = new Property(5, java.util.Date.class, "begindate", false, "BEGINDATE");
        public final static Property Enddate = new Property(6, java.util.Date.class, "enddate", false, "ENDDATE");
        public final static Property Capturebegin = new Property(7, java.util.Date.class, "capturebegin", false, "CAPTUREBEGIN");
        public final static Property Capturehourbegin = new Property(8, String.class, "capturehourbegin", false, "CAPTUREHOURBEGIN");
        public final static Property Captureminutebegin = new Property(9, String.class, "captureminutebegin", false, "CAPTUREMINUTEBEGIN");
        public final static Property Captureend = new Property(10, java.util.Date.class, "captureend", false, "CAPTUREEND");
        public final static Property Capturehourend = new Property(11, String.class, "capturehourend", false, "CAPTUREHOUREND");
        public final static Property Captureminuteend = new Property(12, String.class, "captureminuteend", false, "CAPTUREMINUTEEND");
        public final static Property Weather = new Property(13, String.class, "weather", false, "WEATHER");
        public final static Property Windspeed = new Property(14, String.class, "windspeed", false, "WINDSPEED");
        public final static Property Windspeedunit = new Property(15, String.class, "windspeedunit", false, "WINDSPEEDUNIT");
        public final static Property Temperature = new Property(16, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Condition = new Property(17, String.class, "condition", false, "CONDITION");
        public final static Property Humidity = new Property(18, String.class, "humidity", false, "HUMIDITY");
        /**
         * The four counts use primitive int, so the entity can never hold null for them, and
         * readEntity takes them with getInt without a NULL check.
         */
        public final static Property Clothnumber = new Property(19, int.class, "clothnumber", false, "CLOTHNUMBER");
        public final static Property Adultnumber = new Property(20, int.class, "adultnumber", false, "ADULTNUMBER");
        public final static Property Youthnumber = new Property(21, int.class, "youthnumber", false, "YOUTHNUMBER");
        public final static Property Youngnumber = new Property(22, int.class, "youngnumber", false, "YOUNGNUMBER");
        public final static Property Addperson = new Property(23, String.class, "addperson", false, "ADDPERSON");
        public final static Property Adddate = new Property(24, java.util.Date.class, "adddate", false, "ADDDATE");
        public final static Property State = new Property(25, String.class, "state", false, "STATE");
        public final static Property Photo1 = new Property(26, String.class, "photo1", false, "PHOTO1");
        public final static Property Photo2 = new Property(27, String.class, "photo2", false, "PHOTO2");
        public final static Property Photo3 = new Property(28, String.class, "photo3", false, "PHOTO3");
        public final static Property Memo = new Property(29, String.class, "memo", false, "MEMO");
        /**
         * Boxed Boolean, so null, true and false are three separate states; the column accepts
         * NULL and otherwise holds 1 or 0.
         */
        public final static Property IsUploaded = new Property(30, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    }

    /**
     * Builds the DAO from a table configuration with no DaoSession attached.
     */
    public Table_TickSurveyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the DaoSession is handed on to AbstractDao together with the
     * configuration.
     */
    public Table_TickSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, creating an existing table makes execSQL
        // throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is an alias for SQLite's rowid, which is why
        // updateKeyAfterInsert can copy the insert's rowId into the id. TABLEID is UNIQUE, so
        // inserting a second row with the same tableid fails with a constraint error. Only PHOTO1
        // to PHOTO3, MEMO and IS_UPLOADED accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__TICK_SURVEY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TABLEID' TEXT NOT NULL UNIQUE ," + // 1: tableid
                "'TABLETYPE' TEXT NOT NULL ," + // 2: tabletype
                "'POINTID' TEXT NOT NULL ," + // 3: pointid
                "'TABLECODE' TEXT NOT NULL ," + // 4: tablecode
                "'BEGINDATE' INTEGER NOT NULL ," + // 5: begindate
                "'ENDDATE' INTEGER NOT NULL ," + // 6: enddate
                "'CAPTUREBEGIN' INTEGER NOT NULL ," + // 7: capturebegin
                "'CAPTUREHOURBEGIN' TEXT NOT NULL ," + // 8: capturehourbegin
                "'CAPTUREMINUTEBEGIN' TEXT NOT NULL ," + // 9: captureminutebegin
                "'CAPTUREEND' INTEGER NOT NULL ," + // 10: captureend
                "'CAPTUREHOUREND' TEXT NOT NULL ," + // 11: capturehourend
                "'CAPTUREMINUTEEND' TEXT NOT NULL ," + // 12: captureminuteend
                "'WEATHER' TEXT NOT NULL ," + // 13: weather
                "'WINDSPEED' TEXT NOT NULL ," + // 14: windspeed
                "'WINDSPEEDUNIT' TEXT NOT NULL ," + // 15: windspeedunit
                "'TEMPERATURE' TEXT NOT NULL ," + // 16: temperature
                "'CONDITION' TEXT NOT NULL ," + // 17: condition
                "'HUMIDITY' TEXT NOT NULL ," + // 18: humidity
                "'CLOTHNUMBER' INTEGER NOT NULL ," + // 19: clothnumber
                "'ADULTNUMBER' INTEGER NOT NULL ," + // 20: adultnumber
                "'YOUTHNUMBER' INTEGER NOT NULL ," + // 21: youthnumber
                "'YOUNGNUMBER' INTEGER NOT NULL ," + // 22: youngnumber
                "'ADDPERSON' TEXT NOT NULL ," + // 23: addperson
                "'ADDDATE' INTEGER NOT NULL ," + // 24: adddate
                "'STATE' TEXT NOT NULL ," + // 25: state
                "'PHOTO1' TEXT," + // 26: photo1
                "'PHOTO2' TEXT," + // 27: photo2
                "'PHOTO3' TEXT," + // 28: photo3
                "'MEMO' TEXT," + // 29: memo
                "'IS_UPLOADED' INTEGER);"); // 30: isUploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__TICK_SURVEY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_TickSurvey entity) {
        // The statement is reused across entities, and the nullable columns below are bound only
        // when set; a parameter left unbound is written as NULL, so clearing first keeps a
        // previous entity's photo or memo from leaking into this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite receives NULL for the INTEGER PRIMARY
        // KEY and assigns the next rowid itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // NOT NULL text columns are bound without a null check; Android's bindString throws
        // IllegalArgumentException on null, so callers must fill these fields before an insert or
        // update.
        stmt.bindString(2, entity.getTableid());
        stmt.bindString(3, entity.getTabletype());
        stmt.bindString(4, entity.getPointid());
        stmt.bindString(5, entity.getTablecode());
        // Dates go in as milliseconds via getTime(); a null date throws NullPointerException here,
        // which matches the NOT NULL column.
        stmt.bindLong(6, entity.getBegindate().getTime());
        stmt.bindLong(7, entity.getEnddate().getTime());
        stmt.bindLong(8, entity.getCapturebegin().getTime());
        stmt.bindString(9, entity.getCapturehourbegin());
        stmt.bindString(10, entity.getCaptureminutebegin());
        stmt.bindLong(11, entity.getCaptureend().getTime());
        stmt.bindString(12, entity.getCapturehourend());
        stmt.bindString(13, entity.getCaptureminuteend());
        stmt.bindString(14, entity.getWeather());
        stmt.bindString(15, entity.getWindspeed());
        stmt.bindString(16, entity.getWindspeedunit());
        stmt.bindString(17, entity.getTemperature());
        stmt.bindString(18, entity.getCondition());
        stmt.bindString(19, entity.getHumidity());
        // The bind index is the Properties ordinal plus one: Clothnumber has ordinal 19 and binds
        // at 20.
        stmt.bindLong(20, entity.getClothnumber());
        stmt.bindLong(21, entity.getAdultnumber());
        stmt.bindLong(22, entity.getYouthnumber());
        stmt.bindLong(23, entity.getYoungnumber());
        stmt.bindString(24, entity.getAddperson());
        stmt.bindLong(25, entity.getAdddate().getTime());
        stmt.bindString(26, entity.getState());
 
        // Optional columns: a null value is simply left unbound and, thanks to clearBindings
        // above, stored as NULL.
        String photo1 = entity.getPhoto1();
        if (photo1 != null) {
            stmt.bindString(27, photo1);
        }
 
        String photo2 = entity.getPhoto2();
        if (photo2 != null) {
            stmt.bindString(28, photo2);
        }
 
        String photo3 = entity.getPhoto3();
        if (photo3 != null) {
            stmt.bindString(29, photo3);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(30, memo);
        }
 
        Boolean isUploaded = entity.getIsUploaded();
        if (isUploaded != null) {
            // True is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(31, isUploaded ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column of the row slice that starts at offset; a NULL there becomes
        // a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_TickSurvey readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the full constructor, reading column offset+n for the property
        // with ordinal n, so the arguments must stay in constructor order. Required text and int
        // columns are read without NULL checks, optional ones go through isNull, and INTEGER dates
        // go through new Date(millis).
        Table_TickSurvey entity = new Table_TickSurvey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // tableid
            cursor.getString(offset + 2), // tabletype
            cursor.getString(offset + 3), // pointid
            cursor.getString(offset + 4), // tablecode
            new java.util.Date(cursor.getLong(offset + 5)), // begindate
            new java.util.Date(cursor.getLong(offset + 6)), // enddate
            new java.util.Date(cursor.getLong(offset + 7)), // capturebegin
            cursor.getString(offset + 8), // capturehourbegin
            cursor.getString(offset + 9), // captureminutebegin
            new java.util.Date(cursor.getLong(offset + 10)), // captureend
            cursor.getString(offset + 11), // capturehourend
            cursor.getString(offset + 12), // captureminuteend
            cursor.getString(offset + 13), // weather
            cursor.getString(offset + 14), // windspeed
            cursor.getString(offset + 15), // windspeedunit
            cursor.getString(offset + 16), // temperature
            cursor.getString(offset + 17), // condition
            cursor.getString(offset + 18), // humidity
            cursor.getInt(offset + 19), // clothnumber
            cursor.getInt(offset + 20), // adultnumber
            cursor.getInt(offset + 21), // youthnumber
            cursor.getInt(offset + 22), // youngnumber
            cursor.getString(offset + 23), // addperson
            new java.util.Date(cursor.getLong(offset + 24)), // adddate
            cursor.getString(offset + 25), // state
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // photo1
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // photo2
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // photo3
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // memo
            cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0 // isUploaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_TickSurvey entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructing
        // variant, so both must change together when a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableid(cursor.getString(offset + 1));
        entity.setTabletype(cursor.getString(offset + 2));
        entity.setPointid(cursor.getString(offset + 3));
        entity.setTablecode(cursor.getString(offset + 4));
        entity.setBegindate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEnddate(new java.util.Date(cursor.getLong(offset + 6)));
        entity.setCapturebegin(new java.util.Date(cursor.getLong(offset + 7)));
        entity.setCapturehourbegin(cursor.getString(offset + 8));
        entity.setCaptureminutebegin(cursor.getString(offset + 9));
        entity.setCaptureend(new java.util.Date(cursor.getLong(offset + 10)));
        entity.setCapturehourend(cursor.getString(offset + 11));
        entity.setCaptureminuteend(cursor.getString(offset + 12));
        entity.setWeather(cursor.getString(offset + 13));
        entity.setWindspeed(cursor.getString(offset + 14));
        entity.setWindspeedunit(cursor.getString(offset + 15));
        entity.setTemperature(cursor.getString(offset + 16));
        entity.setCondition(cursor.getString(offset + 17));
        entity.setHumidity(cursor.getString(offset + 18));
        entity.setClothnumber(cursor.getInt(offset + 19));
        entity.setAdultnumber(cursor.getInt(offset + 20));
        entity.setYouthnumber(cursor.getInt(offset + 21));
        entity.setYoungnumber(cursor.getInt(offset + 22));
        entity.setAddperson(cursor.getString(offset + 23));
        entity.setAdddate(new java.util.Date(cursor.getLong(offset + 24)));
        entity.setState(cursor.getString(offset + 25));
        entity.setPhoto1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setPhoto2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPhoto3(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMemo(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // getShort(...) != 0 turns a stored 1 into true and 0 into false, while NULL gives null,
        // keeping an unset flag apart from false.
        entity.setIsUploaded(cursor.isNull(offset + 30) ? null : cursor.getShort(offset + 30) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_TickSurvey entity, long rowId) {
        // Runs after an insert: because _id is an alias for rowid, the rowId is the new primary
        // key, and storing it in the entity lets later updates and deletes find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_TickSurvey entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the entity's id,
        // which is still null for a new entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that rows of this table may be updated in place by key.
        return true;
    }
    
}

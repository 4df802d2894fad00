/*
 * Maps Table_MosquitoLarvaeSurvey entities to and from the TABLE__MOSQUITO_LARVAE_SURVEY SQLite
 * table for greenDAO's AbstractDao, using the Long in the _id column as the key. createTable and
 * dropTable manage the schema. bindValues writes the 24 fields into statement slots 1 to 24, and
 * the two readEntity overloads read them back from cursor columns offset to offset+23. For that to
 * work, the Properties ordinals, the CREATE TABLE column order, the bind slots and the cursor
 * offsets must stay aligned. Dates round-trip as epoch milliseconds in INTEGER columns; after an
 * insert, updateKeyAfterInsert stores the new row id in the entity so getKey can return it.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MOSQUITO_LARVAE_SURVEY".
 */
public class Table_MosquitoLarvaeSurveyDao extends AbstractDao<Table_MosquitoLarvaeSurvey, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE__MOSQUITO_LARVAE_SURVEY";

    /**
     * Properties of entity Table_MosquitoLarvaeSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Mapped to "_id" as the primary key, so the SQLite row id serves as the entity id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * For every property, the bind slot is its ordinal plus 1 and the cursor column is offset
         * plus its ordinal; for example Weather, ordinal 7, binds to slot 8 and is read from
         * offset+7.
         */
        public final static Property Tableid = new Property(1, String.class, "tableid", false, "TABLEID");
        public final static Property Tabletype = new Property(2, String.class, "tabletype", false, "TABLETYPE");
        public final static Property Pointid = new Property(3, String.class, "pointid", false, "POINTID");
        public final static Property Tablecode = new Property(4, String.class, "tablecode", false, "TABLECODE");
        /**
         * Declared as Date, but the column is INTEGER holding milliseconds; the conversion is done
         * by hand in bindValues and readEntity.
         */
        public final static Property Begindate = new Property(5, java.util.Date.class, "begindate", false, "BEGINDATE");
        public final static Property Enddate = new Property(6, java.util.Date.class, "enddate", false, "ENDDATE");
        public final static Property Weather = new Property(7, String.class, "weather", false, "WEATHER");
        public final static Property Windspeed = new Property(8, String.class, "windspeed", false, "WINDSPEED");
        public final static Property Windspeedunit = new Property(9, String.class, "windspeedunit", false, "WINDSPEEDUNIT");
        public final static Property Temperature = new Property(10, String.class, "temperature", false, "TEMPERATURE");
        public final static Property Condition = new Property(11, String.class, "condition", false, "CONDITION");
        public final static Property Humidity = new Property(12, String.class, "humidity", false, "HUMIDITY");
        /**
         * Uses int.class, so query values for this column are plain integers and the entity field
         * cannot be null.
         */
        public final static Property Surveytoolsnumber = new Property(13, int.class, "surveytoolsnumber", false, "SURVEYTOOLSNUMBER");
        public final static Property Elsemethod = new Property(14, String.class, "elsemethod", false, "ELSEMETHOD");
        public final static Property Density = new Property(15, int.class, "density", false, "DENSITY");
        public final static Property Capturenumber = new Property(16, int.class, "capturenumber", false, "CAPTURENUMBER");
        public final static Property Addperson = new Property(17, String.class, "addperson", false, "ADDPERSON");
        public final static Property Adddate = new Property(18, java.util.Date.class, "adddate", false, "ADDDATE");
        public final static Property State = new Property(19, String.class, "state", false, "STATE");
        public final static Property Photo1 = new Property(20, String.class, "photo1", false, "PHOTO1");
        public final static Property Photo2 = new Property(21, String.class, "photo2", false, "PHOTO2");
        public final static Property Photo3 = new Property(22, String.class, "photo3", false, "PHOTO3");
        public final static Property Memo = new Property(23, String.class, "memo", false, "MEMO");
    }


    /**
     * Passes the configuration straight to AbstractDao, which holds the database and statements
     * this DAO uses.
     */
    public Table_MosquitoLarvaeSurveyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also gives AbstractDao the session this DAO belongs to.
     */
    public Table_MosquitoLarvaeSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so calling this when the
        // table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TABLEID is UNIQUE, so inserting a second survey with the same tableid fails with a
        // constraint error.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MOSQUITO_LARVAE_SURVEY' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TABLEID' TEXT NOT NULL UNIQUE ," + // 1: tableid
                "'TABLETYPE' TEXT NOT NULL ," + // 2: tabletype
                "'POINTID' TEXT NOT NULL ," + // 3: pointid
                "'TABLECODE' TEXT NOT NULL ," + // 4: tablecode
                "'BEGINDATE' INTEGER NOT NULL ," + // 5: begindate
                "'ENDDATE' INTEGER NOT NULL ," + // 6: enddate
                "'WEATHER' TEXT NOT NULL ," + // 7: weather
                "'WINDSPEED' TEXT NOT NULL ," + // 8: windspeed
                "'WINDSPEEDUNIT' TEXT NOT NULL ," + // 9: windspeedunit
                "'TEMPERATURE' TEXT NOT NULL ," + // 10: temperature
                "'CONDITION' TEXT NOT NULL ," + // 11: condition
                "'HUMIDITY' TEXT NOT NULL ," + // 12: humidity
                "'SURVEYTOOLSNUMBER' INTEGER NOT NULL ," + // 13: surveytoolsnumber
                "'ELSEMETHOD' TEXT NOT NULL ," + // 14: elsemethod
                "'DENSITY' INTEGER NOT NULL ," + // 15: density
                "'CAPTURENUMBER' INTEGER NOT NULL ," + // 16: capturenumber
                "'ADDPERSON' TEXT NOT NULL ," + // 17: addperson
                "'ADDDATE' INTEGER NOT NULL ," + // 18: adddate
                "'STATE' TEXT NOT NULL ," + // 19: state
                "'PHOTO1' TEXT," + // 20: photo1
                "'PHOTO2' TEXT," + // 21: photo2
                "'PHOTO3' TEXT," + // 22: photo3
                "'MEMO' TEXT);"); // 23: memo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MOSQUITO_LARVAE_SURVEY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MosquitoLarvaeSurvey entity) {
        // Needed because the optional slots 1 and 21 to 24 are only bound when non-null; without
        // clearing, a reused statement would keep the previous entity's id, photos or memo.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Required columns are bound without null checks; a null String or Date here throws before
        // the statement runs.
        stmt.bindString(2, entity.getTableid());
        // Slots 2 to 5 hold ordinals 1 to 4; a slot shifted by one here would store each value in
        // its neighbour's column.
        stmt.bindString(3, entity.getTabletype());
        stmt.bindString(4, entity.getPointid());
        stmt.bindString(5, entity.getTablecode());
        // Dates become epoch milliseconds.
        stmt.bindLong(6, entity.getBegindate().getTime());
        stmt.bindLong(7, entity.getEnddate().getTime());
        // Weather through humidity fill slots 8 to 13 in column order.
        stmt.bindString(8, entity.getWeather());
        stmt.bindString(9, entity.getWindspeed());
        stmt.bindString(10, entity.getWindspeedunit());
        stmt.bindString(11, entity.getTemperature());
        stmt.bindString(12, entity.getCondition());
        stmt.bindString(13, entity.getHumidity());
        // Int counts widen losslessly to long for binding.
        stmt.bindLong(14, entity.getSurveytoolsnumber());
        stmt.bindString(15, entity.getElsemethod());
        // Density and capturenumber are ints, so they are always bound, even when 0.
        stmt.bindLong(16, entity.getDensity());
        stmt.bindLong(17, entity.getCapturenumber());
        stmt.bindString(18, entity.getAddperson());
        // A null adddate throws NullPointerException at getTime, so the row is never written.
        stmt.bindLong(19, entity.getAdddate().getTime());
        // Slot 20 is the last required one; everything after it may be left unbound.
        stmt.bindString(20, entity.getState());
 
        // An unbound slot is stored as NULL, which readEntity turns back into null through its
        // isNull check.
        String photo1 = entity.getPhoto1();
        if (photo1 != null) {
            stmt.bindString(21, photo1);
        }
 
        String photo2 = entity.getPhoto2();
        if (photo2 != null) {
            stmt.bindString(22, photo2);
        }
 
        String photo3 = entity.getPhoto3();
        if (photo3 != null) {
            stmt.bindString(23, photo3);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            // Slot 24 is ordinal 23, the last column in the CREATE TABLE statement.
            stmt.bindString(24, memo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset+0, the same slot as the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_MosquitoLarvaeSurvey readEntity(Cursor cursor, int offset) {
        // Required columns are read without isNull checks, because the schema forbids NULL in
        // them.
        Table_MosquitoLarvaeSurvey entity = new Table_MosquitoLarvaeSurvey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // tableid
            cursor.getString(offset + 2), // tabletype
            cursor.getString(offset + 3), // pointid
            cursor.getString(offset + 4), // tablecode
            new java.util.Date(cursor.getLong(offset + 5)), // begindate
            new java.util.Date(cursor.getLong(offset + 6)), // enddate
            cursor.getString(offset + 7), // weather
            cursor.getString(offset + 8), // windspeed
            cursor.getString(offset + 9), // windspeedunit
            cursor.getString(offset + 10), // temperature
            cursor.getString(offset + 11), // condition
            cursor.getString(offset + 12), // humidity
            cursor.getInt(offset + 13), // surveytoolsnumber
            cursor.getString(offset + 14), // elsemethod
            cursor.getInt(offset + 15), // density
            cursor.getInt(offset + 16), // capturenumber
            cursor.getString(offset + 17), // addperson
            new java.util.Date(cursor.getLong(offset + 18)), // adddate
            cursor.getString(offset + 19), // state
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // photo1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // photo2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // photo3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // memo
        );
        // Dates come back as new Date objects from the stored milliseconds; for example a
        // begindate stored as 1000 yields a Date whose getTime is 1000.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_MosquitoLarvaeSurvey entity, int offset) {
        // Overwrites every field of an existing entity, including nulls for empty optional
        // columns, so no value from its earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableid(cursor.getString(offset + 1));
        entity.setTabletype(cursor.getString(offset + 2));
        entity.setPointid(cursor.getString(offset + 3));
        entity.setTablecode(cursor.getString(offset + 4));
        // No isNull check is done: the column is NOT NULL, and getLong on a NULL would give 0
        // rather than an error.
        entity.setBegindate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEnddate(new java.util.Date(cursor.getLong(offset + 6)));
        entity.setWeather(cursor.getString(offset + 7));
        entity.setWindspeed(cursor.getString(offset + 8));
        entity.setWindspeedunit(cursor.getString(offset + 9));
        entity.setTemperature(cursor.getString(offset + 10));
        entity.setCondition(cursor.getString(offset + 11));
        entity.setHumidity(cursor.getString(offset + 12));
        // getInt reads the INTEGER columns; a stored value outside int range would not come back
        // intact, but bindValues only ever writes ints here.
        entity.setSurveytoolsnumber(cursor.getInt(offset + 13));
        entity.setElsemethod(cursor.getString(offset + 14));
        entity.setDensity(cursor.getInt(offset + 15));
        entity.setCapturenumber(cursor.getInt(offset + 16));
        entity.setAddperson(cursor.getString(offset + 17));
        entity.setAdddate(new java.util.Date(cursor.getLong(offset + 18)));
        entity.setState(cursor.getString(offset + 19));
        // The four optional columns keep NULL as null instead of reading an empty value.
        entity.setPhoto1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPhoto2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPhoto3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMemo(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_MosquitoLarvaeSurvey entity, long rowId) {
        // Writes the assigned row id back so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        // The returned value is the same row id just set on the entity, so the key and the
        // entity's id agree.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_MosquitoLarvaeSurvey entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            // This is null for an entity that was never inserted, so it has no row to locate by
            // key.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update this entity's field values from cursor rows in
        // place.
        return true;
    }
    
}

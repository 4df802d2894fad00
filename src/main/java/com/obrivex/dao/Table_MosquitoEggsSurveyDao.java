/*
 * Maps TABLE__MOSQUITO_EGGS_SURVEY rows, 23 columns keyed by an INTEGER PRIMARY KEY _id, to and
 * from Table_MosquitoEggsSurvey objects on top of greenDAO's AbstractDao with a Long key.
 * createTable and dropTable manage the schema. bindValues flattens an entity into a prepared
 * statement, turning Dates into epoch milliseconds and the Boolean into 1 or 0, and the two
 * readEntity methods reverse those conversions when reading a cursor row. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey then returns it. Property
 * ordinals, CREATE column order, bind indices (ordinal plus one) and cursor offsets must stay
 * aligned.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MOSQUITO_EGGS_SURVEY".
*/
public class Table_MosquitoEggsSurveyDao extends AbstractDao<Table_MosquitoEggsSurvey, Long> {

    /**
     * Must match the name written literally into createTable and dropTable.
     */
    public static final String TABLENAME = "TABLE__MOSQUITO_EGGS_SURVEY";

    /**
     * Properties of entity Table_MosquitoEggsSurvey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true). It maps to the _id
         * column, and its Long type lets null mean the entity is not yet stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tableid = new Property(1, String.class, "tableid", false, "TABLEID");
        public final static Property Tabletype = new Property(2, String.class, "tabletype", false, "TABLETYPE");
        public final static Property Pointid = new Property(3, String.class, "pointid", false, "POINTID");
        public final static Property Tablecode = new Property(4, String.class, "tablecode", false, "TABLECODE");
        /**
         * Declared as Date but held in an INTEGER column as milliseconds; bindValues and
         * readEntity do the conversion.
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
         * Typed int, so the DAO reads it with getInt and never checks it for NULL.
         */
        public final static Property Eggnumber = new Property(13, int.class, "eggnumber", false, "EGGNUMBER");
        public final static Property Positiveeggnumber = new Property(14, int.class, "positiveeggnumber", false, "POSITIVEEGGNUMBER");
        public final static Property Addperson = new Property(15, String.class, "addperson", false, "ADDPERSON");
        public final static Property Adddate = new Property(16, java.util.Date.class, "adddate", false, "ADDDATE");
        public final static Property State = new Property(17, String.class, "state", false, "STATE");
        public final static Property Photo1 = new Property(18, String.class, "photo1", false, "PHOTO1");
        public final static Property Photo2 = new Property(19, String.class, "photo2", false, "PHOTO2");
        public final static Property Photo3 = new Property(20, String.class, "photo3", false, "PHOTO3");
        public final static Property Memo = new Property(21, String.class, "memo", false, "MEMO");
        /**
         * The only non-key property whose column accepts NULL without being text; its column name
         * IS_UPLOADED differs in spelling from the field name.
         */
        public final static Property IsUploaded = new Property(22, Boolean.class, "isUploaded", false, "IS_UPLOADED");
    };


    /**
     * Passes the configuration to AbstractDao; the second constructor also hands over the
     * DaoSession.
     */
    public Table_MosquitoEggsSurveyDao(DaoConfig config) {
        super(config);
    }
    
    public Table_MosquitoEggsSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table is a no-op rather than an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's rowid, so a NULL there on insert lets
        // SQLite pick the id. TABLEID is UNIQUE, so inserting a second row with the same tableid
        // fails with a constraint error. Only the last five columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__MOSQUITO_EGGS_SURVEY' (" + //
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
                "'EGGNUMBER' INTEGER NOT NULL ," + // 13: eggnumber
                "'POSITIVEEGGNUMBER' INTEGER NOT NULL ," + // 14: positiveeggnumber
                "'ADDPERSON' TEXT NOT NULL ," + // 15: addperson
                "'ADDDATE' INTEGER NOT NULL ," + // 16: adddate
                "'STATE' TEXT NOT NULL ," + // 17: state
                "'PHOTO1' TEXT," + // 18: photo1
                "'PHOTO2' TEXT," + // 19: photo2
                "'PHOTO3' TEXT," + // 20: photo3
                "'MEMO' TEXT," + // 21: memo
                "'IS_UPLOADED' INTEGER);"); // 22: isUploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__MOSQUITO_EGGS_SURVEY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_MosquitoEggsSurvey entity) {
        // Resets all 23 parameters to NULL, so a reused statement keeps nothing from the previous
        // entity and skipped optional fields are written as NULL.
        stmt.clearBindings();
 
        // The id is bound only when present. A null id leaves _id NULL so SQLite assigns the next
        // rowid; a set id is written as given, and inserting one that already exists breaks the
        // primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tableid through state are bound with no null check, so each must be set, matching their
        // NOT NULL columns.
        stmt.bindString(2, entity.getTableid());
        stmt.bindString(3, entity.getTabletype());
        stmt.bindString(4, entity.getPointid());
        stmt.bindString(5, entity.getTablecode());
        // getTime gives milliseconds since the epoch, so a Date one second after the epoch binds
        // 1000. A null begindate, enddate or adddate throws NullPointerException here.
        stmt.bindLong(6, entity.getBegindate().getTime());
        stmt.bindLong(7, entity.getEnddate().getTime());
        stmt.bindString(8, entity.getWeather());
        stmt.bindString(9, entity.getWindspeed());
        stmt.bindString(10, entity.getWindspeedunit());
        stmt.bindString(11, entity.getTemperature());
        stmt.bindString(12, entity.getCondition());
        stmt.bindString(13, entity.getHumidity());
        // The int counts are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        stmt.bindLong(14, entity.getEggnumber());
        stmt.bindLong(15, entity.getPositiveeggnumber());
        stmt.bindString(16, entity.getAddperson());
        stmt.bindLong(17, entity.getAdddate().getTime());
        stmt.bindString(18, entity.getState());
 
        // Optional photo and memo columns are bound only when set and otherwise stay NULL.
        String photo1 = entity.getPhoto1();
        if (photo1 != null) {
            stmt.bindString(19, photo1);
        }
 
        String photo2 = entity.getPhoto2();
        if (photo2 != null) {
            stmt.bindString(20, photo2);
        }
 
        String photo3 = entity.getPhoto3();
        if (photo3 != null) {
            stmt.bindString(21, photo3);
        }
 
        String memo = entity.getMemo();
        if (memo != null) {
            stmt.bindString(22, memo);
        }
 
        Boolean isUploaded = entity.getIsUploaded();
        if (isUploaded != null) {
            // true binds 1 and false binds 0; null leaves the column NULL, which reads back as
            // null.
            stmt.bindLong(23, isUploaded ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so a NULL there yields null and
        // otherwise the stored row id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_MosquitoEggsSurvey readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+22 in CREATE order, so with offset 0 memo comes
        // from column 21. Stored longs become Dates again, so 1000 becomes one second after the
        // epoch. IS_UPLOADED becomes true for any nonzero short, so 1 or 2 gives true and 0 gives
        // false. Only the six nullable columns are checked with isNull.
        Table_MosquitoEggsSurvey entity = new Table_MosquitoEggsSurvey( //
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
            cursor.getInt(offset + 13), // eggnumber
            cursor.getInt(offset + 14), // positiveeggnumber
            cursor.getString(offset + 15), // addperson
            new java.util.Date(cursor.getLong(offset + 16)), // adddate
            cursor.getString(offset + 17), // state
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // photo1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // photo2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // photo3
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // memo
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0 // isUploaded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_MosquitoEggsSurvey entity, int offset) {
        // Overwrites all 23 fields of an existing instance, the id included, using the same
        // offsets and conversions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableid(cursor.getString(offset + 1));
        entity.setTabletype(cursor.getString(offset + 2));
        entity.setPointid(cursor.getString(offset + 3));
        entity.setTablecode(cursor.getString(offset + 4));
        entity.setBegindate(new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEnddate(new java.util.Date(cursor.getLong(offset + 6)));
        entity.setWeather(cursor.getString(offset + 7));
        entity.setWindspeed(cursor.getString(offset + 8));
        entity.setWindspeedunit(cursor.getString(offset + 9));
        entity.setTemperature(cursor.getString(offset + 10));
        entity.setCondition(cursor.getString(offset + 11));
        entity.setHumidity(cursor.getString(offset + 12));
        entity.setEggnumber(cursor.getInt(offset + 13));
        entity.setPositiveeggnumber(cursor.getInt(offset + 14));
        entity.setAddperson(cursor.getString(offset + 15));
        entity.setAdddate(new java.util.Date(cursor.getLong(offset + 16)));
        entity.setState(cursor.getString(offset + 17));
        entity.setPhoto1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPhoto2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPhoto3(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMemo(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsUploaded(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_MosquitoEggsSurvey entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity and returns it as the key. For
        // example, an insert given rowid 7 leaves the entity with id 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_MosquitoEggsSurvey entity) {
        // A null entity gives a null key instead of a NullPointerException; an unsaved entity also
        // yields null because its id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets existing instances be refreshed in place through the setter-based
        // readEntity.
        return true;
    }
    
}

/*
 * Maps Table_SurveyPoint objects to a six-column SQLite table through greenDAO's AbstractDao.
 * Writes go through bindValues, reads go through readKey and the two readEntity overloads, and
 * updateKeyAfterInsert copies SQLite's new row id back onto the object. adddate is the only field
 * converted along the way: it is stored as milliseconds in an INTEGER column and rebuilt as a Date
 * on read. Properties, createTable, the bind indexes and the cursor offsets share one column
 * order.
 */
package com.obrivex.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TABLE__SURVEY_POINT".
 */
public class Table_SurveyPointDao extends AbstractDao<Table_SurveyPoint, Long> {

    public static final String TABLENAME = "TABLE__SURVEY_POINT";

    /**
     * Properties of entity Table_SurveyPoint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pointid = new Property(1, String.class, "pointid", false, "POINTID");
        public final static Property Pointname = new Property(2, String.class, "pointname", false, "POINTNAME");
        public final static Property Jingdu = new Property(3, String.class, "jingdu", false, "JINGDU");
        public final static Property Weidu = new Property(4, String.class, "weidu", false, "WEIDU");
        /**
         * The property type is java.util.Date even though the column is INTEGER; bindValues and
         * readEntity convert between the two.
         */
        public final static Property Adddate = new Property(5, java.util.Date.class, "adddate", false, "ADDDATE");
    }


    public Table_SurveyPointDao(DaoConfig config) {
        super(config);
    }
    
    public Table_SurveyPointDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns except _id are nullable; DaoUtil looks points up by POINTNAME.
        db.execSQL("CREATE TABLE " + constraint + "'TABLE__SURVEY_POINT' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'POINTID' TEXT," + // 1: pointid
                "'POINTNAME' TEXT," + // 2: pointname
                "'JINGDU' TEXT," + // 3: jingdu
                "'WEIDU' TEXT," + // 4: weidu
                "'ADDDATE' INTEGER);"); // 5: adddate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TABLE__SURVEY_POINT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Table_SurveyPoint entity) {
        // Without this reset, a null field below would leave the value bound for the previous
        // entity in its slot instead of SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound, the id parameter is NULL, and SQLite then picks the next row id for
            // the INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
 
        String pointid = entity.getPointid();
        if (pointid != null) {
            stmt.bindString(2, pointid);
        }
 
        String pointname = entity.getPointname();
        if (pointname != null) {
            stmt.bindString(3, pointname);
        }
 
        String jingdu = entity.getJingdu();
        if (jingdu != null) {
            stmt.bindString(4, jingdu);
        }
 
        String weidu = entity.getWeidu();
        if (weidu != null) {
            stmt.bindString(5, weidu);
        }
 
        java.util.Date adddate = entity.getAdddate();
        if (adddate != null) {
            // getTime gives milliseconds since the epoch, so a Date one second after the epoch is
            // stored as 1000. No time zone is kept.
            stmt.bindLong(6, adddate.getTime());
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Table_SurveyPoint readEntity(Cursor cursor, int offset) {
        // Builds a new object from six consecutive columns starting at offset. A NULL in any
        // column becomes null on the object rather than 0 or an empty string.
        Table_SurveyPoint entity = new Table_SurveyPoint(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pointid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pointname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jingdu
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // weidu
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // adddate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Table_SurveyPoint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPointid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPointname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJingdu(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWeidu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // The isNull check comes before the Date is built because getLong returns 0 for NULL,
        // which would otherwise turn a missing date into new Date(0).
        entity.setAdddate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Table_SurveyPoint entity, long rowId) {
        // Storing the row id on the entity ties this object to its row, so later updates rewrite
        // that row instead of inserting another.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Table_SurveyPoint entity) {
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

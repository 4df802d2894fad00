/*
 * Builds and versions the SQLite schema for 25 greenDAO tables, each owned by its own DAO class.
 * The static createAllTables and dropAllTables methods issue one DDL call per DAO. OpenHelper and
 * DevOpenHelper plug those methods into SQLiteOpenHelper's create and upgrade callbacks. The
 * DaoMaster constructor registers the same DAO classes over an open database, and newSession hands
 * the resulting configuration map to each DaoSession.
 */
package com.obrivex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster. Raising it makes SQLiteOpenHelper
     * call onUpgrade on devices whose stored database version is lower, for example 9 to 10.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO builds its own CREATE TABLE statement; ifNotExists decides whether an existing
        // table is skipped or causes an error.
        Table_SyndromicSurveillanceDao.createTable(db, ifNotExists);
        Table_ReturnInfoDao.createTable(db, ifNotExists);
        Table_ParamDao.createTable(db, ifNotExists);
        Table_ChiefdomDao.createTable(db, ifNotExists);
        Table_DiagnosisDao.createTable(db, ifNotExists);
        Table_officeDao.createTable(db, ifNotExists);
        Table_portDao.createTable(db, ifNotExists);
        Table_photoDao.createTable(db, ifNotExists);
        Table_MiceSurveyDao.createTable(db, ifNotExists);
        Table_MiceInfoDao.createTable(db, ifNotExists);
        Table_MicePetDao.createTable(db, ifNotExists);
        Table_SurveyPointDao.createTable(db, ifNotExists);
        Table_MiceTypeDao.createTable(db, ifNotExists);
        Table_MicePetTypeDao.createTable(db, ifNotExists);
        Table_CheckMethodDao.createTable(db, ifNotExists);
        Table_WenTypeDao.createTable(db, ifNotExists);
        Table_PersonDao.createTable(db, ifNotExists);
        Table_AdultMosquitoSurveyDao.createTable(db, ifNotExists);
        Table_AdultMInfoDao.createTable(db, ifNotExists);
        Table_MosquitoLarvaeSurveyDao.createTable(db, ifNotExists);
        Table_MosquitoEggsSurveyDao.createTable(db, ifNotExists);
        Table_TickSurveyDao.createTable(db, ifNotExists);
        Table_TickInfoDao.createTable(db, ifNotExists);
        TablePersonBaseDao.createTable(db, ifNotExists);
        TableReportParameterDao.createTable(db, ifNotExists);

    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // Covers the same 25 DAOs as createAllTables, so a drop followed by a create rebuilds
        // every table; with ifExists true, tables that are absent are skipped.
        Table_SyndromicSurveillanceDao.dropTable(db, ifExists);
        Table_ReturnInfoDao.dropTable(db, ifExists);
        Table_ParamDao.dropTable(db, ifExists);
        Table_ChiefdomDao.dropTable(db, ifExists);
        Table_DiagnosisDao.dropTable(db, ifExists);
        Table_officeDao.dropTable(db, ifExists);
        Table_portDao.dropTable(db, ifExists);
        Table_photoDao.dropTable(db, ifExists);
        Table_MiceSurveyDao.dropTable(db, ifExists);
        Table_MiceInfoDao.dropTable(db, ifExists);
        Table_MicePetDao.dropTable(db, ifExists);
        Table_SurveyPointDao.dropTable(db, ifExists);
        Table_MiceTypeDao.dropTable(db, ifExists);
        Table_MicePetTypeDao.dropTable(db, ifExists);
        Table_CheckMethodDao.dropTable(db, ifExists);
        Table_WenTypeDao.dropTable(db, ifExists);
        Table_PersonDao.dropTable(db, ifExists);
        Table_AdultMosquitoSurveyDao.dropTable(db, ifExists);
        Table_AdultMInfoDao.dropTable(db, ifExists);
        Table_MosquitoLarvaeSurveyDao.dropTable(db, ifExists);
        Table_MosquitoEggsSurveyDao.dropTable(db, ifExists);
        Table_TickSurveyDao.dropTable(db, ifExists);
        Table_TickInfoDao.dropTable(db, ifExists);
        TablePersonBaseDao.dropTable(db, ifExists);
        TableReportParameterDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because it implements only onCreate; each concrete subclass must supply
     * onUpgrade.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // The version is fixed to SCHEMA_VERSION, so callers cannot open the file at any other
            // version.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database file has no tables yet, so ifNotExists is false
            // and any table that already exists raises an error.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * Only passes its arguments to OpenHelper; the schema version still comes from
         * SCHEMA_VERSION.
         */
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // With ifExists true, a table that is missing from the old schema does not stop the
            // remaining drops.
            dropAllTables(db, true);
            // Rebuilds every table from the current DAO definitions. The ALTER steps below
            // therefore run on newly created tables, not on the old ones.
            this.onCreate(db);
            // The version blocks are checked one after another rather than as else-if branches. An
            // upgrade from version 7 runs both blocks, one from 8 runs only the second, and one
            // from 9 runs neither.
            if (oldVersion<8){
                // The table name is written out in each statement, while each column name is read
                // from the DAO's Properties, so the added column always matches the DAO's name for
                // it.
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.PatientID.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Noncommunicablediseases.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Changefrom.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Changeto.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Othermusculoskeletal.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Othereye.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Othergastrointestinal.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.Othersymptoms.columnName+" TEXT");
            }
            // Adds three more TEXT columns to the same table, using the same pattern as the block
            // above.
            if (oldVersion<9){
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.DateofMIR.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.CommonMedcine.columnName+" TEXT");
                db.execSQL("Alter table TABLE__SYNDROMIC_SURVEILLANCE add column "+ Table_SyndromicSurveillanceDao.Properties.OtherMedcine.columnName+" TEXT");
            }

        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The database must already be open, for example from an OpenHelper; this constructor
        // creates and upgrades no tables.
        super(db, SCHEMA_VERSION);
        // Each registration adds a configuration for one DAO to daoConfigMap. Sessions build their
        // DAOs from that map, so a DAO that is not listed here is not available from a session.
        registerDaoClass(Table_SyndromicSurveillanceDao.class);
        registerDaoClass(Table_ReturnInfoDao.class);
        registerDaoClass(Table_ParamDao.class);
        registerDaoClass(Table_ChiefdomDao.class);
        registerDaoClass(Table_DiagnosisDao.class);
        registerDaoClass(Table_officeDao.class);
        registerDaoClass(Table_portDao.class);
        registerDaoClass(Table_photoDao.class);
        registerDaoClass(Table_MiceSurveyDao.class);
        registerDaoClass(Table_MiceInfoDao.class);
        registerDaoClass(Table_MicePetDao.class);
        registerDaoClass(Table_SurveyPointDao.class);
        registerDaoClass(Table_MiceTypeDao.class);
        registerDaoClass(Table_MicePetTypeDao.class);
        registerDaoClass(Table_CheckMethodDao.class);
        registerDaoClass(Table_WenTypeDao.class);
        registerDaoClass(Table_PersonDao.class);
        registerDaoClass(Table_AdultMosquitoSurveyDao.class);
        registerDaoClass(Table_AdultMInfoDao.class);
        registerDaoClass(Table_MosquitoLarvaeSurveyDao.class);
        registerDaoClass(Table_MosquitoEggsSurveyDao.class);
        registerDaoClass(Table_TickSurveyDao.class);
        registerDaoClass(Table_TickInfoDao.class);
        registerDaoClass(TablePersonBaseDao.class);
        registerDaoClass(TableReportParameterDao.class);
    }
    
    /**
     * Uses IdentityScopeType.Session, so within one session, loading the same row twice is meant
     * to return the same entity object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller pick the identity scope. Every session shares the db and daoConfigMap set up
     * by the constructor.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

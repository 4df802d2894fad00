/*
 * Builds and holds one data-access object for each of 25 entity tables over a single SQLite
 * database, as a greenDAO session. The constructor takes the shared per-DAO configurations, clones
 * each one and gives the clone its own identity scope, then builds each DAO from its clone and
 * registers it under its entity class so the inherited generic session methods can find it. The
 * DaoConfig fields are kept so clear() can empty every identity scope, and the DAO fields back the
 * getters, which return the same instances for the life of the session.
 */
package com.obrivex.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Extends the library session, which keeps the database passed to super and the
 * entity-class-to-DAO map that registerDao fills; every field this class adds is final and
 * assigned once in the constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configurations taken from the map; each carries the identity scope
     * its DAO caches entities in, and clear() reaches those scopes through these fields rather
     * than through the DAOs.
     */
    private final DaoConfig table_SyndromicSurveillanceDaoConfig;
    private final DaoConfig table_ReturnInfoDaoConfig;
    private final DaoConfig table_ParamDaoConfig;
    private final DaoConfig table_ChiefdomDaoConfig;
    private final DaoConfig table_DiagnosisDaoConfig;
    private final DaoConfig table_officeDaoConfig;
    private final DaoConfig table_portDaoConfig;
    private final DaoConfig table_photoDaoConfig;
    private final DaoConfig table_MiceSurveyDaoConfig;
    private final DaoConfig table_MiceInfoDaoConfig;
    private final DaoConfig table_MicePetDaoConfig;
    private final DaoConfig table_SurveyPointDaoConfig;
    private final DaoConfig table_MiceTypeDaoConfig;
    private final DaoConfig table_MicePetTypeDaoConfig;
    private final DaoConfig table_CheckMethodDaoConfig;
    private final DaoConfig table_WenTypeDaoConfig;
    private final DaoConfig table_PersonDaoConfig;
    private final DaoConfig table_AdultMosquitoSurveyDaoConfig;
    private final DaoConfig table_AdultMInfoDaoConfig;
    private final DaoConfig table_MosquitoLarvaeSurveyDaoConfig;
    private final DaoConfig table_MosquitoEggsSurveyDaoConfig;
    private final DaoConfig table_TickSurveyDaoConfig;
    private final DaoConfig table_TickInfoDaoConfig;
    private final DaoConfig tablePersonBaseDaoConfig;
    private final DaoConfig tableReportParameterDaoConfig;

    /**
     * One DAO per table, created in the constructor only after its config's identity scope has
     * been set up; the getters hand out these same instances.
     */
    private final Table_SyndromicSurveillanceDao table_SyndromicSurveillanceDao;
    private final Table_ReturnInfoDao table_ReturnInfoDao;
    private final Table_ParamDao table_ParamDao;
    private final Table_ChiefdomDao table_ChiefdomDao;
    private final Table_DiagnosisDao table_DiagnosisDao;
    private final Table_officeDao table_officeDao;
    private final Table_portDao table_portDao;
    private final Table_photoDao table_photoDao;
    private final Table_MiceSurveyDao table_MiceSurveyDao;
    private final Table_MiceInfoDao table_MiceInfoDao;
    private final Table_MicePetDao table_MicePetDao;
    private final Table_SurveyPointDao table_SurveyPointDao;
    private final Table_MiceTypeDao table_MiceTypeDao;
    private final Table_MicePetTypeDao table_MicePetTypeDao;
    private final Table_CheckMethodDao table_CheckMethodDao;
    private final Table_WenTypeDao table_WenTypeDao;
    private final Table_PersonDao table_PersonDao;
    private final Table_AdultMosquitoSurveyDao table_AdultMosquitoSurveyDao;
    private final Table_AdultMInfoDao table_AdultMInfoDao;
    private final Table_MosquitoLarvaeSurveyDao table_MosquitoLarvaeSurveyDao;
    private final Table_MosquitoEggsSurveyDao table_MosquitoEggsSurveyDao;
    private final Table_TickSurveyDao table_TickSurveyDao;
    private final Table_TickInfoDao table_TickInfoDao;
    private final TablePersonBaseDao tablePersonBaseDao;
    private final TableReportParameterDao tableReportParameterDao;

    /**
     * Expects daoConfigMap to hold an entry for every one of the 25 DAO classes used below: a
     * missing key makes get return null and the clone call throw NullPointerException before the
     * session exists. The type argument picks the identity-scope kind for every config, so all
     * tables in one session share the same caching policy.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the library base class, which the inherited generic operations run
        // against.
        super(db);

        // Cloning leaves the map's config untouched, so the same map can seed further sessions,
        // each getting its own identity scope and not sharing cached entities with the others.
        table_SyndromicSurveillanceDaoConfig = daoConfigMap.get(Table_SyndromicSurveillanceDao.class).clone();
        // Must run before the matching DAO is built below, because the library's DAO constructor
        // reads the identity scope from the config it is given.
        table_SyndromicSurveillanceDaoConfig.initIdentityScope(type);

        table_ReturnInfoDaoConfig = daoConfigMap.get(Table_ReturnInfoDao.class).clone();
        table_ReturnInfoDaoConfig.initIdentityScope(type);

        table_ParamDaoConfig = daoConfigMap.get(Table_ParamDao.class).clone();
        table_ParamDaoConfig.initIdentityScope(type);

        table_ChiefdomDaoConfig = daoConfigMap.get(Table_ChiefdomDao.class).clone();
        table_ChiefdomDaoConfig.initIdentityScope(type);

        table_DiagnosisDaoConfig = daoConfigMap.get(Table_DiagnosisDao.class).clone();
        table_DiagnosisDaoConfig.initIdentityScope(type);

        table_officeDaoConfig = daoConfigMap.get(Table_officeDao.class).clone();
        table_officeDaoConfig.initIdentityScope(type);

        table_portDaoConfig = daoConfigMap.get(Table_portDao.class).clone();
        table_portDaoConfig.initIdentityScope(type);

        table_photoDaoConfig = daoConfigMap.get(Table_photoDao.class).clone();
        table_photoDaoConfig.initIdentityScope(type);

        table_MiceSurveyDaoConfig = daoConfigMap.get(Table_MiceSurveyDao.class).clone();
        table_MiceSurveyDaoConfig.initIdentityScope(type);

        table_MiceInfoDaoConfig = daoConfigMap.get(Table_MiceInfoDao.class).clone();
        table_MiceInfoDaoConfig.initIdentityScope(type);

        table_MicePetDaoConfig = daoConfigMap.get(Table_MicePetDao.class).clone();
        table_MicePetDaoConfig.initIdentityScope(type);

        table_SurveyPointDaoConfig = daoConfigMap.get(Table_SurveyPointDao.class).clone();
        table_SurveyPointDaoConfig.initIdentityScope(type);

        table_MiceTypeDaoConfig = daoConfigMap.get(Table_MiceTypeDao.class).clone();
        table_MiceTypeDaoConfig.initIdentityScope(type);

        table_MicePetTypeDaoConfig = daoConfigMap.get(Table_MicePetTypeDao.class).clone();
        table_MicePetTypeDaoConfig.initIdentityScope(type);

        table_CheckMethodDaoConfig = daoConfigMap.get(Table_CheckMethodDao.class).clone();
        table_CheckMethodDaoConfig.initIdentityScope(type);

        table_WenTypeDaoConfig = daoConfigMap.get(Table_WenTypeDao.class).clone();
        table_WenTypeDaoConfig.initIdentityScope(type);

        table_PersonDaoConfig = daoConfigMap.get(Table_PersonDao.class).clone();
        table_PersonDaoConfig.initIdentityScope(type);

        table_AdultMosquitoSurveyDaoConfig = daoConfigMap.get(Table_AdultMosquitoSurveyDao.class).clone();
        table_AdultMosquitoSurveyDaoConfig.initIdentityScope(type);

        table_AdultMInfoDaoConfig = daoConfigMap.get(Table_AdultMInfoDao.class).clone();
        table_AdultMInfoDaoConfig.initIdentityScope(type);

        table_MosquitoLarvaeSurveyDaoConfig = daoConfigMap.get(Table_MosquitoLarvaeSurveyDao.class).clone();
        table_MosquitoLarvaeSurveyDaoConfig.initIdentityScope(type);

        table_MosquitoEggsSurveyDaoConfig = daoConfigMap.get(Table_MosquitoEggsSurveyDao.class).clone();
        table_MosquitoEggsSurveyDaoConfig.initIdentityScope(type);

        table_TickSurveyDaoConfig = daoConfigMap.get(Table_TickSurveyDao.class).clone();
        table_TickSurveyDaoConfig.initIdentityScope(type);

        table_TickInfoDaoConfig = daoConfigMap.get(Table_TickInfoDao.class).clone();
        table_TickInfoDaoConfig.initIdentityScope(type);

        tablePersonBaseDaoConfig = daoConfigMap.get(TablePersonBaseDao.class).clone();
        tablePersonBaseDaoConfig.initIdentityScope(type);

        tableReportParameterDaoConfig = daoConfigMap.get(TableReportParameterDao.class).clone();
        tableReportParameterDaoConfig.initIdentityScope(type);

        // Each DAO receives its cloned config and this session, which the library's DAO keeps. All
        // 25 configs are already initialized at this point, which is why the whole config block
        // comes before any DAO construction.
        table_SyndromicSurveillanceDao = new Table_SyndromicSurveillanceDao(table_SyndromicSurveillanceDaoConfig, this);
        table_ReturnInfoDao = new Table_ReturnInfoDao(table_ReturnInfoDaoConfig, this);
        table_ParamDao = new Table_ParamDao(table_ParamDaoConfig, this);
        table_ChiefdomDao = new Table_ChiefdomDao(table_ChiefdomDaoConfig, this);
        table_DiagnosisDao = new Table_DiagnosisDao(table_DiagnosisDaoConfig, this);
        table_officeDao = new Table_officeDao(table_officeDaoConfig, this);
        table_portDao = new Table_portDao(table_portDaoConfig, this);
        table_photoDao = new Table_photoDao(table_photoDaoConfig, this);
        table_MiceSurveyDao = new Table_MiceSurveyDao(table_MiceSurveyDaoConfig, this);
        table_MiceInfoDao = new Table_MiceInfoDao(table_MiceInfoDaoConfig, this);
        table_MicePetDao = new Table_MicePetDao(table_MicePetDaoConfig, this);
        table_SurveyPointDao = new Table_SurveyPointDao(table_SurveyPointDaoConfig, this);
        table_MiceTypeDao = new Table_MiceTypeDao(table_MiceTypeDaoConfig, this);
        table_MicePetTypeDao = new Table_MicePetTypeDao(table_MicePetTypeDaoConfig, this);
        table_CheckMethodDao = new Table_CheckMethodDao(table_CheckMethodDaoConfig, this);
        table_WenTypeDao = new Table_WenTypeDao(table_WenTypeDaoConfig, this);
        table_PersonDao = new Table_PersonDao(table_PersonDaoConfig, this);
        table_AdultMosquitoSurveyDao = new Table_AdultMosquitoSurveyDao(table_AdultMosquitoSurveyDaoConfig, this);
        table_AdultMInfoDao = new Table_AdultMInfoDao(table_AdultMInfoDaoConfig, this);
        table_MosquitoLarvaeSurveyDao = new Table_MosquitoLarvaeSurveyDao(table_MosquitoLarvaeSurveyDaoConfig, this);
        table_MosquitoEggsSurveyDao = new Table_MosquitoEggsSurveyDao(table_MosquitoEggsSurveyDaoConfig, this);
        table_TickSurveyDao = new Table_TickSurveyDao(table_TickSurveyDaoConfig, this);
        table_TickInfoDao = new Table_TickInfoDao(table_TickInfoDaoConfig, this);
        tablePersonBaseDao = new TablePersonBaseDao(tablePersonBaseDaoConfig, this);
        tableReportParameterDao = new TableReportParameterDao(tableReportParameterDaoConfig, this);

        // Registration keys are entity classes, not DAO classes: inherited generic operations such
        // as insert or load look up the DAO by the entity's class, so an entity type left out here
        // would fail in those calls even though its getter below still works.
        registerDao(Table_SyndromicSurveillance.class, table_SyndromicSurveillanceDao);
        registerDao(Table_ReturnInfo.class, table_ReturnInfoDao);
        registerDao(Table_Param.class, table_ParamDao);
        registerDao(Table_Chiefdom.class, table_ChiefdomDao);
        registerDao(Table_Diagnosis.class, table_DiagnosisDao);
        registerDao(Table_office.class, table_officeDao);
        registerDao(Table_port.class, table_portDao);
        registerDao(Table_photo.class, table_photoDao);
        registerDao(Table_MiceSurvey.class, table_MiceSurveyDao);
        registerDao(Table_MiceInfo.class, table_MiceInfoDao);
        registerDao(Table_MicePet.class, table_MicePetDao);
        registerDao(Table_SurveyPoint.class, table_SurveyPointDao);
        registerDao(Table_MiceType.class, table_MiceTypeDao);
        registerDao(Table_MicePetType.class, table_MicePetTypeDao);
        registerDao(Table_CheckMethod.class, table_CheckMethodDao);
        registerDao(Table_WenType.class, table_WenTypeDao);
        registerDao(Table_Person.class, table_PersonDao);
        registerDao(Table_AdultMosquitoSurvey.class, table_AdultMosquitoSurveyDao);
        registerDao(Table_AdultMInfo.class, table_AdultMInfoDao);
        registerDao(Table_MosquitoLarvaeSurvey.class, table_MosquitoLarvaeSurveyDao);
        registerDao(Table_MosquitoEggsSurvey.class, table_MosquitoEggsSurveyDao);
        registerDao(Table_TickSurvey.class, table_TickSurveyDao);
        registerDao(Table_TickInfo.class, table_TickInfoDao);
        registerDao(TablePersonBase.class, tablePersonBaseDao);
        // After this last call the base-class map holds 25 entries, one for each distinct entity
        // class registered above.
        registerDao(TableReportParameter.class, tableReportParameterDao);
    }

    /**
     * Empties the entity cache of every table in this session without touching the database, so
     * later loads build objects from the rows again instead of returning instances cached earlier.
     * It goes through the configs because the scope object lives there; each DAO holds that same
     * scope instance, so it sees the cleared cache immediately.
     */
    public void clear() {
        table_SyndromicSurveillanceDaoConfig.getIdentityScope().clear();
        table_ReturnInfoDaoConfig.getIdentityScope().clear();
        table_ParamDaoConfig.getIdentityScope().clear();
        table_ChiefdomDaoConfig.getIdentityScope().clear();
        table_DiagnosisDaoConfig.getIdentityScope().clear();
        table_officeDaoConfig.getIdentityScope().clear();
        table_portDaoConfig.getIdentityScope().clear();
        table_photoDaoConfig.getIdentityScope().clear();
        table_MiceSurveyDaoConfig.getIdentityScope().clear();
        table_MiceInfoDaoConfig.getIdentityScope().clear();
        table_MicePetDaoConfig.getIdentityScope().clear();
        table_SurveyPointDaoConfig.getIdentityScope().clear();
        table_MiceTypeDaoConfig.getIdentityScope().clear();
        table_MicePetTypeDaoConfig.getIdentityScope().clear();
        table_CheckMethodDaoConfig.getIdentityScope().clear();
        table_WenTypeDaoConfig.getIdentityScope().clear();
        table_PersonDaoConfig.getIdentityScope().clear();
        table_AdultMosquitoSurveyDaoConfig.getIdentityScope().clear();
        table_AdultMInfoDaoConfig.getIdentityScope().clear();
        table_MosquitoLarvaeSurveyDaoConfig.getIdentityScope().clear();
        table_MosquitoEggsSurveyDaoConfig.getIdentityScope().clear();
        table_TickSurveyDaoConfig.getIdentityScope().clear();
        table_TickInfoDaoConfig.getIdentityScope().clear();
        tablePersonBaseDaoConfig.getIdentityScope().clear();
        tableReportParameterDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the single DAO built in the constructor for this table; repeated calls give the same
     * object, whose cache is this session's scope, so entities loaded through it are the ones
     * clear() drops.
     */
    public Table_SyndromicSurveillanceDao getTable_SyndromicSurveillanceDao() {
        return table_SyndromicSurveillanceDao;
    }

    public Table_ReturnInfoDao getTable_ReturnInfoDao() {
        return table_ReturnInfoDao;
    }

    public Table_ParamDao getTable_ParamDao() {
        return table_ParamDao;
    }

    public Table_ChiefdomDao getTable_ChiefdomDao() {
        return table_ChiefdomDao;
    }

    public Table_DiagnosisDao getTable_DiagnosisDao() {
        return table_DiagnosisDao;
    }

    public Table_officeDao getTable_officeDao() {
        return table_officeDao;
    }

    public Table_portDao getTable_portDao() {
        return table_portDao;
    }

    public Table_photoDao getTable_photoDao() {
        return table_photoDao;
    }

    public Table_MiceSurveyDao getTable_MiceSurveyDao() {
        return table_MiceSurveyDao;
    }

    public Table_MiceInfoDao getTable_MiceInfoDao() {
        return table_MiceInfoDao;
    }

    public Table_MicePetDao getTable_MicePetDao() {
        return table_MicePetDao;
    }

    public Table_SurveyPointDao getTable_SurveyPointDao() {
        return table_SurveyPointDao;
    }

    public Table_MiceTypeDao getTable_MiceTypeDao() {
        return table_MiceTypeDao;
    }

    public Table_MicePetTypeDao getTable_MicePetTypeDao() {
        return table_MicePetTypeDao;
    }

    public Table_CheckMethodDao getTable_CheckMethodDao() {
        return table_CheckMethodDao;
    }

    public Table_WenTypeDao getTable_WenTypeDao() {
        return table_WenTypeDao;
    }

    public Table_PersonDao getTable_PersonDao() {
        return table_PersonDao;
    }

    public Table_AdultMosquitoSurveyDao getTable_AdultMosquitoSurveyDao() {
        return table_AdultMosquitoSurveyDao;
    }

    public Table_AdultMInfoDao getTable_AdultMInfoDao() {
        return table_AdultMInfoDao;
    }

    public Table_MosquitoLarvaeSurveyDao getTable_MosquitoLarvaeSurveyDao() {
        return table_MosquitoLarvaeSurveyDao;
    }

    public Table_MosquitoEggsSurveyDao getTable_MosquitoEggsSurveyDao() {
        return table_MosquitoEggsSurveyDao;
    }

    public Table_TickSurveyDao getTable_TickSurveyDao() {
        return table_TickSurveyDao;
    }

    public Table_TickInfoDao getTable_TickInfoDao() {
        return table_TickInfoDao;
    }

    public TablePersonBaseDao getTablePersonBaseDao() {
        return tablePersonBaseDao;
    }

    /**
     * Like the other getters this is a plain field read with no lazy creation, so every DAO is
     * usable as soon as the constructor returns.
     */
    public TableReportParameterDao getTableReportParameterDao() {
        return tableReportParameterDao;
    }

}

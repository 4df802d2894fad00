/*
 * Carries code tables as lists and writes them into local storage through refreshLocalParams,
 * which replaces each table's rows with the list given for it. The lists are held by reference
 * through plain setters. A list left null makes refreshLocalParams skip its table so the existing
 * rows stay, while an empty list clears that table. Tables are replaced one after another in a
 * fixed order, each with its own delete and insert calls.
 */
package com.obrivex.syndromicsurveillance.model;

import com.obrivex.dao.TableReportParameter;
import com.obrivex.dao.TableReportParameterDao;
import com.obrivex.dao.Table_CheckMethod;
import com.obrivex.dao.Table_CheckMethodDao;
import com.obrivex.dao.Table_Chiefdom;
import com.obrivex.dao.Table_ChiefdomDao;
import com.obrivex.dao.Table_Diagnosis;
import com.obrivex.dao.Table_DiagnosisDao;
import com.obrivex.dao.Table_MicePetType;
import com.obrivex.dao.Table_MicePetTypeDao;
import com.obrivex.dao.Table_MiceType;
import com.obrivex.dao.Table_MiceTypeDao;
import com.obrivex.dao.Table_Param;
import com.obrivex.dao.Table_ParamDao;
import com.obrivex.dao.Table_SurveyPoint;
import com.obrivex.dao.Table_SurveyPointDao;
import com.obrivex.dao.Table_SyndromicSurveillanceDao;
import com.obrivex.dao.Table_WenType;
import com.obrivex.dao.Table_WenTypeDao;
import com.obrivex.dao.Table_office;
import com.obrivex.dao.Table_officeDao;
import com.obrivex.dao.Table_port;
import com.obrivex.dao.Table_portDao;

import java.util.List;

/**
 * No constructor and no field initializers, so every list starts null, which refreshLocalParams
 * treats as nothing to replace.
 */
public class InitialParams {
    /**
     * The fields have package access, so code in the same package can read or replace the lists
     * without going through the setters.
     */
    List<Table_Chiefdom> ChiefdomInfo;
    List<Table_Diagnosis> diagnosis;
    List<Table_Param> param;
    List<Table_office> office;
    List<Table_port> port;
    List<Table_MiceType> miceInfo;
    List<Table_MicePetType> petInfo;
    List<Table_CheckMethod> checkMethod;
    List<Table_WenType> wenInfo;
    List<Table_SurveyPoint> surveyPoint;
    List<TableReportParameter> reportParameter;
    //刷新代码表
    public void refreshLocalParams(Table_SyndromicSurveillanceDao daoSession, Table_DiagnosisDao diagnosisDao, Table_ChiefdomDao chiefdomDao, Table_officeDao officeDao, Table_ParamDao paramDao, Table_portDao portDao, Table_CheckMethodDao checkMethodDao, Table_MiceTypeDao miceTypeDao,
                                   Table_MicePetTypeDao micePetTypeDao, Table_WenTypeDao wenTypeDao, Table_SurveyPointDao surveyPointDao, TableReportParameterDao reportParameterDao){
        // The null check guards the deletion too. Without it, the parameter table would be cleared
        // before the missing list ever reached insertInTx.
        if (getParam()!=null){
            // Clearing first means the table ends up holding exactly the given list; rows not
            // present in it are dropped rather than merged.
            paramDao.deleteAll();//删除参数
            // Runs only after deleteAll has finished. If this insert throws, the table stays
            // emptied, the later tables in this method are not touched, and nothing earlier is
            // rolled back.
            paramDao.insertInTx(getParam());
        }

        if (getChiefdomInfo()!=null){
            chiefdomDao.deleteAll();//删除乡镇资料
            chiefdomDao.insertInTx(getChiefdomInfo());//添加乡镇资料
        }
        // An empty but non-null list still passes this check, so deleteAll runs and the diagnosis
        // table ends up with no rows.
        if (getDiagnosis()!=null){
            diagnosisDao.deleteAll();//删除诊断资料
            diagnosisDao.insertInTx(getDiagnosis());
        }
        if (getOffice()!=null){
            officeDao.deleteAll();
            officeDao.insertInTx(getOffice());
        }

        if (getPort()!=null){
            portDao.deleteAll();
            portDao.insertInTx(getPort());
        }
        if (getCheckMethod()!=null){
            checkMethodDao.deleteAll();
            checkMethodDao.insertInTx(getCheckMethod());
        }
        if (getMiceInfo()!=null){
            miceTypeDao.deleteAll();
            miceTypeDao.insertInTx(getMiceInfo());
        }
        if (getPetInfo()!=null){
            micePetTypeDao.deleteAll();
            micePetTypeDao.insertInTx(getPetInfo());
        }
        if (getWenInfo()!=null){
            wenTypeDao.deleteAll();
            wenTypeDao.insertInTx(getWenInfo());
        }
        if (getSurveyPoint()!=null){
            surveyPointDao.deleteAll();
            surveyPointDao.insertInTx(getSurveyPoint());
        }
        // Each block checks only its own list, so an object with only reportParameter set changes
        // just this table and leaves the other ten as they were.
        if (getReportParameter()!=null){
            reportParameterDao.deleteAll();
            reportParameterDao.insertInTx(getReportParameter());
        }
    }

    /**
     * Returns the stored reference itself, so changes made to the returned list are visible
     * through this object too.
     */
    public List<Table_SurveyPoint> getSurveyPoint() {
        return surveyPoint;
    }

    public void setSurveyPoint(List<Table_SurveyPoint> surveyPoint) {
        this.surveyPoint = surveyPoint;
    }

    public List<Table_CheckMethod> getCheckMethod() {
        return checkMethod;
    }

    public void setCheckMethod(List<Table_CheckMethod> checkMethod) {
        this.checkMethod = checkMethod;
    }

    public List<Table_MiceType> getMiceInfo() {
        return miceInfo;
    }

    public void setMiceInfo(List<Table_MiceType> miceInfo) {
        this.miceInfo = miceInfo;
    }

    public List<Table_MicePetType> getPetInfo() {
        return petInfo;
    }

    public void setPetInfo(List<Table_MicePetType> petInfo) {
        this.petInfo = petInfo;
    }

    public List<Table_WenType> getWenInfo() {
        return wenInfo;
    }

    public void setWenInfo(List<Table_WenType> wenInfo) {
        this.wenInfo = wenInfo;
    }

    public List<Table_port> getPort() {
        return port;
    }

    public void setPort(List<Table_port> port) {
        this.port = port;
    }

    public List<Table_office> getOffice() {
        return office;
    }

    public void setOffice(List<Table_office> office) {
        this.office = office;
    }

    public List<Table_Param> getParam() {
        return param;
    }

    public void setParam(List<Table_Param> param) {
        this.param = param;
    }

    public List<Table_Chiefdom> getChiefdomInfo() {
        return ChiefdomInfo;
    }

    public void setChiefdomInfo(List<Table_Chiefdom> chiefdomInfo) {
        ChiefdomInfo = chiefdomInfo;
    }

    public List<Table_Diagnosis> getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(List<Table_Diagnosis> diagnosis) {
        this.diagnosis = diagnosis;
    }

    public List<TableReportParameter> getReportParameter() {
        return reportParameter;
    }

    /**
     * Keeps the caller's list reference; later edits to that list are what refreshLocalParams will
     * insert.
     */
    public void setReportParameter(List<TableReportParameter> reportParameter) {
        this.reportParameter = reportParameter;
    }
}

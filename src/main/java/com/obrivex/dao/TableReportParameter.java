package com.obrivex.dao;

/**
 * Entity for TABLE_REPORT_PARAMETER, filled from the "reportParameter" list of the initial
 * parameters. id is an ordinary UNIQUE text column, not a primary key, so the DAO has no key.
 */
public class TableReportParameter {

    /**
     * All seven fields are Strings and may be null; sort holds numeric text and symptom a
     * comma-separated list.
     */
    private String id;
    private String clazz;
    private String name;
    private String symptom;
    private String flag;
    private String sort;
    private String memo;

    public TableReportParameter() {
    }

    /**
     * Argument order follows the column ordinals 0 to 6 that TableReportParameterDao.readEntity
     * passes in.
     */
    public TableReportParameter(String id, String clazz, String name, String symptom, String flag, String sort, String memo) {
        this.id = id;
        this.clazz = clazz;
        this.name = name;
        this.symptom = symptom;
        this.flag = flag;
        this.sort = sort;
        this.memo = memo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

}

package com.obrivex.dao;

/**
 * Entity for TABLE__PARAM, the general option lists (gender, occupation, symptoms, weather and
 * so on) filled from the "param" list of the initial parameters. Rows are grouped by clazz; it
 * has no key field.
 */
public class Table_Param {

    /**
     * Every field may be null; the DAO binds each one behind a null check.
     */
    private String clazz;
    private String name;
    private String value;
    private String father;
    /**
     * Numeric text; callers sort with Integer.parseInt on it.
     */
    private String sort;
    private String memo;

    public Table_Param() {
    }

    /**
     * Argument order follows the column ordinals 0 to 5 that Table_ParamDao.readEntity passes in.
     */
    public Table_Param(String clazz, String name, String value, String father, String sort, String memo) {
        this.clazz = clazz;
        this.name = name;
        this.value = value;
        this.father = father;
        this.sort = sort;
        this.memo = memo;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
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

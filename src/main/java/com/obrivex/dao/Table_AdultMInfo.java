/*
 * Holds one row of TABLE__ADULT_MINFO as plain fields with getters and setters, which
 * Table_AdultMInfoDao fills from cursors and binds into statements. The id is a boxed Long and the
 * counts are boxed Integers, so null can mean an unset value distinct from zero. The full
 * constructor takes its arguments in the same order as the table's columns, and the DAO's
 * readEntity relies on that order.
 */
package com.obrivex.dao;

import java.util.Date;

/**
 * Entity mapped to table "TABLE__ADULT_MINFO".
 */
public class Table_AdultMInfo {

    /**
     * Null until the first insert, after which the DAO sets it to the SQLite row id. A non-null
     * value is bound as an explicit _id on insert.
     */
    private Long id;
    /**
     * adultmid, tableid and adultmcode are NOT NULL in the table, and the DAO binds them without a
     * null check, so all three must be set before an insert or update.
     */
    private String adultmid;
    private String tableid;
    private String adultmcode;
    private String adultmtype;
    /**
     * The DAO stores null as SQL NULL and 0 as the number 0, so the two stay distinguishable after
     * a round trip.
     */
    private Integer adultmtestunit;
    private Integer adultmfemalenumber;
    private Integer adultmmalenumber;
    private Integer adultmalphavirusnumber;
    private String adultmalphavirusmethod;
    private Integer adultmflavivirusnumber;
    private String adultmflavivirusmethod;
    private Integer adultmplasmodiumnumber;
    private String adultmplasmodiummethod;
    private String memo;
    /**
     * The DAO stores this as getTime() milliseconds in an INTEGER column. The reference is kept as
     * given, so changing the Date object afterwards also changes this entity's value.
     */
    private Date adddate;

    /**
     * Leaves every field null. The three required strings must be set through their setters before
     * the DAO can bind this entity.
     */
    public Table_AdultMInfo() {
    }

    /**
     * Sets only the key, leaving every other field null.
     */
    public Table_AdultMInfo(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow column positions 0 to 15 exactly, because the DAO passes cursor values
     * positionally. Reordering them here without changing readEntity would put values into the
     * wrong fields.
     */
    public Table_AdultMInfo(Long id, String adultmid, String tableid, String adultmcode, String adultmtype, Integer adultmtestunit, Integer adultmfemalenumber, Integer adultmmalenumber, Integer adultmalphavirusnumber, String adultmalphavirusmethod, Integer adultmflavivirusnumber, String adultmflavivirusmethod, Integer adultmplasmodiumnumber, String adultmplasmodiummethod, String memo, Date adddate) {
        this.id = id;
        this.adultmid = adultmid;
        this.tableid = tableid;
        this.adultmcode = adultmcode;
        this.adultmtype = adultmtype;
        this.adultmtestunit = adultmtestunit;
        this.adultmfemalenumber = adultmfemalenumber;
        this.adultmmalenumber = adultmmalenumber;
        this.adultmalphavirusnumber = adultmalphavirusnumber;
        this.adultmalphavirusmethod = adultmalphavirusmethod;
        this.adultmflavivirusnumber = adultmflavivirusnumber;
        this.adultmflavivirusmethod = adultmflavivirusmethod;
        this.adultmplasmodiumnumber = adultmplasmodiumnumber;
        this.adultmplasmodiummethod = adultmplasmodiummethod;
        this.memo = memo;
        this.adddate = adddate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdultmid() {
        return adultmid;
    }

    public void setAdultmid(String adultmid) {
        this.adultmid = adultmid;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public String getAdultmcode() {
        return adultmcode;
    }

    public void setAdultmcode(String adultmcode) {
        this.adultmcode = adultmcode;
    }

    public String getAdultmtype() {
        return adultmtype;
    }

    public void setAdultmtype(String adultmtype) {
        this.adultmtype = adultmtype;
    }

    public Integer getAdultmtestunit() {
        return adultmtestunit;
    }

    public void setAdultmtestunit(Integer adultmtestunit) {
        this.adultmtestunit = adultmtestunit;
    }

    public Integer getAdultmfemalenumber() {
        return adultmfemalenumber;
    }

    public void setAdultmfemalenumber(Integer adultmfemalenumber) {
        this.adultmfemalenumber = adultmfemalenumber;
    }

    public Integer getAdultmmalenumber() {
        return adultmmalenumber;
    }

    public void setAdultmmalenumber(Integer adultmmalenumber) {
        this.adultmmalenumber = adultmmalenumber;
    }

    public Integer getAdultmalphavirusnumber() {
        return adultmalphavirusnumber;
    }

    public void setAdultmalphavirusnumber(Integer adultmalphavirusnumber) {
        this.adultmalphavirusnumber = adultmalphavirusnumber;
    }

    public String getAdultmalphavirusmethod() {
        return adultmalphavirusmethod;
    }

    public void setAdultmalphavirusmethod(String adultmalphavirusmethod) {
        this.adultmalphavirusmethod = adultmalphavirusmethod;
    }

    public Integer getAdultmflavivirusnumber() {
        return adultmflavivirusnumber;
    }

    public void setAdultmflavivirusnumber(Integer adultmflavivirusnumber) {
        this.adultmflavivirusnumber = adultmflavivirusnumber;
    }

    public String getAdultmflavivirusmethod() {
        return adultmflavivirusmethod;
    }

    public void setAdultmflavivirusmethod(String adultmflavivirusmethod) {
        this.adultmflavivirusmethod = adultmflavivirusmethod;
    }

    public Integer getAdultmplasmodiumnumber() {
        return adultmplasmodiumnumber;
    }

    public void setAdultmplasmodiumnumber(Integer adultmplasmodiumnumber) {
        this.adultmplasmodiumnumber = adultmplasmodiumnumber;
    }

    public String getAdultmplasmodiummethod() {
        return adultmplasmodiummethod;
    }

    public void setAdultmplasmodiummethod(String adultmplasmodiummethod) {
        this.adultmplasmodiummethod = adultmplasmodiummethod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Date getAdddate() {
        return adddate;
    }

    /**
     * Stores the caller's Date reference as given, so later changes to that object show up in this
     * entity.
     */
    public void setAdddate(Date adddate) {
        this.adddate = adddate;
    }

}

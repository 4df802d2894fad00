/*
 * Holds one survey record in memory as a plain mutable object whose fields line up one to one with
 * the columns of TABLE__MICE_SURVEY. Table_MiceSurveyDao builds instances with the full
 * constructor when reading rows, fills them through the setters when refreshing, and reads them
 * through the getters when binding an insert or update. No field is validated here. The NOT NULL
 * rules live in the table schema, and a missing value only surfaces when the DAO binds it.
 */
package com.obrivex.dao;

import java.util.Date;

/**
 * Entity mapped to table "TABLE__MICE_SURVEY".
 */
public class Table_MiceSurvey  {

    /**
     * Stays null until the row is inserted; the DAO then writes the generated row id back through
     * setId. A non-null value is bound as the _id primary key.
     */
    private Long id;
    /**
     * Its column is NOT NULL UNIQUE, so two surveys that share a tableid cannot both be inserted.
     */
    private String tableid;
    private String tabletype;
    private String pointid;
    private String tablecode;
    /**
     * Dates are kept as Date objects but stored as their getTime() milliseconds. Begindate,
     * enddate and adddate must all be non-null before an insert, or the binding call throws a
     * NullPointerException.
     */
    private java.util.Date begindate;
    private java.util.Date enddate;
    private String weather;
    private String windspeed;
    private String temperature;
    private String windspeedunit;
    private String humidity;
    private String condition;
    /**
     * Primitive counters default to 0 when an object is built with one of the shorter
     * constructors, so they are never null and always bind as a number.
     */
    private int useshujia;
    private int useshulong;
    private int usenianshuban;
    private int recycleshujia;
    private int recycleshulong;
    private int recyclenianshuban;
    private int capturecount;
    private String addperson;
    private java.util.Date adddate;
    private String state;
    /**
     * Photo1 to photo3 and memo are the optional text columns. A null here is stored as SQL NULL
     * and read back as null.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String memo;
    /**
     * A three-state flag: null stays NULL in the table, while true and false are stored as 1 and
     * 0.
     */
    private Boolean isUploaded;

    /**
     * Leaves every object field null and every int field 0. Such an instance cannot be inserted
     * until the NOT NULL fields are set.
     */
    public Table_MiceSurvey() {
    }

    public Table_MiceSurvey(Long id) {
        this.id = id;
    }
    

    /**
     * The argument order follows column ordinals 0 to 27, which is how readEntity in the DAO calls
     * it. Swapping two parameters of the same type would silently put values in the wrong fields.
     */
    public Table_MiceSurvey(Long id, String tableid, String tabletype, String pointid, String tablecode, java.util.Date begindate, java.util.Date enddate, String weather, String windspeed, String temperature, String windspeedunit, String humidity, String condition, int useshujia, int useshulong, int usenianshuban, int recycleshujia, int recycleshulong, int recyclenianshuban, int capturecount, String addperson, java.util.Date adddate, String state, String photo1, String photo2, String photo3, String memo, Boolean isUploaded) {
        this.id = id;
        this.tableid = tableid;
        this.tabletype = tabletype;
        this.pointid = pointid;
        this.tablecode = tablecode;
        this.begindate = begindate;
        this.enddate = enddate;
        this.weather = weather;
        this.windspeed = windspeed;
        this.temperature = temperature;
        this.windspeedunit = windspeedunit;
        this.humidity = humidity;
        this.condition = condition;
        this.useshujia = useshujia;
        this.useshulong = useshulong;
        this.usenianshuban = usenianshuban;
        this.recycleshujia = recycleshujia;
        this.recycleshulong = recycleshulong;
        this.recyclenianshuban = recyclenianshuban;
        this.capturecount = capturecount;
        this.addperson = addperson;
        this.adddate = adddate;
        this.state = state;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.memo = memo;
        this.isUploaded = isUploaded;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public String getTabletype() {
        return tabletype;
    }

    public void setTabletype(String tabletype) {
        this.tabletype = tabletype;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getTablecode() {
        return tablecode;
    }

    public void setTablecode(String tablecode) {
        this.tablecode = tablecode;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this entity.
     */
    public java.util.Date getBegindate() {
        return begindate;
    }

    public void setBegindate(java.util.Date begindate) {
        this.begindate = begindate;
    }

    public java.util.Date getEnddate() {
        return enddate;
    }

    public void setEnddate(java.util.Date enddate) {
        this.enddate = enddate;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(String windspeed) {
        this.windspeed = windspeed;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWindspeedunit() {
        return windspeedunit;
    }

    public void setWindspeedunit(String windspeedunit) {
        this.windspeedunit = windspeedunit;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getUseshujia() {
        return useshujia;
    }

    public void setUseshujia(int useshujia) {
        this.useshujia = useshujia;
    }

    public int getUseshulong() {
        return useshulong;
    }

    public void setUseshulong(int useshulong) {
        this.useshulong = useshulong;
    }

    public int getUsenianshuban() {
        return usenianshuban;
    }

    public void setUsenianshuban(int usenianshuban) {
        this.usenianshuban = usenianshuban;
    }

    public int getRecycleshujia() {
        return recycleshujia;
    }

    public void setRecycleshujia(int recycleshujia) {
        this.recycleshujia = recycleshujia;
    }

    public int getRecycleshulong() {
        return recycleshulong;
    }

    public void setRecycleshulong(int recycleshulong) {
        this.recycleshulong = recycleshulong;
    }

    public int getRecyclenianshuban() {
        return recyclenianshuban;
    }

    public void setRecyclenianshuban(int recyclenianshuban) {
        this.recyclenianshuban = recyclenianshuban;
    }

    public int getCapturecount() {
        return capturecount;
    }

    public void setCapturecount(int capturecount) {
        this.capturecount = capturecount;
    }

    public String getAddperson() {
        return addperson;
    }

    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }

    public java.util.Date getAdddate() {
        return adddate;
    }

    public void setAdddate(java.util.Date adddate) {
        this.adddate = adddate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Returns the boxed value, which may be null, so unboxing it into a boolean without a check
     * throws a NullPointerException.
     */
    public Boolean getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(Boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

}

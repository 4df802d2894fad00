/*
 * Holds one row of the TABLE__MOSQUITO_LARVAE_SURVEY table as a mutable bean with 24 fields and
 * plain accessors, and has no logic of its own. Table_MosquitoLarvaeSurveyDao builds instances
 * through the 24-argument constructor when reading a cursor row, reads every field through the
 * getters when binding an insert or update, and writes the new SQLite row id back through setId
 * after an insert. Callers must therefore fill every required field before handing an entity to
 * the DAO.
 */
package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE__MOSQUITO_LARVAE_SURVEY".
 */
public class Table_MosquitoLarvaeSurvey {

    /**
     * Null until the row is inserted; the DAO then sets it from the SQLite row id.
     */
    private Long id;
    /**
     * Required, and UNIQUE in the table, so two entities with the same tableid cannot both be
     * stored.
     */
    private String tableid;
    private String tabletype;
    /**
     * Holds the survey point's pointname, not its pointid.
     */
    private String pointid;
    /**
     * Required text like the other columns up to state; a null here makes the DAO's bindString
     * throw before the statement runs.
     */
    private String tablecode;
    /**
     * Stored as epoch milliseconds in an INTEGER column and must be non-null when saved, as must
     * enddate and adddate.
     */
    private java.util.Date begindate;
    /**
     * Required as well; no ordering against begindate is checked in this class or in the DAO's
     * binding.
     */
    private java.util.Date enddate;
    private String weather;
    private String windspeed;
    private String windspeedunit;
    /**
     * Kept as text rather than a number, so any range or unit rules are up to the caller; the same
     * holds for humidity and windspeed.
     */
    private String temperature;
    private String condition;
    private String humidity;
    /**
     * Primitive int, so an unset count is saved as 0 rather than NULL.
     */
    private int surveytoolsnumber;
    private String elsemethod;
    /**
     * Primitive int like the other two counts, so it can never be null and reads back through
     * cursor.getInt.
     */
    private int density;
    private int capturenumber;
    private String addperson;
    /**
     * Required Date; the DAO calls getTime on it, so null throws when binding.
     */
    private java.util.Date adddate;
    /**
     * Required text; it is the last non-null column before the optional photos and memo.
     */
    private String state;
    /**
     * Photo1 to photo3 and memo are the only nullable text columns; every other String field must
     * be set before insert.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String memo;

    /**
     * No-arg constructor leaves every reference field null, so the required fields must be set
     * before the entity is saved.
     */
    public Table_MosquitoLarvaeSurvey() {
    }

    /**
     * Sets only the id; all other references stay null and the ints stay 0, so the entity cannot
     * be inserted until the required fields are also set.
     */
    public Table_MosquitoLarvaeSurvey(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order in the DAO, which builds entities through this
     * constructor.
     */
    public Table_MosquitoLarvaeSurvey(Long id, String tableid, String tabletype, String pointid, String tablecode, java.util.Date begindate, java.util.Date enddate, String weather, String windspeed, String windspeedunit, String temperature, String condition, String humidity, int surveytoolsnumber, String elsemethod, int density, int capturenumber, String addperson, java.util.Date adddate, String state, String photo1, String photo2, String photo3, String memo) {
        this.id = id;
        this.tableid = tableid;
        this.tabletype = tabletype;
        this.pointid = pointid;
        this.tablecode = tablecode;
        this.begindate = begindate;
        this.enddate = enddate;
        this.weather = weather;
        this.windspeed = windspeed;
        this.windspeedunit = windspeedunit;
        this.temperature = temperature;
        this.condition = condition;
        this.humidity = humidity;
        this.surveytoolsnumber = surveytoolsnumber;
        this.elsemethod = elsemethod;
        this.density = density;
        this.capturenumber = capturenumber;
        this.addperson = addperson;
        this.adddate = adddate;
        this.state = state;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.memo = memo;
    }

    /**
     * Returns null for an entity that has never been inserted; the DAO's getKey returns exactly
     * this value.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after insert with the assigned row id; changing it on a stored entity
     * changes which row a key-based update or delete targets.
     */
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
     * Returns the field's own Date reference, so mutating the returned object changes this entity
     * too; the same holds for enddate and adddate.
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

    public String getWindspeedunit() {
        return windspeedunit;
    }

    public void setWindspeedunit(String windspeedunit) {
        this.windspeedunit = windspeedunit;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    /**
     * An entity that never had this set reports 0, and 0 is what gets stored.
     */
    public int getSurveytoolsnumber() {
        return surveytoolsnumber;
    }

    public void setSurveytoolsnumber(int surveytoolsnumber) {
        this.surveytoolsnumber = surveytoolsnumber;
    }

    public String getElsemethod() {
        return elsemethod;
    }

    public void setElsemethod(String elsemethod) {
        this.elsemethod = elsemethod;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public int getCapturenumber() {
        return capturenumber;
    }

    public void setCapturenumber(int capturenumber) {
        this.capturenumber = capturenumber;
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

    /**
     * A null photo is left unbound by the DAO and stored as SQL NULL, and it reads back as null.
     */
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

}

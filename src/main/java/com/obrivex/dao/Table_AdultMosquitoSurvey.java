package com.obrivex.dao;

/**
 * Entity for one adult mosquito survey record, stored one row per instance by
 * Table_AdultMosquitoSurveyDao in TABLE__ADULT_MOSQUITO_SURVEY; the getters marked not-null map to
 * NOT NULL columns, and the DAO dereferences them without a null check.
 */
public class Table_AdultMosquitoSurvey {

    /**
     * Row key; null until the first insert, after which the DAO writes the SQLite row id back
     * here.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so inserting a second entity with the same value fails at the
     * database.
     */
    private String tableid;
    private String tabletype;
    private String pointid;
    private String tablecode;
    /**
     * Stored as epoch milliseconds in an INTEGER column; a null here makes bindValues throw a
     * NullPointerException on getTime().
     */
    private java.util.Date begindate;
    private java.util.Date enddate;
    private String weather;
    private String windspeed;
    private String temperature;
    private String windspeedunit;
    private String humidity;
    private String condition;
    private java.util.Date capturedate;
    /**
     * Hour and minute are kept as separate text fields, apart from capturedate, and nothing in
     * this class checks their range or keeps them consistent with the date.
     */
    private String capturedatehour;
    private String capturedateminute;
    /**
     * The counts are primitives, so an unset count is saved as 0 and can never be null.
     */
    private int zapperlampcount;
    private String othertoolsname;
    private int othertoolscount;
    private int capturecount;
    private String addperson;
    private java.util.Date adddate;
    private String state;
    /**
     * Photo and memo fields are optional; null is stored as SQL NULL and read back as null.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String memo;
    /**
     * Nullable Boolean with three states: null is stored as NULL, true as 1, false as 0.
     */
    private Boolean isUploaded;

    public Table_AdultMosquitoSurvey() {
    }

    /**
     * Sets only the key, leaving every not-null field null, so this instance cannot be inserted
     * until those fields are filled.
     */
    public Table_AdultMosquitoSurvey(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that readEntity reads, 0 to 27; reordering
     * parameters would silently swap same-typed values.
     */
    public Table_AdultMosquitoSurvey(Long id, String tableid, String tabletype, String pointid, String tablecode, java.util.Date begindate, java.util.Date enddate, String weather, String windspeed, String temperature, String windspeedunit, String humidity, String condition, java.util.Date capturedate, String capturedatehour, String capturedateminute, int zapperlampcount, String othertoolsname, int othertoolscount, int capturecount, String addperson, java.util.Date adddate, String state, String photo1, String photo2, String photo3, String memo, Boolean isUploaded) {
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
        this.capturedate = capturedate;
        this.capturedatehour = capturedatehour;
        this.capturedateminute = capturedateminute;
        this.zapperlampcount = zapperlampcount;
        this.othertoolsname = othertoolsname;
        this.othertoolscount = othertoolscount;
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

    /** Not-null value. */
    public String getTableid() {
        return tableid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    /** Not-null value. */
    public String getTabletype() {
        return tabletype;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTabletype(String tabletype) {
        this.tabletype = tabletype;
    }

    /** Not-null value. */
    public String getPointid() {
        return pointid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    /** Not-null value. */
    public String getTablecode() {
        return tablecode;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTablecode(String tablecode) {
        this.tablecode = tablecode;
    }

    /** Not-null value. */
    public java.util.Date getBegindate() {
        return begindate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setBegindate(java.util.Date begindate) {
        this.begindate = begindate;
    }

    /** Not-null value. */
    public java.util.Date getEnddate() {
        return enddate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setEnddate(java.util.Date enddate) {
        this.enddate = enddate;
    }

    /** Not-null value. */
    public String getWeather() {
        return weather;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /** Not-null value. */
    public String getWindspeed() {
        return windspeed;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setWindspeed(String windspeed) {
        this.windspeed = windspeed;
    }

    /** Not-null value. */
    public String getTemperature() {
        return temperature;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /** Not-null value. */
    public String getWindspeedunit() {
        return windspeedunit;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setWindspeedunit(String windspeedunit) {
        this.windspeedunit = windspeedunit;
    }

    /** Not-null value. */
    public String getHumidity() {
        return humidity;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    /** Not-null value. */
    public String getCondition() {
        return condition;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    /** Not-null value. */
    public java.util.Date getCapturedate() {
        return capturedate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCapturedate(java.util.Date capturedate) {
        this.capturedate = capturedate;
    }

    /** Not-null value. */
    public String getCapturedatehour() {
        return capturedatehour;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCapturedatehour(String capturedatehour) {
        this.capturedatehour = capturedatehour;
    }

    /** Not-null value. */
    public String getCapturedateminute() {
        return capturedateminute;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCapturedateminute(String capturedateminute) {
        this.capturedateminute = capturedateminute;
    }

    /**
     * A plain int, so it has no not-null note; 0 is both the default and a valid count.
     */
    public int getZapperlampcount() {
        return zapperlampcount;
    }

    public void setZapperlampcount(int zapperlampcount) {
        this.zapperlampcount = zapperlampcount;
    }

    /** Not-null value. */
    public String getOthertoolsname() {
        return othertoolsname;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setOthertoolsname(String othertoolsname) {
        this.othertoolsname = othertoolsname;
    }

    public int getOthertoolscount() {
        return othertoolscount;
    }

    public void setOthertoolscount(int othertoolscount) {
        this.othertoolscount = othertoolscount;
    }

    public int getCapturecount() {
        return capturecount;
    }

    public void setCapturecount(int capturecount) {
        this.capturecount = capturecount;
    }

    /** Not-null value. */
    public String getAddperson() {
        return addperson;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }

    /** Not-null value. */
    public java.util.Date getAdddate() {
        return adddate;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAdddate(java.util.Date adddate) {
        this.adddate = adddate;
    }

    /** Not-null value. */
    public String getState() {
        return state;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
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
     * May return null, so unboxing it straight into a boolean throws a NullPointerException.
     */
    public Boolean getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(Boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

}

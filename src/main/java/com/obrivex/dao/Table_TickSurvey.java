/*
 * Holds one mutable record as plain fields with matching getters and setters, and has no logic of
 * its own. The nullable Long id lets an instance exist without a key. Until a setter or the
 * all-fields constructor fills them, the other fields are null, except the four int counts, which
 * are 0. Each capture begin and end is kept as a Date plus separate hour and minute strings, and
 * nothing here keeps those parts consistent. Getters return the stored references, so a caller
 * that mutates a returned Date changes this object.
 */
package com.obrivex.dao;

public class Table_TickSurvey {

    /**
     * Boxed so that null can mean no key has been assigned yet.
     */
    private Long id;
    private String tableid;
    private String tabletype;
    private String pointid;
    private String tablecode;
    /**
     * Dates are mutable java.util.Date objects that the constructor, getters and setters share
     * rather than copy.
     */
    private java.util.Date begindate;
    private java.util.Date enddate;
    private java.util.Date capturebegin;
    /**
     * Hour and minute are strings, so values such as "7" and "07" are both accepted. Nothing
     * checks that they lie in a clock range or agree with capturebegin.
     */
    private String capturehourbegin;
    private String captureminutebegin;
    private java.util.Date captureend;
    private String capturehourend;
    private String captureminuteend;
    private String weather;
    /**
     * Wind speed, temperature and humidity are strings, so callers do any numeric checking or
     * conversion themselves.
     */
    private String windspeed;
    private String windspeedunit;
    private String temperature;
    private String condition;
    private String humidity;
    /**
     * The four counts are primitive ints: they start at 0 and cannot be null, so a 0 cannot be
     * told apart from a count that was never entered.
     */
    private int clothnumber;
    private int adultnumber;
    private int youthnumber;
    private int youngnumber;
    private String addperson;
    private java.util.Date adddate;
    private String state;
    private String photo1;
    private String photo2;
    private String photo3;
    private String memo;
    /**
     * The boxed Boolean has three states: null is distinct from false. Unboxing it in a condition
     * such as if (getIsUploaded()) throws NullPointerException when it is null.
     */
    private Boolean isUploaded;

    /**
     * Leaves every field at its default: id, strings, dates and isUploaded are null, and each
     * count is 0.
     */
    public Table_TickSurvey() {
    }

    /**
     * Sets only the key; every other field keeps its default, as with the no-argument constructor.
     */
    public Table_TickSurvey(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order exactly. Because many neighbours share a type,
     * swapped arguments still compile; for example, passing weather where tabletype belongs goes
     * unnoticed.
     */
    public Table_TickSurvey(Long id, String tableid, String tabletype, String pointid, String tablecode, java.util.Date begindate, java.util.Date enddate, java.util.Date capturebegin, String capturehourbegin, String captureminutebegin, java.util.Date captureend, String capturehourend, String captureminuteend, String weather, String windspeed, String windspeedunit, String temperature, String condition, String humidity, int clothnumber, int adultnumber, int youthnumber, int youngnumber, String addperson, java.util.Date adddate, String state, String photo1, String photo2, String photo3, String memo, Boolean isUploaded) {
        this.id = id;
        this.tableid = tableid;
        this.tabletype = tabletype;
        this.pointid = pointid;
        this.tablecode = tablecode;
        this.begindate = begindate;
        this.enddate = enddate;
        this.capturebegin = capturebegin;
        this.capturehourbegin = capturehourbegin;
        this.captureminutebegin = captureminutebegin;
        this.captureend = captureend;
        this.capturehourend = capturehourend;
        this.captureminuteend = captureminuteend;
        this.weather = weather;
        this.windspeed = windspeed;
        this.windspeedunit = windspeedunit;
        this.temperature = temperature;
        this.condition = condition;
        this.humidity = humidity;
        this.clothnumber = clothnumber;
        this.adultnumber = adultnumber;
        this.youthnumber = youthnumber;
        this.youngnumber = youngnumber;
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

    public java.util.Date getCapturebegin() {
        return capturebegin;
    }

    public void setCapturebegin(java.util.Date capturebegin) {
        this.capturebegin = capturebegin;
    }

    public String getCapturehourbegin() {
        return capturehourbegin;
    }

    public void setCapturehourbegin(String capturehourbegin) {
        this.capturehourbegin = capturehourbegin;
    }

    public String getCaptureminutebegin() {
        return captureminutebegin;
    }

    public void setCaptureminutebegin(String captureminutebegin) {
        this.captureminutebegin = captureminutebegin;
    }

    public java.util.Date getCaptureend() {
        return captureend;
    }

    public void setCaptureend(java.util.Date captureend) {
        this.captureend = captureend;
    }

    public String getCapturehourend() {
        return capturehourend;
    }

    public void setCapturehourend(String capturehourend) {
        this.capturehourend = capturehourend;
    }

    public String getCaptureminuteend() {
        return captureminuteend;
    }

    public void setCaptureminuteend(String captureminuteend) {
        this.captureminuteend = captureminuteend;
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

    public int getClothnumber() {
        return clothnumber;
    }

    public void setClothnumber(int clothnumber) {
        this.clothnumber = clothnumber;
    }

    public int getAdultnumber() {
        return adultnumber;
    }

    public void setAdultnumber(int adultnumber) {
        this.adultnumber = adultnumber;
    }

    public int getYouthnumber() {
        return youthnumber;
    }

    public void setYouthnumber(int youthnumber) {
        this.youthnumber = youthnumber;
    }

    public int getYoungnumber() {
        return youngnumber;
    }

    public void setYoungnumber(int youngnumber) {
        this.youngnumber = youngnumber;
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

    public Boolean getIsUploaded() {
        return isUploaded;
    }

    /**
     * Accepting null puts the flag back in its unknown state rather than setting it to false.
     */
    public void setIsUploaded(Boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

}

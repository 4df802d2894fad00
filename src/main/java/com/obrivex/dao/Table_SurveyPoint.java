package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE__SURVEY_POINT".
 */
public class Table_SurveyPoint {

    /**
     * Null until inserted; the DAO then sets it, so insertOrReplace rewrites a loaded point instead
     * of adding a copy.
     */
    private Long id;
    private String pointid;
    /**
     * Surveys store this name, not pointid, as their own pointid.
     */
    private String pointname;
    /**
     * Longitude (jingdu) and latitude (weidu) as text.
     */
    private String jingdu;
    private String weidu;
    private java.util.Date adddate;

    public Table_SurveyPoint() {
    }

    public Table_SurveyPoint(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column positions 0 to 5 as read by readEntity.
     */
    public Table_SurveyPoint(Long id, String pointid, String pointname, String jingdu, String weidu, java.util.Date adddate) {
        this.id = id;
        this.pointid = pointid;
        this.pointname = pointname;
        this.jingdu = jingdu;
        this.weidu = weidu;
        this.adddate = adddate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPointid() {
        return pointid;
    }

    public void setPointid(String pointid) {
        this.pointid = pointid;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getJingdu() {
        return jingdu;
    }

    public void setJingdu(String jingdu) {
        this.jingdu = jingdu;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    public java.util.Date getAdddate() {
        return adddate;
    }

    public void setAdddate(java.util.Date adddate) {
        this.adddate = adddate;
    }

}

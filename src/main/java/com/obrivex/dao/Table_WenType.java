/*
 * Plain data holder for one TABLE__WEN_TYPE row, with six String fields and no id, so only its
 * values tell one row from another.
 */
package com.obrivex.dao;

public class Table_WenType {

    /**
     * Required by the schema: REALID is NOT NULL and Table_WenTypeDao binds it without a null
     * check, so it must be set before saving.
     */
    private String realid;
    /** Not-null value. */
    private String dname;
    /**
     * dfather, dlevel, dflag and dsort may stay null; they map to nullable columns.
     */
    private String dfather;
    private String dlevel;
    private String dflag;
    private String dsort;

    public Table_WenType() {
    }

    public Table_WenType(String realid, String dname, String dfather, String dlevel, String dflag, String dsort) {
        this.realid = realid;
        this.dname = dname;
        this.dfather = dfather;
        this.dlevel = dlevel;
        this.dflag = dflag;
        this.dsort = dsort;
    }

    public String getRealid() {
        return realid;
    }

    public void setRealid(String realid) {
        this.realid = realid;
    }

    /** Not-null value. */
    public String getDname() {
        return dname;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDfather() {
        return dfather;
    }

    public void setDfather(String dfather) {
        this.dfather = dfather;
    }

    public String getDlevel() {
        return dlevel;
    }

    public void setDlevel(String dlevel) {
        this.dlevel = dlevel;
    }

    public String getDflag() {
        return dflag;
    }

    public void setDflag(String dflag) {
        this.dflag = dflag;
    }

    public String getDsort() {
        return dsort;
    }

    public void setDsort(String dsort) {
        this.dsort = dsort;
    }

}

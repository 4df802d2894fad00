/*
 * A plain holder for six String values, filled either all at once through the six-argument
 * constructor or one by one through the setters. Unlike the two entities beside it, it has no id
 * field and no table constant, and no method in it reads, converts or checks its values.
 */
package com.obrivex.dao;

public class Table_MicePetType {

    private String realid;
    private String dname;
    private String dfather;
    private String dlevel;
    private String dflag;
    private String dsort;

    public Table_MicePetType() {
    }

    /**
     * Arguments are stored in the order given, with no null or format checks.
     */
    public Table_MicePetType(String realid, String dname, String dfather, String dlevel, String dflag, String dsort) {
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

    public String getDname() {
        return dname;
    }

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

/*
 * Holds six text fields in a plain mutable object, with a no-argument constructor, a constructor
 * that takes all six in field order, and a getter and setter for each. Nothing is checked, so any
 * field may be null.
 */
package com.obrivex.dao;

public class Table_MiceType {

    private String realid;
    private String dname;
    private String dfather;
    private String dlevel;
    private String dflag;
    private String dsort;

    public Table_MiceType() {
    }

    /**
     * Arguments are assigned in declared order, realid first and dsort last. All are Strings, so
     * swapping two still compiles and silently stores values in the wrong fields.
     */
    public Table_MiceType(String realid, String dname, String dfather, String dlevel, String dflag, String dsort) {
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

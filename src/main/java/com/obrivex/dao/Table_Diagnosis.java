package com.obrivex.dao;

/**
 * Entity for TABLE__DIAGNOSIS, the diagnosis lookup filled from the "diagnosis" list of the
 * initial parameters. It has no key field; rows are grouped by the group id held in dfather.
 */
public class Table_Diagnosis {

    /**
     * Must be non-null before insert; bindString is called on it with no check. No uniqueness is
     * enforced.
     */
    private String realid;
    private String dname;
    private String dfather;
    private String dlevel;
    private String dflag;
    private String dsort;

    public Table_Diagnosis() {
    }

    public Table_Diagnosis(String realid, String dname, String dfather, String dlevel, String dflag, String dsort) {
        this.realid = realid;
        this.dname = dname;
        this.dfather = dfather;
        this.dlevel = dlevel;
        this.dflag = dflag;
        this.dsort = dsort;
    }

    /** Not-null value. */
    public String getRealid() {
        return realid;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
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

package com.obrivex.dao;

/**
 * Entity for TABLE__CHIEFDOM, the lookup filled from the "ChiefdomInfo" list of the initial
 * parameters. It has no key field; dlevel '2' rows point to their dlevel '1' parent through
 * dfather, which holds the parent's realid.
 */
public class Table_Chiefdom {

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

    public Table_Chiefdom() {
    }

    public Table_Chiefdom(String realid, String dname, String dfather, String dlevel, String dflag, String dsort) {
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

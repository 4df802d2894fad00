package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE__RETURN_INFO": one row per report the server sent back, with the
 * reviewer's note.
 */
public class Table_ReturnInfo {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    /**
     * The mainid of the returned report. NOT NULL UNIQUE in the table, so insertOrReplace of the
     * same report replaces its earlier row.
     */
    private String oldtableid;
    private String checkperson;
    private String checkmemo;
    /**
     * Spelled checkdata here; UnsubmitModel calls the same value checkdate.
     */
    private String checkdata;
    /**
     * Integer rather than int so that an empty column can stay null instead of becoming 0.
     */
    private Integer returntype;

    public Table_ReturnInfo() {
    }

    public Table_ReturnInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column positions 0 to 5 as read by readEntity.
     */
    public Table_ReturnInfo(Long id, String oldtableid, String checkperson, String checkmemo, String checkdata, Integer returntype) {
        this.id = id;
        this.oldtableid = oldtableid;
        this.checkperson = checkperson;
        this.checkmemo = checkmemo;
        this.checkdata = checkdata;
        this.returntype = returntype;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOldtableid() {
        return oldtableid;
    }

    public void setOldtableid(String oldtableid) {
        this.oldtableid = oldtableid;
    }

    public String getCheckperson() {
        return checkperson;
    }

    public void setCheckperson(String checkperson) {
        this.checkperson = checkperson;
    }

    public String getCheckmemo() {
        return checkmemo;
    }

    public void setCheckmemo(String checkmemo) {
        this.checkmemo = checkmemo;
    }

    public String getCheckdata() {
        return checkdata;
    }

    public void setCheckdata(String checkdata) {
        this.checkdata = checkdata;
    }

    public Integer getReturntype() {
        return returntype;
    }

    public void setReturntype(Integer returntype) {
        this.returntype = returntype;
    }

}

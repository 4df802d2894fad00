package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE_PORT". Each row belongs to the Table_office whose code matches
 * officeid; every field may be null.
 */
public class Table_port {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private String officeid;
    private String portname;
    private String portcode;

    public Table_port() {
    }

    public Table_port(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows column positions 0 to 3 as read by readEntity.
     */
    public Table_port(Long id, String officeid, String portname, String portcode) {
        this.id = id;
        this.officeid = officeid;
        this.portname = portname;
        this.portcode = portcode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOfficeid() {
        return officeid;
    }

    public void setOfficeid(String officeid) {
        this.officeid = officeid;
    }

    public String getPortname() {
        return portname;
    }

    public void setPortname(String portname) {
        this.portname = portname;
    }

    public String getPortcode() {
        return portcode;
    }

    public void setPortcode(String portcode) {
        this.portcode = portcode;
    }

}

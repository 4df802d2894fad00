/*
 * Holds one row of TABLE__MICE_PET. Table_MicePetDao reads rows into it through the full
 * constructor and binds its getters into insert and update statements. No field is checked here,
 * but petid, miceid, tableid and pettype must be non-null before the DAO binds the entity, because
 * those columns are bound without a null check.
 */
package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE__MICE_PET".
 */
public class Table_MicePet {

    /**
     * Null until the entity is inserted; the DAO then sets it to the SQLite row id.
     */
    private Long id;
    private String petid;
    private String miceid;
    private String tableid;
    private String pettype;
    private String petname;
    /**
     * These are Integer rather than int so that a NULL PETCICOUNT or PETXIONGCOUNT column comes
     * back as null instead of 0.
     */
    private Integer petcicount;
    private Integer petxiongcount;
    private String details;

    public Table_MicePet() {
    }

    public Table_MicePet(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the DAO's column ordinals 0 to 8, and readEntity depends on this
     * order.
     */
    public Table_MicePet(Long id, String petid, String miceid, String tableid, String pettype, String petname, Integer petcicount, Integer petxiongcount, String details) {
        this.id = id;
        this.petid = petid;
        this.miceid = miceid;
        this.tableid = tableid;
        this.pettype = pettype;
        this.petname = petname;
        this.petcicount = petcicount;
        this.petxiongcount = petxiongcount;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPetid() {
        return petid;
    }

    public void setPetid(String petid) {
        this.petid = petid;
    }

    public String getMiceid() {
        return miceid;
    }

    public void setMiceid(String miceid) {
        this.miceid = miceid;
    }

    public String getTableid() {
        return tableid;
    }

    public void setTableid(String tableid) {
        this.tableid = tableid;
    }

    public String getPettype() {
        return pettype;
    }

    public void setPettype(String pettype) {
        this.pettype = pettype;
    }

    public String getPetname() {
        return petname;
    }

    public void setPetname(String petname) {
        this.petname = petname;
    }

    public Integer getPetcicount() {
        return petcicount;
    }

    public void setPetcicount(Integer petcicount) {
        this.petcicount = petcicount;
    }

    public Integer getPetxiongcount() {
        return petxiongcount;
    }

    public void setPetxiongcount(Integer petxiongcount) {
        this.petxiongcount = petxiongcount;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}

/*
 * Holds one row of the TABLE__MICE_INFO table as plain Java fields. Table_MiceInfoDao builds
 * instances through the full constructor when it reads a cursor, and reads values back through the
 * getters when it binds an insert or update. The class has one Long id, eighteen String fields and
 * one Date, adddate, which the DAO stores as epoch milliseconds. The id stays null until the
 * entity is inserted; the DAO then writes the assigned row id back through setId. No field is
 * checked here, but miceid, tableid and micecode must be set before the DAO binds the entity.
 */
package com.obrivex.dao;

/**
 * Entity mapped to table "TABLE__MICE_INFO".
 */
public class Table_MiceInfo {

    /**
     * Maps to the _id column, an SQLite INTEGER PRIMARY KEY; null means the entity is not yet
     * inserted, so SQLite picks the row id on insert.
     */
    private Long id;
    /**
     * The MICEID column is UNIQUE and NOT NULL, so two entities with the same miceid cannot both
     * be inserted; the second insert fails with a constraint error.
     */
    private String miceid;
    /**
     * tableid and micecode are also NOT NULL columns, and the DAO binds them without a null check.
     */
    private String tableid;
    private String micecode;
    private String micetype;
    private String micesex;
    private String miceage;
    private String miceweight;
    private String micewidth;
    private String miceear;
    private String micerightleg;
    private String miceweichang;
    private String shuyijun;
    private String hantan;
    private String boshi;
    private String shuyijunmethod;
    private String hantanmethod;
    private String boshimethod;
    private String memo;
    /**
     * Persisted as getTime() milliseconds in an INTEGER column; for example, a Date of 1500 ms is
     * stored as 1500 and read back as new Date(1500).
     */
    private java.util.Date adddate;

    public Table_MiceInfo() {
    }

    /**
     * Sets only the key and leaves every other field null, so an entity built this way cannot be
     * inserted until miceid, tableid and micecode are filled in.
     */
    public Table_MiceInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the column ordinals 0 to 19 of Table_MiceInfoDao.Properties, and
     * readEntity relies on this order, so adding or moving a field means changing both places.
     */
    public Table_MiceInfo(Long id, String miceid, String tableid, String micecode, String micetype, String micesex, String miceage, String miceweight, String micewidth, String miceear, String micerightleg, String miceweichang, String shuyijun, String hantan, String boshi, String shuyijunmethod, String hantanmethod, String boshimethod, String memo, java.util.Date adddate) {
        this.id = id;
        this.miceid = miceid;
        this.tableid = tableid;
        this.micecode = micecode;
        this.micetype = micetype;
        this.micesex = micesex;
        this.miceage = miceage;
        this.miceweight = miceweight;
        this.micewidth = micewidth;
        this.miceear = miceear;
        this.micerightleg = micerightleg;
        this.miceweichang = miceweichang;
        this.shuyijun = shuyijun;
        this.hantan = hantan;
        this.boshi = boshi;
        this.shuyijunmethod = shuyijunmethod;
        this.hantanmethod = hantanmethod;
        this.boshimethod = boshimethod;
        this.memo = memo;
        this.adddate = adddate;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert to store the new row id; changing id on an entity
     * afterwards changes which row update or delete targets.
     */
    public void setId(Long id) {
        this.id = id;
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

    public String getMicecode() {
        return micecode;
    }

    public void setMicecode(String micecode) {
        this.micecode = micecode;
    }

    public String getMicetype() {
        return micetype;
    }

    public void setMicetype(String micetype) {
        this.micetype = micetype;
    }

    public String getMicesex() {
        return micesex;
    }

    public void setMicesex(String micesex) {
        this.micesex = micesex;
    }

    public String getMiceage() {
        return miceage;
    }

    public void setMiceage(String miceage) {
        this.miceage = miceage;
    }

    public String getMiceweight() {
        return miceweight;
    }

    public void setMiceweight(String miceweight) {
        this.miceweight = miceweight;
    }

    public String getMicewidth() {
        return micewidth;
    }

    public void setMicewidth(String micewidth) {
        this.micewidth = micewidth;
    }

    public String getMiceear() {
        return miceear;
    }

    public void setMiceear(String miceear) {
        this.miceear = miceear;
    }

    public String getMicerightleg() {
        return micerightleg;
    }

    public void setMicerightleg(String micerightleg) {
        this.micerightleg = micerightleg;
    }

    public String getMiceweichang() {
        return miceweichang;
    }

    public void setMiceweichang(String miceweichang) {
        this.miceweichang = miceweichang;
    }

    public String getShuyijun() {
        return shuyijun;
    }

    public void setShuyijun(String shuyijun) {
        this.shuyijun = shuyijun;
    }

    public String getHantan() {
        return hantan;
    }

    public void setHantan(String hantan) {
        this.hantan = hantan;
    }

    public String getBoshi() {
        return boshi;
    }

    public void setBoshi(String boshi) {
        this.boshi = boshi;
    }

    public String getShuyijunmethod() {
        return shuyijunmethod;
    }

    public void setShuyijunmethod(String shuyijunmethod) {
        this.shuyijunmethod = shuyijunmethod;
    }

    public String getHantanmethod() {
        return hantanmethod;
    }

    public void setHantanmethod(String hantanmethod) {
        this.hantanmethod = hantanmethod;
    }

    public String getBoshimethod() {
        return boshimethod;
    }

    public void setBoshimethod(String boshimethod) {
        this.boshimethod = boshimethod;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public java.util.Date getAdddate() {
        return adddate;
    }

    public void setAdddate(java.util.Date adddate) {
        this.adddate = adddate;
    }

}

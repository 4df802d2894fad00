/*
 * Plain data holder for an office record: a Long id plus twelve String fields, set through the
 * constructors or setters and read through the getters with no validation or conversion.
 */
package com.obrivex.dao;

public class Table_office {

    /**
     * Boxed Long, so it can be null; the no-argument constructor leaves it null, while the
     * one-argument constructor sets only this field.
     */
    private Long id;
    private String officeid;
    private String officename;
    private String officecode;
    private String portnumber;
    private String portkonggang;
    private String porthaigang;
    private String portlugang;
    /**
     * Held as a String rather than a Date, so any parsing or format checks are left to the code
     * that sets or reads it.
     */
    private String adddate;
    private String addperson;
    private String pinyin;
    private String shouzm;
    private String area;

    public Table_office() {
    }

    /**
     * Sets only the id and leaves every other field null; for example new Table_office(5L) has id
     * 5 and a null officeid and officename.
     */
    public Table_office(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order. Since twelve of them are Strings, swapping two
     * positions still compiles and silently stores the values in the wrong fields.
     */
    public Table_office(Long id, String officeid, String officename, String officecode, String portnumber, String portkonggang, String porthaigang, String portlugang, String adddate, String addperson, String pinyin, String shouzm, String area) {
        this.id = id;
        this.officeid = officeid;
        this.officename = officename;
        this.officecode = officecode;
        this.portnumber = portnumber;
        this.portkonggang = portkonggang;
        this.porthaigang = porthaigang;
        this.portlugang = portlugang;
        this.adddate = adddate;
        this.addperson = addperson;
        this.pinyin = pinyin;
        this.shouzm = shouzm;
        this.area = area;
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

    public String getOfficename() {
        return officename;
    }

    public void setOfficename(String officename) {
        this.officename = officename;
    }

    public String getOfficecode() {
        return officecode;
    }

    public void setOfficecode(String officecode) {
        this.officecode = officecode;
    }

    public String getPortnumber() {
        return portnumber;
    }

    public void setPortnumber(String portnumber) {
        this.portnumber = portnumber;
    }

    public String getPortkonggang() {
        return portkonggang;
    }

    public void setPortkonggang(String portkonggang) {
        this.portkonggang = portkonggang;
    }

    public String getPorthaigang() {
        return porthaigang;
    }

    public void setPorthaigang(String porthaigang) {
        this.porthaigang = porthaigang;
    }

    public String getPortlugang() {
        return portlugang;
    }

    public void setPortlugang(String portlugang) {
        this.portlugang = portlugang;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getAddperson() {
        return addperson;
    }

    public void setAddperson(String addperson) {
        this.addperson = addperson;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getShouzm() {
        return shouzm;
    }

    public void setShouzm(String shouzm) {
        this.shouzm = shouzm;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

}

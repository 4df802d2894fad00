package com.obrivex.dao;

/**
 * Entity for TABLE__PERSON, the names offered in the "add person" pickers. It has no key field,
 * so rows are found by name.
 */
public class Table_Person {

    /**
     * Must be non-null before insert, like name; bindString is called on both with no check.
     */
    private String realid;
    private String name;

    public Table_Person() {
    }

    public Table_Person(String realid, String name) {
        this.realid = realid;
        this.name = name;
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
    public String getName() {
        return name;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setName(String name) {
        this.name = name;
    }

}

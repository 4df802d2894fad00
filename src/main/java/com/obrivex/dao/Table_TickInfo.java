/*
 * Holds one record of tick counts and test methods as plain fields with a get/set pair each. It
 * can be built empty, from an id, or from every field at once in declaration order. Counts are
 * Integer wrappers, so an unset count is null rather than 0, and unboxing it throws
 * NullPointerException.
 */
package com.obrivex.dao;

import java.util.Date;

public class Table_TickInfo {

	private Long id;
	private String mid;
	private String tableid;
	private String code;
	private String type;
	/**
	 * This is Integer, not int, so null means "not recorded". No check ties femalenumber and
	 * malenumber to this value or keeps any count non-negative.
	 */
	private Integer testunit;
	private Integer femalenumber;
	
	private Integer malenumber;
	private Integer forestnumber;
	private String forestmethod;
	/**
	 * This pairs with borreliamethod, as forestnumber does with forestmethod. Each number and its
	 * method are set independently, so one can be present without the other.
	 */
	private Integer borrelianumber;
	private String borreliamethod;
	private String memo;
	/**
	 * The same Date object is stored by the setter and returned by getAdddate, so edits to it
	 * reach this record.
	 */
	private Date adddate;

	public Table_TickInfo() {
	}

	/**
	 * Sets only id; every count, method and date stays null.
	 */
	public Table_TickInfo(Long id) {
		this.id = id;
	}

	

	/**
	 * Arguments follow field order. femalenumber, malenumber and forestnumber are adjacent
	 * Integers, so swapping two of them compiles and stores the counts under the wrong names.
	 */
	public Table_TickInfo(Long id, String mid, String tableid, String code, String type, Integer testunit,
			Integer femalenumber, Integer malenumber, Integer forestnumber, String forestmethod, Integer borrelianumber,
			String borreliamethod, String memo, Date adddate) {
		super();
		this.id = id;
		this.mid = mid;
		this.tableid = tableid;
		this.code = code;
		this.type = type;
		this.testunit = testunit;
		this.femalenumber = femalenumber;
		this.malenumber = malenumber;
		this.forestnumber = forestnumber;
		this.forestmethod = forestmethod;
		this.borrelianumber = borrelianumber;
		this.borreliamethod = borreliamethod;
		this.memo = memo;
		this.adddate = adddate;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTableid() {
		return tableid;
	}

	public void setTableid(String tableid) {
		this.tableid = tableid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getTestunit() {
		return testunit;
	}

	public void setTestunit(Integer testunit) {
		this.testunit = testunit;
	}

	public Integer getFemalenumber() {
		return femalenumber;
	}

	public void setFemalenumber(Integer femalenumber) {
		this.femalenumber = femalenumber;
	}

	public Integer getMalenumber() {
		return malenumber;
	}

	public void setMalenumber(Integer malenumber) {
		this.malenumber = malenumber;
	}

	public Integer getForestnumber() {
		return forestnumber;
	}

	public void setForestnumber(Integer forestnumber) {
		this.forestnumber = forestnumber;
	}

	public String getForestmethod() {
		return forestmethod;
	}

	public void setForestmethod(String forestmethod) {
		this.forestmethod = forestmethod;
	}

	public Integer getBorrelianumber() {
		return borrelianumber;
	}

	public void setBorrelianumber(Integer borrelianumber) {
		this.borrelianumber = borrelianumber;
	}

	public String getBorreliamethod() {
		return borreliamethod;
	}

	public void setBorreliamethod(String borreliamethod) {
		this.borreliamethod = borreliamethod;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Date getAdddate() {
		return adddate;
	}

	public void setAdddate(Date adddate) {
		this.adddate = adddate;
	}

}

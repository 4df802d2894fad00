/*
 * Carries four strings (an old table id plus a check person, memo and date) and copies them to and
 * from a Table_ReturnInfo. The two static converters mirror each other: fromReturnInfo reads back
 * the same four values through the accessors whose setters toReturnInfo calls.
 */
package com.obrivex.syndromicsurveillance.model;

import com.obrivex.dao.Table_ReturnInfo;

public class UnsubmitModel {
	private String oldtableid;
	private String checkperson;
	private String checkmemo;
	private String checkdate;
	public UnsubmitModel(){
		
	}
	
	
	public String getCheckmemo() {
		return checkmemo;
	}
	public void setCheckmemo(String checkmemo) {
		this.checkmemo = checkmemo;
	}
	public String getCheckperson() {
		return checkperson;
	}
	public void setCheckperson(String checkperson) {
		this.checkperson = checkperson;
	}
	public String getCheckdate() {
		return checkdate;
	}
	public void setCheckdate(String checkdate) {
		this.checkdate = checkdate;
	}
	public String getOldtableid() {
		return this.oldtableid;
	}
	public void setOldtableid(String oldtableid) {
		this.oldtableid = oldtableid;
	}
	
	/**
	 * Builds a fresh Table_ReturnInfo each call. checkdate is passed to setCheckdata, the name
	 * used on that side. Passing a null model throws NullPointerException at the first read.
	 */
	public static Table_ReturnInfo  toReturnInfo(UnsubmitModel model){
		Table_ReturnInfo info=new Table_ReturnInfo();
		info.setOldtableid(model.getOldtableid());
		info.setCheckdata(model.checkdate);
		info.setCheckmemo(model.checkmemo);
		info.setCheckperson(model.checkperson);
		return info;
	}
	/**
	 * Reverse mapping, where getCheckdata fills checkdate. A null argument likewise throws
	 * NullPointerException before any object is returned.
	 */
	public static UnsubmitModel fromReturnInfo(Table_ReturnInfo model){
		UnsubmitModel info=new UnsubmitModel();
		info.setOldtableid(model.getOldtableid());
		info.setCheckperson(model.getCheckperson());
		info.setCheckmemo(model.getCheckmemo());
		info.setCheckdate(model.getCheckdata());
		return info;
	}
	
}

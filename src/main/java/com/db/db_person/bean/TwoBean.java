/*
 * Holds two FissionUsersBean records side by side, one in each field, using plain getters and
 * setters; either one may be null until set.
 */
package com.db.db_person.bean;

/**
 * 
 * 对象类：封装查询到的 两个邀请的人
 */
public class TwoBean {
	private FissionUsersBean fissionUsersBean ;
	private FissionUsersBean twofissionUsersBean;
	
	
	public FissionUsersBean getFissionUsersBean() {
		return fissionUsersBean;
	}
	public void setFissionUsersBean(FissionUsersBean fissionUsersBean) {
		this.fissionUsersBean = fissionUsersBean;
	}
	public FissionUsersBean getTwofissionUsersBean() {
		return twofissionUsersBean;
	}
	public void setTwofissionUsersBean(FissionUsersBean twofissionUsersBean) {
		this.twofissionUsersBean = twofissionUsersBean;
	}
	
	
}

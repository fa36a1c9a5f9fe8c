/*
 * Holds a user's balance view: the balance, a grade icon, reminder text with a flag for showing
 * it, the platform discount and the recharge amounts to offer.
 */
package com.db.db_person.bean;

/**
 * 用户账户余额实体类
 * 
 */
public class MyMoneyBean {
	/** 用户余额 */
	private String userMoney;
	/** 用户等级图标 */
	private String icon;
	/** 账户余额说明 */
	private String reminder;
	/**平台优惠率*/
	private String platformDiscount;
	/**
	 * The array is returned by reference, so changing an element through the getter also changes
	 * this bean.
	 */
	private String[] rechargeDenomination;
	/**
	 * This is a boxed Boolean that defaults to false. Passing null to the setter makes any later
	 * unboxing of getIsShowReminder throw a NullPointerException.
	 */
	private Boolean isShowReminder = false;
	
	public Boolean getIsShowReminder() {
		return isShowReminder;
	}

	public void setIsShowReminder(Boolean isShowReminder) {
		this.isShowReminder = isShowReminder;
	}

	public String getPlatformDiscount() {
		return platformDiscount;
	}

	public void setPlatformDiscount(String platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	public String[] getRechargeDenomination() {
		return rechargeDenomination;
	}

	public void setRechargeDenomination(String[] rechargeDenomination) {
		this.rechargeDenomination = rechargeDenomination;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getReminder() {
		return reminder;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public String getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}

}

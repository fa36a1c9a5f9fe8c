/*
 * Holds a user's current recharge grade and its discount data: the grade and its name, the total
 * recharged, the minimum recharge, the discount and maximum discount, and two icons. Every value
 * is a String with a plain getter and setter. Thresholds and rates must therefore be parsed before
 * they are compared: as strings "100" sorts before "20", but as numbers it is larger.
 */
package com.db.db_person.bean;

/**
 * 获取用户当前等级折扣信息的实体类
 * 
 */
public class GradeInfoBean {

	/**用户id*/
	private String userId;
	/**当前用户等级*/
	private String rechargeGrade;
	/**用户总的充值金额*/
	private String totalRecharge;
	/**
	 * tsmGradeId is stored apart from rechargeGrade, and nothing in this class links the two.
	 */
	private String tsmGradeId;
	/**会员等级图标*/
	private String icon;
	private String maxDiscount;
	private String minRecharge;
	private String discount;
	/**
	 * vipIcon is independent of the commented icon field; each is set and read on its own.
	 */
	private String vipIcon;
	private String rechargeGradeName;

	public String getRechargeGradeName() {
		return rechargeGradeName;
	}

	public void setRechargeGradeName(String rechargeGradeName) {
		this.rechargeGradeName = rechargeGradeName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTsmGradeId() {
		return tsmGradeId;
	}

	public void setTsmGradeId(String tsmGradeId) {
		this.tsmGradeId = tsmGradeId;
	}

	public String getRechargeGrade() {
		return rechargeGrade;
	}

	public void setRechargeGrade(String rechargeGrade) {
		this.rechargeGrade = rechargeGrade;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getVipIcon() {
		return vipIcon;
	}

	public void setVipIcon(String vipIcon) {
		this.vipIcon = vipIcon;
	}

	public String getMaxDiscount() {
		return maxDiscount;
	}

	public void setMaxDiscount(String maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	public String getTotalRecharge() {
		return totalRecharge;
	}

	public void setTotalRecharge(String totalRecharge) {
		this.totalRecharge = totalRecharge;
	}

	public String getMinRecharge() {
		return minRecharge;
	}

	public void setMinRecharge(String minRecharge) {
		this.minRecharge = minRecharge;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

}

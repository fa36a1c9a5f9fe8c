/*
 * Holds the values for a checkout step: delivery cost and times, the chosen address and contact,
 * the user's balance and points, merchant and platform member discounts, lunch-box fees, sale
 * type, a default preferential way and the best coupon for the user. Apart from that coupon, which
 * is a CouponBean, every value is a String, including money, counts and yes/no flags. The class
 * has no logic: each field pairs with a plain getter and setter and stays null until set.
 */
package com.db.db_person.bean;

/**
 * 去结算页面实体类
 * 
 */
public class GoPayBean {

	/**
	 * Amounts are text, so they must be parsed before any arithmetic. Adding costDelivery "5" to
	 * costLunchBox "2" with + on the strings gives "52", not 7.
	 */
	private String costDelivery;
	private String daySec;
	private String discount;

	private String addressId;
	private String defaultAddress;
	private String mobile;
	private String userName;
	private String startTime;
	private String endTime;

	/**
	 * currentTime, startTime and endTime have no format fixed here, so any comparison between them
	 * is defined by the code that fills and reads them.
	 */
	private String currentTime;
	/**
	 * The is... fields are Strings rather than booleans, so how they encode yes and no is up to
	 * whoever fills and reads them; null means the field was never set.
	 */
	private String isMerchantOpen;

	/**
	 * Balance and score values are stored as text exactly as given; no conversion between score
	 * and money is done in this class.
	 */
	private String userMoney;
	private String isUserMoney;
	private String userScore;
	private String isUserScoreCanUse;
	private String scorePoint;
	private String scoreMoney;

	/**
	 * These values are stored independently; nothing here derives one from another.
	 */
	private String maxDiscount;
	private String userRechargeGrade;
	private String couponCount;

	private String merchantMemberDiscount;
	private String isMerchantMemberShow;
	private String merchantSubtractMoney;
	private String merchantMemberMoney;

	/**
	 * Platform-level money and discount values sit beside the merchant member values above, but no
	 * relation between the two groups is computed here.
	 */
	private String platformMoney;
	private String platformDiscount;
	private String platformSubtractMoney;

	private String scoreTotalPrices;
	private String isPlatformMemberClick;
	/**打包费*/
	private String takeOutCostLunchBox;
	/**
	 * costLunchBox is separate from takeOutCostLunchBox, and neither getter falls back to the
	 * other, so callers must choose the fee field explicitly.
	 */
	private String costLunchBox;
	
	private String saleType;
	/** 默认优惠方式 */
	private String defaultPreferentialWay;
	/**
	 * Stores a reference: getBestUserCoupon returns the same instance, so changes made through it
	 * show up here. It is null when no coupon was set. CouponBean is Parcelable, but this class
	 * implements no such interface.
	 */
	private CouponBean bestUserCoupon;

	public String getCostLunchBox() {
		return costLunchBox;
	}

	public void setCostLunchBox(String costLunchBox) {
		this.costLunchBox = costLunchBox;
	}

	public String getTakeOutCostLunchBox() {
		return takeOutCostLunchBox;
	}

	public void setTakeOutCostLunchBox(String takeOutCostLunchBox) {
		this.takeOutCostLunchBox = takeOutCostLunchBox;
	}

	public CouponBean getBestUserCoupon() {
		return bestUserCoupon;
	}

	public void setBestUserCoupon(CouponBean bestUserCoupon) {
		this.bestUserCoupon = bestUserCoupon;
	}

	public String getDefaultPreferentialWay() {
		return defaultPreferentialWay;
	}

	public void setDefaultPreferentialWay(String defaultPreferentialWay) {
		this.defaultPreferentialWay = defaultPreferentialWay;
	}

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getIsPlatformMemberClick() {
		return isPlatformMemberClick;
	}

	public void setIsPlatformMemberClick(String isPlatformMemberClick) {
		this.isPlatformMemberClick = isPlatformMemberClick;
	}

	public String getScoreTotalPrices() {
		return scoreTotalPrices;
	}

	public void setScoreTotalPrices(String scoreTotalPrices) {
		this.scoreTotalPrices = scoreTotalPrices;
	}

	public String getMerchantMemberMoney() {
		return merchantMemberMoney;
	}

	public void setMerchantMemberMoney(String merchantMemberMoney) {
		this.merchantMemberMoney = merchantMemberMoney;
	}

	public String getMerchantSubtractMoney() {
		return merchantSubtractMoney;
	}

	public void setMerchantSubtractMoney(String merchantSubtractMoney) {
		this.merchantSubtractMoney = merchantSubtractMoney;
	}

	public String getMerchantMemberDiscount() {
		return merchantMemberDiscount;
	}

	public void setMerchantMemberDiscount(String merchantMemberDiscount) {
		this.merchantMemberDiscount = merchantMemberDiscount;
	}

	public String getPlatformMoney() {
		return platformMoney;
	}

	public void setPlatformMoney(String platformMoney) {
		this.platformMoney = platformMoney;
	}

	public String getPlatformSubtractMoney() {
		return platformSubtractMoney;
	}

	public void setPlatformSubtractMoney(String platformSubtractMoney) {
		this.platformSubtractMoney = platformSubtractMoney;
	}

	public String getPlatformDiscount() {
		return platformDiscount;
	}

	public void setPlatformDiscount(String platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	public String getIsMerchantMemberShow() {
		return isMerchantMemberShow;
	}

	public void setIsMerchantMemberShow(String isMerchantMemberShow) {
		this.isMerchantMemberShow = isMerchantMemberShow;
	}

	public String getScorePoint() {
		return scorePoint;
	}

	public void setScorePoint(String scorePoint) {
		this.scorePoint = scorePoint;
	}

	public String getScoreMoney() {
		return scoreMoney;
	}

	public void setScoreMoney(String scoreMoney) {
		this.scoreMoney = scoreMoney;
	}

	public String getMaxDiscount() {
		return maxDiscount;
	}

	public void setMaxDiscount(String maxDiscount) {
		this.maxDiscount = maxDiscount;
	}

	public String getCouponCount() {
		return couponCount;
	}

	public void setCouponCount(String couponCount) {
		this.couponCount = couponCount;
	}

	public String getUserRechargeGrade() {
		return userRechargeGrade;
	}

	public void setUserRechargeGrade(String userRechargeGrade) {
		this.userRechargeGrade = userRechargeGrade;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getIsMerchantOpen() {
		return isMerchantOpen;
	}

	public void setIsMerchantOpen(String isMerchantOpen) {
		this.isMerchantOpen = isMerchantOpen;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getUserMoney() {
		return userMoney;
	}

	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}

	public String getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getDefaultAddress() {
		return defaultAddress;
	}

	public void setDefaultAddress(String defaultAddress) {
		this.defaultAddress = defaultAddress;
	}

	public String getIsUserMoney() {
		return isUserMoney;
	}

	public void setIsUserMoney(String isUserMoney) {
		this.isUserMoney = isUserMoney;
	}

	public String getUserScore() {
		return userScore;
	}

	public void setUserScore(String userScore) {
		this.userScore = userScore;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getIsUserScoreCanUse() {
		return isUserScoreCanUse;
	}

	public void setIsUserScoreCanUse(String isUserScoreCanUse) {
		this.isUserScoreCanUse = isUserScoreCanUse;
	}

	public String getCostDelivery() {
		return costDelivery;
	}

	public void setCostDelivery(String costDelivery) {
		this.costDelivery = costDelivery;
	}

	public String getDaySec() {
		return daySec;
	}

	public void setDaySec(String daySec) {
		this.daySec = daySec;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}

/*
 * Holds the data for one checkout (order settlement) screen in four nested groups: discounts with
 * an optional best coupon, the buyer and delivery address, the merchant's fees and hours, and the
 * ordered dishes. The outer object only keeps references to these groups, and each one stays null
 * until its setter is called. The groups are non-static inner classes, so creating one directly in
 * code needs an existing SubmitOrderResponse, as in outer.new UserResult(). Nearly every value,
 * including amounts, counts and yes/no flags, is kept as a String, so any arithmetic or comparison
 * needs parsing by the caller. The only method with logic derives and caches a short address label
 * inside UserResult.
 */
package com.db.db_person.bean;

import android.util.Log;

import java.util.List;

/**
 * 结算订单
 * */
public class SubmitOrderResponse {
	
	/**
	 * Null until setDiscountResult runs, so code that reads nested values such as
	 * getDiscountResult().getBestUserCoupon() must check each level for null first.
	 */
	private DiscountResult discountResult;		//折扣详情
	private UserResult userResult;		//用户详情
	private MerchantResult merchantResult;		//商户详情
	/**
	 * The only group holding a non-String count (an int) and a list of OrderMenuBean entries.
	 */
	private MenusResult menusResult;		//菜单详情
	
	public DiscountResult getDiscountResult() {
		return discountResult;
	}
	public void setDiscountResult(DiscountResult discountResult) {
		this.discountResult = discountResult;
	}
	public UserResult getUserResult() {
		return userResult;
	}
	public void setUserResult(UserResult userResult) {
		this.userResult = userResult;
	}
	public MerchantResult getMerchantResult() {
		return merchantResult;
	}
	public void setMerchantResult(MerchantResult merchantResult) {
		this.merchantResult = merchantResult;
	}
	public MenusResult getMenusResult() {
		return menusResult;
	}
	public void setMenusResult(MenusResult menusResult) {
		this.menusResult = menusResult;
	}
	
	/**
	 * 折扣详情
	 * */
	public class DiscountResult{
		
		/**
		 * DiscountResult gathers the figures that decide how the order can be paid and discounted.
		 * Every field here is text; for example, a coupon count arrives as a String and must be
		 * parsed before it can be compared with zero.
		 */
		private String couponCount;						//优惠券数量
		private String scorePoint;						//积分累计前的数量
		private String scoreMoney;						//积分累计前的抵现金额
		private String scoreTotalPrices;				//使用积分后的总金额
		private String merchantMemberMoney;				//商户会员卡余额
		private String merchantMemberDiscount;			//商户会员卡折扣
		/**
		 * Stored independently of platformSubtractMoney; any rule linking the deduction to this
		 * balance is applied outside this class.
		 */
		private String platformMoney;					//平台余额
		/**
		 * Kept apart from merchantMemberMoney in the same way; neither value is derived from the
		 * other here.
		 */
		private String merchantSubtractMoney;			//商户会员卡抵扣的金额
		private String platformSubtractMoney;			//平台余额抵扣的金额
		private String platformDiscount;				//平台会员卡折扣
		/**
		 * Kept as raw text; the set of values it may hold is not defined in this class.
		 */
		private String defaultPreferentialWay;			//优惠方式
		/**
		 * These show flags are Strings rather than booleans, so a caller must compare them against
		 * the exact text the producer sends.
		 */
		private String isMerchantMemberShow;			//是否显示商户会员卡
		private String isAlipayShow;					//是否是支付宝商户	
		private String isWxpayShow;						//是否是微信商户
		private String isPlatformMemberShow;			//是否显示平台的会员卡信息
		/**
		 * A nested object rather than a String; it is null when no coupon has been set, so callers
		 * check it before reading the amount or id.
		 */
		private BestUserCoupon bestUserCoupon;			//最优优惠券信息
		
		public BestUserCoupon getBestUserCoupon() {
			return bestUserCoupon;
		}
		public String getIsAlipayShow() {
			return isAlipayShow;
		}
		public void setIsAlipayShow(String isAlipayShow) {
			this.isAlipayShow = isAlipayShow;
		}
		public String getIsWxpayShow() {
			return isWxpayShow;
		}
		public void setIsWxpayShow(String isWxpayShow) {
			this.isWxpayShow = isWxpayShow;
		}
		public void setBestUserCoupon(BestUserCoupon bestUserCoupon) {
			this.bestUserCoupon = bestUserCoupon;
		}
		
		
		public String getCouponCount() {
			return couponCount;
		}
		public void setCouponCount(String couponCount) {
			this.couponCount = couponCount;
		}
		public String getDefaultPreferentialWay() {
			return defaultPreferentialWay;
		}
		public void setDefaultPreferentialWay(String defaultPreferentialWay) {
			this.defaultPreferentialWay = defaultPreferentialWay;
		}
		public String getIsMerchantMemberShow() {
			return isMerchantMemberShow;
		}
		public void setIsMerchantMemberShow(String isMerchantMemberShow) {
			this.isMerchantMemberShow = isMerchantMemberShow;
		}
		public String getIsPlatformMemberShow() {
			return isPlatformMemberShow;
		}
		public void setIsPlatformMemberShow(String isPlatformMemberShow) {
			this.isPlatformMemberShow = isPlatformMemberShow;
		}
		public String getMerchantMemberDiscount() {
			return merchantMemberDiscount;
		}
		public void setMerchantMemberDiscount(String merchantMemberDiscount) {
			this.merchantMemberDiscount = merchantMemberDiscount;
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
		public String getPlatformDiscount() {
			return platformDiscount;
		}
		public void setPlatformDiscount(String platformDiscount) {
			this.platformDiscount = platformDiscount;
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
		public String getScoreMoney() {
			return scoreMoney;
		}
		public void setScoreMoney(String scoreMoney) {
			this.scoreMoney = scoreMoney;
		}
		public String getScorePoint() {
			return scorePoint;
		}
		public void setScorePoint(String scorePoint) {
			this.scorePoint = scorePoint;
		}
		public String getScoreTotalPrices() {
			return scoreTotalPrices;
		}
		public void setScoreTotalPrices(String scoreTotalPrices) {
			this.scoreTotalPrices = scoreTotalPrices;
		}
		
	}
	
	/**
	 * 最优优惠券实体
	 * */
	public class BestUserCoupon{
		
		/**
		 * BestUserCoupon carries one coupon's values exactly as received. Fields are returned
		 * unchanged, with no formatting, parsing or validation.
		 */
		private String amount;					//优惠券的金额
		private String beginUsedTime;			//优惠券的生效开始时间
		private String categoryName;			//优惠券名字
		/**
		 * This pair is separate from beginUsedTime and endUsedTime; no code here keeps the two
		 * pairs consistent with each other.
		 */
		private String effectiveBeginUsedTime;
		private String effectiveEndUsedTime;
		private String endUsedTime;				//优惠券的生效结束时间
		/**
		 * Both id and userCouponId are stored independently; neither is filled in from the other.
		 */
		private String id;						//优惠券id
		private String name;					//优惠券名字
		private String putTotalCount;			//所有优惠券的数量
		/**
		 * Held separately from amount; this class copies neither value into the other.
		 */
		private String showAmount;				//优惠券的金额
		private String sn;						//优惠券的code码
		private String sourceGroup;				//优惠券的群组
		private String sourceId;
		private String sourceType;
		private String sourceTypeName;
		private String useCondition;			//优惠券介绍
		private String merchantName;			//商家名字
		private String userCouponId;			//优惠券id
		
		public String getAmount() {
			return amount;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public String getBeginUsedTime() {
			return beginUsedTime;
		}
		public void setBeginUsedTime(String beginUsedTime) {
			this.beginUsedTime = beginUsedTime;
		}
		public String getCategoryName() {
			return categoryName;
		}
		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}
		public String getEffectiveBeginUsedTime() {
			return effectiveBeginUsedTime;
		}
		public void setEffectiveBeginUsedTime(String effectiveBeginUsedTime) {
			this.effectiveBeginUsedTime = effectiveBeginUsedTime;
		}
		public String getEffectiveEndUsedTime() {
			return effectiveEndUsedTime;
		}
		public void setEffectiveEndUsedTime(String effectiveEndUsedTime) {
			this.effectiveEndUsedTime = effectiveEndUsedTime;
		}
		public String getEndUsedTime() {
			return endUsedTime;
		}
		public void setEndUsedTime(String endUsedTime) {
			this.endUsedTime = endUsedTime;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getPutTotalCount() {
			return putTotalCount;
		}
		public void setPutTotalCount(String putTotalCount) {
			this.putTotalCount = putTotalCount;
		}
		public String getShowAmount() {
			return showAmount;
		}
		public void setShowAmount(String showAmount) {
			this.showAmount = showAmount;
		}
		public String getSn() {
			return sn;
		}
		public void setSn(String sn) {
			this.sn = sn;
		}
		public String getSourceGroup() {
			return sourceGroup;
		}
		public void setSourceGroup(String sourceGroup) {
			this.sourceGroup = sourceGroup;
		}
		public String getSourceId() {
			return sourceId;
		}
		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}
		public String getSourceType() {
			return sourceType;
		}
		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}
		public String getSourceTypeName() {
			return sourceTypeName;
		}
		public void setSourceTypeName(String sourceTypeName) {
			this.sourceTypeName = sourceTypeName;
		}
		public String getUseCondition() {
			return useCondition;
		}
		public void setUseCondition(String useCondition) {
			this.useCondition = useCondition;
		}
		public String getMerchantName() {
			return merchantName;
		}
		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}
		public String getUserCouponId() {
			return userCouponId;
		}
		public void setUserCouponId(String userCouponId) {
			this.userCouponId = userCouponId;
		}
		
	}
	
	/**
	 * 用户详情
	 * */
	public class UserResult{
		
		/**
		 * UserResult holds the buyer's contact and address data. One value, addressTypeNameImpl,
		 * has no setter and is only derived from addressTypeName by getAddressTypeNameImpl.
		 */
		private String addressTypeCode;			//地址类型
		private String addressTypeName;			//地址类型 中文	如： "家（小区名字-楼号-门牌号）"
		/**
		 * Acts as a cache: it starts null and is filled only the first time getAddressTypeNameImpl
		 * finds a non-null addressTypeName.
		 */
		private String addressTypeNameImpl;		//	如： "家"
		private String addressId;				//地址id
		private String defaultAddress;			//地址名字
		/**
		 * Like the other flags in this group, this is text, not a boolean, so its meaning depends
		 * on the exact value sent.
		 */
		private String deliverable;				//是否自取
		private String isUserMoney;				//是否使用了平台会员卡
		private String isUserScoreCanUse;		//是否可用使用积分
		private String mobile;					//手机号
		private String userMoney;				//用户会员卡余额
		private String userName;				//用户名字
		private String userScore;				//用户积分数
		
		public String getAddressTypeName() {
			return addressTypeName;
		}
		/**
		 * Returns the part of addressTypeName before the first '-', or the whole name when it has
		 * no '-'. The result is stored in addressTypeNameImpl, so later calls return it without
		 * recomputing. When nothing can be derived, it logs an error and returns an empty string.
		 */
		public String getAddressTypeNameImpl(){
			// Once a label is cached it wins, even if setAddressTypeName later changes the source
			// name.
			if (this.addressTypeNameImpl != null) {
				return this.addressTypeNameImpl;
			} else {
				if (this.addressTypeName != null) {
					// Example: "Home-Block3-101" has its first '-' at index 4, so the label
					// becomes "Home". A name with no '-' is used whole, and a leading '-' gives an
					// empty label that is still cached.
					int index = this.addressTypeName.indexOf('-');
					if(addressTypeName.indexOf('-')!=-1)
						this.addressTypeNameImpl = this.addressTypeName.substring(0, index);
					else
						this.addressTypeNameImpl = addressTypeName;
					return this.addressTypeNameImpl;
				}
			}
			// Reached only when both fields are null. Nothing is cached on this path, so a later
			// setAddressTypeName is still picked up by the next call.
			Log.e("devuser", "返回为空了!");
			return "";
		}
		public void setAddressTypeName(String addressTypeName) {
			this.addressTypeName = addressTypeName;
		}
		public String getAddressTypeCode() {
			return addressTypeCode;
		}
		public void setAddressTypeCode(String addressTypeCode) {
			this.addressTypeCode = addressTypeCode;
		}
		public String getAddressId() {
			return addressId;
		}
		public void setAddressId(String addressId) {
			this.addressId = addressId;
		}
		public String getDefaultAddress() {
			return defaultAddress;
		}
		public void setDefaultAddress(String defaultAddress) {
			this.defaultAddress = defaultAddress;
		}
		public String getDeliverable() {
			return deliverable;
		}
		public void setDeliverable(String deliverable) {
			this.deliverable = deliverable;
		}
		public String getIsUserMoney() {
			return isUserMoney;
		}
		public void setIsUserMoney(String isUserMoney) {
			this.isUserMoney = isUserMoney;
		}
		public String getIsUserScoreCanUse() {
			return isUserScoreCanUse;
		}
		public void setIsUserScoreCanUse(String isUserScoreCanUse) {
			this.isUserScoreCanUse = isUserScoreCanUse;
		}
		public String getMobile() {
			return mobile;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public String getUserMoney() {
			return userMoney;
		}
		public void setUserMoney(String userMoney) {
			this.userMoney = userMoney;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getUserScore() {
			return userScore;
		}
		public void setUserScore(String userScore) {
			this.userScore = userScore;
		}
		
	}
	
	/**
	 * 商家信息
	 * */
	public class MerchantResult{
		
		/**
		 * MerchantResult holds fees, opening hours and the open state as text. For example,
		 * costDelivery must be parsed before it can be added to an order total.
		 */
		private String costDelivery;			//配送费
		private String costLunchBox;			//餐盒费
		private String currentTime;				//当前时间
		private String daySec;					//当前时间换算成秒
		private String isMerchantOpen;			//该商家是否开业
		private String merchantId;				//商家id
		private String realEndTime;				//商家的结束时间
		private String realStartTime;			//商家的开始时间
		private String saleType;				//配送方式
		/**
		 * A second lunch-box fee kept apart from costLunchBox; which of the two applies is decided
		 * outside this class.
		 */
		private String takeOutCostLunchBox;		//自取的餐盒费
		
		public String getSaleType() {
			return saleType;
		}
		public void setSaleType(String saleType) {
			this.saleType = saleType;
		}
		public String getCostDelivery() {
			return costDelivery;
		}
		public void setCostDelivery(String costDelivery) {
			this.costDelivery = costDelivery;
		}
		public String getCostLunchBox() {
			return costLunchBox;
		}
		public void setCostLunchBox(String costLunchBox) {
			this.costLunchBox = costLunchBox;
		}
		public String getCurrentTime() {
			return currentTime;
		}
		public void setCurrentTime(String currentTime) {
			this.currentTime = currentTime;
		}
		public String getDaySec() {
			return daySec;
		}
		public void setDaySec(String daySec) {
			this.daySec = daySec;
		}
		public String getIsMerchantOpen() {
			return isMerchantOpen;
		}
		public void setIsMerchantOpen(String isMerchantOpen) {
			this.isMerchantOpen = isMerchantOpen;
		}
		public String getMerchantId() {
			return merchantId;
		}
		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}
		public String getRealEndTime() {
			return realEndTime;
		}
		public void setRealEndTime(String realEndTime) {
			this.realEndTime = realEndTime;
		}
		public String getRealStartTime() {
			return realStartTime;
		}
		public void setRealStartTime(String realStartTime) {
			this.realStartTime = realStartTime;
		}
		public String getTakeOutCostLunchBox() {
			return takeOutCostLunchBox;
		}
		public void setTakeOutCostLunchBox(String takeOutCostLunchBox) {
			this.takeOutCostLunchBox = takeOutCostLunchBox;
		}
		
	}
	
	/**
	 * 菜单详情
	 * */
	public class MenusResult{
		
		/**
		 * As an int this defaults to 0 when never set, while the String fields default to null. It
		 * is not recomputed from the size of orderMenu.
		 */
		private int menuCount;					//菜品数量
		private String priceSum;				//菜品总价
		//菜单具体详情
		private List<OrderMenuBean> orderMenu;
		
		public int getMenuCount() {
			return menuCount;
		}
		public void setMenuCount(int menuCount) {
			this.menuCount = menuCount;
		}
		public String getPriceSum() {
			return priceSum;
		}
		public void setPriceSum(String priceSum) {
			this.priceSum = priceSum;
		}
		/**
		 * Returns the stored list reference itself, so changes made through it affect this object;
		 * it is null if setOrderMenu was never called.
		 */
		public List<OrderMenuBean> getOrderMenu() {
			return orderMenu;
		}
		public void setOrderMenu(List<OrderMenuBean> orderMenu) {
			this.orderMenu = orderMenu;
		}
		
	}

}

/*
 * Holds one coupon as text fields and lets Android pass it between components by flattening it
 * into a Parcel and building it back. writeToParcel and the protected Parcel constructor are the
 * two ends of that trip: one writes the fields one string at a time in a fixed sequence, and the
 * other reads them back in the same sequence. CREATOR is the hook the platform calls to run that
 * constructor. The sequence in those two methods sets the parcel layout, not the order of the
 * field declarations, so both lists must always be edited together.
 */
package com.db.db_person.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券信息实体
 * 
 */
public class CouponBean implements Parcelable {
	/**
	 * Every field is a String, including amounts, counts and times, so callers must parse them.
	 * Each field is null until it is set or read back from a parcel.
	 */
	private String amount;
	private String beginGrantTime;
	private String beginUsedTime;
	private String categoryName;
	private String couponSn;
	private String createdTime;
	private String effectiveBeginUsedTime;
	private String effectiveEndUsedTime;
	private String endGrantTime;
	private String endUsedTime;
	private String grant_id;
	private String groupName;
	private String id;
	private String name;
	/**
	 * Declared here but packed last, after merchantName; see writeToParcel.
	 */
	private String userCouponId;
	private String putCondition;
	private String putConditionType;
	private String putTotalCount;
	private String showAmount;
	private String sn;
	private String sourceGroup;
	private String sourceId;
	private String sourceType;
	private String sourceTypeName;
	private String useCondition;
	private String merchantName;

	public String getBeginGrantTime() {
		return beginGrantTime;
	}
	public void setBeginGrantTime(String beginGrantTime) {
		this.beginGrantTime = beginGrantTime;
	}
	public String getCouponSn() {
		return couponSn;
	}
	public void setCouponSn(String couponSn) {
		this.couponSn = couponSn;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getEndGrantTime() {
		return endGrantTime;
	}
	public void setEndGrantTime(String endGrantTime) {
		this.endGrantTime = endGrantTime;
	}
	public String getGrant_id() {
		return grant_id;
	}
	public void setGrant_id(String grant_id) {
		this.grant_id = grant_id;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getPutCondition() {
		return putCondition;
	}
	public void setPutCondition(String putCondition) {
		this.putCondition = putCondition;
	}
	public String getPutConditionType() {
		return putConditionType;
	}
	public void setPutConditionType(String putConditionType) {
		this.putConditionType = putConditionType;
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
	/**
	 * Leaves every field null. The protected Parcel constructor is the one used when unpacking.
	 */
	public CouponBean(){
		
	}
	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here must match the read at the same position in CouponBean(Parcel). If a
		// field is added, dropped or moved on only one side, every later value shifts. For
		// example, dropping the write of sn would put sourceGroup's value into sn, and every field
		// after it would be filled from its successor.
		dest.writeString(amount);
		dest.writeString(beginGrantTime);
		dest.writeString(beginUsedTime);
		dest.writeString(categoryName);
		dest.writeString(couponSn);
		dest.writeString(createdTime);
		dest.writeString(effectiveBeginUsedTime);
		dest.writeString(effectiveEndUsedTime);
		dest.writeString(endGrantTime);
		dest.writeString(endUsedTime);
		dest.writeString(grant_id);
		dest.writeString(groupName);
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(putCondition);
		dest.writeString(putConditionType);
		dest.writeString(putTotalCount);
		dest.writeString(showAmount);
		dest.writeString(sn);
		dest.writeString(sourceGroup);
		dest.writeString(sourceId);
		dest.writeString(sourceType);
		dest.writeString(sourceTypeName);
		dest.writeString(useCondition);
		// merchantName and userCouponId are appended after useCondition rather than in declaration
		// order; the reader follows the same order.
		dest.writeString(merchantName);
		dest.writeString(userCouponId);
	}
	
	/**
	 * Android finds this public static field by name when it unparcels a CouponBean, for example
	 * from an Intent extra. createFromParcel simply hands the parcel to the protected constructor.
	 */
	public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {  
		public CouponBean createFromParcel(Parcel source) {
			return new CouponBean(source);
		}  
		// Allocates an array of the requested size for unparcelling typed arrays; its slots start
		// null.
		public CouponBean[] newArray(int size) {   
			return new CouponBean[size];
		}
	}; 
	
	/**
	 * Reads the strings back in exactly the order writeToParcel wrote them, starting at the
	 * parcel's current read position.
	 */
	protected CouponBean(Parcel in) { 
		amount = in.readString();
		beginGrantTime = in.readString();
		beginUsedTime = in.readString();
		categoryName = in.readString();
		couponSn = in.readString();
		createdTime = in.readString();
		effectiveBeginUsedTime = in.readString();
		effectiveEndUsedTime = in.readString();
		endGrantTime = in.readString();
		endUsedTime = in.readString();
		grant_id = in.readString();
		groupName = in.readString();
		id = in.readString();
		name = in.readString();
		putCondition = in.readString();
		putConditionType = in.readString();
		putTotalCount = in.readString();
		showAmount = in.readString();
		sn = in.readString();
		sourceGroup = in.readString();
		sourceId = in.readString();
		sourceType = in.readString();
		sourceTypeName = in.readString();
		useCondition = in.readString();
		// These two reads mirror the last two writes, so merchantName takes the 25th string and
		// userCouponId the 26th.
		merchantName = in.readString();
		userCouponId = in.readString();

	}
}

/*
 * Carries the parameters collected when an order is placed: a location, a private cook and a sale
 * type (each by id and name), an address, a mobile number and a merchant source code. It is a
 * plain holder with paired getters and setters and does no validation.
 */
package com.db.db_person.bean;

/**
 * 下单时候传递的参数实体类
 * 
 */
public class DownOrderBean {

	/**
	 * Coordinates are kept as text, so any numeric check or conversion is left to the caller.
	 */
	private String latitude;
	private String longitude;
	private String privateCookId;
	private String saleTypeId;
	private String address;
	private String mobile;
	private String privateCookName;
	private String saleTypeName;
	/**
	 * Because this is a primitive int, it reads 0 until set, and an unset value cannot be told
	 * apart from an explicit 0.
	 */
	private int merchantSource;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getMerchantSource() {
		return merchantSource;
	}

	public void setMerchantSource(int merchantSource) {
		this.merchantSource = merchantSource;
	}

	public String getPrivateCookId() {
		return privateCookId;
	}

	public void setPrivateCookId(String privateCookId) {
		this.privateCookId = privateCookId;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getSaleTypeId() {
		return saleTypeId;
	}

	public void setSaleTypeId(String saleTypeId) {
		this.saleTypeId = saleTypeId;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getPrivateCookName() {
		return privateCookName;
	}

	public void setPrivateCookName(String privateCookName) {
		this.privateCookName = privateCookName;
	}

	public String getSaleTypeName() {
		return saleTypeName;
	}

	public void setSaleTypeName(String saleTypeName) {
		this.saleTypeName = saleTypeName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}

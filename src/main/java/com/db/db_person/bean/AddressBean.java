/*
 * A serializable delivery address that holds the contact, the location and the check result as
 * strings. Two helpers return display-ready text. getAddressTypeNameImpl cuts the tag name at its
 * first "-". getAddressDetailImpl turns a null detail into "". Both return "" instead of null, so
 * callers can show the result directly.
 */
package com.db.db_person.bean;

import android.util.Log;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps older serialized forms readable. Changing it, or changing a
     * field's type, makes them fail to deserialize.
     */
    private static final long serialVersionUID = -2390272159950079278L;
    /**
     * The server id of the address, kept as text.
     */
    private String id;
    /**
     * 配送校验结果："0" 可配送，"1" 超出配送范围，"2" 缺少经纬度
     */
    private String result;
    private String buildingName;
    /**
     * 地址标签编号，"a" 表示列表中的分隔行
     */
    private String addressTypeCode;
    /**
     * 地址标签名称，可含 "-"，显示时只取其前面的部分
     */
    private String addressTypeName;
    private String name;
    private String mobile;
    private String sex;
    private String addressDetail;
    /**
     * Latitude and longitude are text as received. An address whose check result is "2" comes
     * without them.
     */
    private String latitude;
    private String longitude;
    /**
     * "Y" 默认地址，"N" 不是
     */
    private String isDefaultAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getAddressTypeCode() {
        return addressTypeCode;
    }

    public void setAddressTypeCode(String addressTypeCode) {
        this.addressTypeCode = addressTypeCode;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIsDefaultAddress() {
        return isDefaultAddress;
    }

    public void setIsDefaultAddress(String isDefaultAddress) {
        this.isDefaultAddress = isDefaultAddress;
    }

    /**
     * 返回地址标签名称（第一个 "-" 之前的部分），为空时返回 ""
     */
    public String getAddressTypeNameImpl() {
        // A null tag name is logged at error level and gives "", so callers never get null.
        if (addressTypeName == null) {
            Log.e("AddressBean", "地址标签为空");
            return "";
        }
        // Only the first "-" counts. "Home-1" gives "Home", "Work" with no dash is returned
        // unchanged, and "-x" gives "".
        int index = addressTypeName.indexOf('-');
        return index != -1 ? addressTypeName.substring(0, index) : addressTypeName;
    }

    /**
     * 返回详细地址（门牌号），为空时返回 ""
     */
    public String getAddressDetailImpl() {
        // Null becomes "". Any other value, including blank text, is returned as stored.
        return addressDetail == null ? "" : addressDetail;
    }
}

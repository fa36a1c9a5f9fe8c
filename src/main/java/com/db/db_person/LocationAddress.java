/*
 * Holds one location as latitude and longitude text plus city, district, street and full address,
 * all kept as strings. copyBd fills it from a Baidu BDLocation and copy fills it from another
 * instance, while the setters change single fields. isThis compares two instances, and save writes
 * all six fields to the private SharedPreferences file "location". Until one of these fills it,
 * the coordinates are "0" and the text fields are empty.
 */
package com.db.db_person;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;

/**
 * 一个位置：经纬度（字符串）、城市、区、街道和完整地址。App 里有当前定位的和用户选中的两份。
 */
public class LocationAddress {

    /**
     * Coordinates start as "0" and text fields as "", not null, so an instance that has never been
     * filled can still be saved and compared.
     */
    private String latitude = "0";
    private String longtitude = "0";
    private String city = "";
    private String district = "";
    private String street = "";
    private String address = "";

    /**
     * 从百度定位结果复制
     */
    public void copyBd(BDLocation location) {
        // The double becomes its decimal text, so a latitude of 31.2 is stored as "31.2". isThis
        // compares this text, not the number.
        latitude = String.valueOf(location.getLatitude());
        longtitude = String.valueOf(location.getLongitude());
        city = location.getCity();
        district = location.getDistrict();
        street = location.getStreet();
        address = location.getAddrStr();
    }

    /**
     * 从另一个位置复制
     */
    public void copy(LocationAddress other) {
        // Copies the field references one by one. Later setter calls on either instance do not
        // affect the other.
        latitude = other.latitude;
        longtitude = other.longtitude;
        city = other.city;
        district = other.district;
        street = other.street;
        address = other.address;
    }

    /**
     * 经纬度和地址都相同时是同一个位置
     */
    public boolean isThis(LocationAddress other) {
        // City, district and street are left out of the comparison, so two instances that differ
        // only in those fields still count as the same place.
        return same(latitude, other.latitude) && same(longtitude, other.longtitude)
                && same(address, other.address);
    }

    /**
     * Null-tolerant equality: two nulls are equal, and null against any string is unequal.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 存到 SharedPreferences "location"
     */
    public void save(Context context) {
        // The keys match the field names, including the spelling "longtitude". Any code that reads
        // this file has to use exactly these keys.
        SharedPreferences.Editor editor = context.getSharedPreferences("location", Context.MODE_PRIVATE).edit();
        editor.putString("latitude", latitude);
        editor.putString("longtitude", longtitude);
        editor.putString("city", city);
        editor.putString("district", district);
        editor.putString("street", street);
        editor.putString("address", address);
        // apply queues the write in the background and does not report failure. commit would block
        // the caller and return a success flag.
        editor.apply();
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "LocationAddress{latitude=" + latitude + ", longtitude=" + longtitude + ", city=" + city
                + ", district=" + district + ", street=" + street + ", address=" + address + "}";
    }
}

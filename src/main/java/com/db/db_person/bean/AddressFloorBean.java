/*
 * A plain holder for a place picked on the map: its name, its address, and its longitude and
 * latitude as strings.
 */
package com.db.db_person.bean;

/**
 * 地图选点的地址
 */
public class AddressFloorBean {
    private String name;
    private String address;
    /**
     * Coordinates are text, not numbers, so anything that computes with them has to parse them
     * first.
     */
    private String longitude;
    private String latitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}

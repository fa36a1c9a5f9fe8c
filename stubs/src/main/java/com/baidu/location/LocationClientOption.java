/*
 * Stand-in for the Baidu location SDK's LocationClientOption: how a location client locates.
 */
package com.baidu.location;

/**
 * Stored but never read here; in the Baidu SDK these settings steer locating.
 */
public class LocationClientOption {
    private LocationMode locationMode;
    private String coorType;
    private boolean openGps;
    private int scanSpan;
    private boolean isNeedAddress;

    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}

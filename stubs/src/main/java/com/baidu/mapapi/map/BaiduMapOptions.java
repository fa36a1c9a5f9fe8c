/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions: the starting status and gestures of a map view.
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    MapStatus mapStatus;
    private boolean overlookingGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        this.overlookingGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
        return this;
    }
}

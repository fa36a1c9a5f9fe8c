/*
 * Stand-in for the Baidu map SDK's Projection: turns a point of the map view into a LatLng, from the
 * map's centre and zoom (256 px tiles, 360 degrees across at zoom 0).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.status;
        LatLng centre = status.target != null ? status.target : new LatLng(0, 0);
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double dx = point.x - map.view.getWidth() / 2.0;
        double dy = point.y - map.view.getHeight() / 2.0;
        return new LatLng(centre.latitude - dy * degreesPerPixel, centre.longitude + dx * degreesPerPixel);
    }
}

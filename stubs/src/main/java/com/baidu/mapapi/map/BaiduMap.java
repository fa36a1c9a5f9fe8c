/*
 * Stand-in for the Baidu map SDK's BaiduMap: the map of a MapView. Nothing is drawn; it keeps the
 * status it is given and tells its touch listener of the view's touches.
 */
package com.baidu.mapapi.map;

import android.view.MotionEvent;

public class BaiduMap {
    final MapView view;
    MapStatus status;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapTouchListener onMapTouchListener;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    BaiduMap(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target, status.zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    void touch(MotionEvent event) {
        if (onMapTouchListener != null) {
            onMapTouchListener.onTouch(event);
        }
    }
}

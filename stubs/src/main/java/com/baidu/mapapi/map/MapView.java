/*
 * Stand-in for the Baidu map SDK's MapView: a plain view (no map is drawn) holding a BaiduMap that
 * starts at the options' status and hears the view's touches.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        MapStatus start = options != null && options.mapStatus != null ? options.mapStatus : new MapStatus.Builder().build();
        map = new BaiduMap(this, start);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touch(event);
        return super.dispatchTouchEvent(event);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}

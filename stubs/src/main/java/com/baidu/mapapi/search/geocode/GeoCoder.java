/*
 * Stand-in for the Baidu search SDK's GeoCoder. There is no geocoding service here: a reverse
 * geocode answers the asked point, on the main thread, with the address of the location setting
 * (com.baidu.location.LocationSetting) and no nearby places.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
                detail.city = LocationSetting.city();
                detail.district = LocationSetting.district();
                detail.street = LocationSetting.street();
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(option.location, LocationSetting.address(),
                        detail, "", new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

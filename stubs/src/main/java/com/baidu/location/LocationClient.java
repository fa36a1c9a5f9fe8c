/*
 * Stand-in for the Baidu location SDK's LocationClient. This machine has no location device: on
 * start() each registered listener gets one network fix (type 161) on the main thread, with the
 * position and address of LocationSetting; that ends the run, so the next start() gives a new fix.
 * A client stopped before the fix is delivered gives none.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                started = false;
                Address address = new Address(LocationSetting.address(), LocationSetting.city(), LocationSetting.district(), LocationSetting.street());
                BDLocation fix = new BDLocation(161, LocationSetting.latitude(), LocationSetting.longitude(), 30f, address);
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

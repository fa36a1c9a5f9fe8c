/*
 * Stand-in for the Baidu search SDK's SuggestionSearch. There is no place search here: a request
 * is answered on the main thread with three places named from the keyword ("X", "X路", "X广场"),
 * in the asked city (or the location setting's city when none is asked), in the setting's
 * district, near the setting's position. An empty keyword gets no suggestions.
 */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final String[] SUFFIXES = {"", "路", "广场"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || destroyed) {
                    return;
                }
                List<SuggestionResult.SuggestionInfo> list = null;
                if (option.keyword != null && option.keyword.length() > 0) {
                    list = new ArrayList<>();
                    String city = option.city != null && option.city.length() > 0 ? option.city : LocationSetting.city();
                    for (int i = 0; i < SUFFIXES.length; i++) {
                        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                        info.key = option.keyword + SUFFIXES[i];
                        info.city = city;
                        info.district = LocationSetting.district();
                        info.pt = new LatLng(LocationSetting.latitude() + 0.002 * i, LocationSetting.longitude() + 0.002 * i);
                        list.add(info);
                    }
                }
                listener.onGetSuggestionResult(new SuggestionResult(list));
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

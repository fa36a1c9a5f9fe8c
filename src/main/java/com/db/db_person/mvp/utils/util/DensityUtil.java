/*
 * Fills a fresh DisplayMetrics from the activity's default display and returns its pixel height.
 */
package com.db.db_person.mvp.utils.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DensityUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}

/*
 * Formats epoch milliseconds in the device's default time zone, building a new formatter on each
 * call so that no instance is shared between threads.
 */
package com.db.db_person.mvp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class SystemUtil {

    /**
     * 毫秒时间戳转成 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getFormatedDateTime(long dateTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(dateTime));
    }
}

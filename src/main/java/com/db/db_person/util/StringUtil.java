/*
 * Static string helpers: a blank check, an 11-digit mobile check through one precompiled pattern,
 * and a base-address cleanup whose result callers join with a path that starts with a slash.
 */
package com.db.db_person.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 手机号：1 开头的 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否是手机号
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * 去掉地址末尾的 "/"，调用方再接上以 "/" 开头的路径；null 得到空串
     */
    public static String preUrl(String url) {
        if (url == null) {
            return "";
        }
        String s = url.trim();
        // The input is trimmed first, so a space after the slash does not stop the loop, and every
        // trailing slash goes: "a//" becomes "a".
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }
}

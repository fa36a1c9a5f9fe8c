/*
 * Part of the stand-in for the Baidu location and map SDKs (not an SDK class): the one position and
 * address that this machine, which has no location device, reports. Each value comes from a System
 * property, read at each use, with a default in Hangzhou:
 * stub.location.lat, stub.location.lng, stub.location.city, stub.location.district,
 * stub.location.street and stub.location.address (default: city, district and street joined).
 */
package com.baidu.location;

public final class LocationSetting {

    private LocationSetting() {
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("stub.location.lat", "30.2795"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("stub.location.lng", "120.1305"));
    }

    public static String city() {
        return System.getProperty("stub.location.city", "杭州市");
    }

    public static String district() {
        return System.getProperty("stub.location.district", "西湖区");
    }

    public static String street() {
        return System.getProperty("stub.location.street", "文三路");
    }

    public static String address() {
        return System.getProperty("stub.location.address", city() + district() + street());
    }
}

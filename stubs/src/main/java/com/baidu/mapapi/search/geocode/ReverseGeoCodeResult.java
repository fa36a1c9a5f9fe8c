/*
 * Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address of a point, its parts, the
 * business circle and the places nearby.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Carries no error status here, unlike the Baidu SDK, whose result has an error field that callers
 * check before reading it.
 */
public class ReverseGeoCodeResult {
    private final LatLng location;
    private final String address;
    private final AddressComponent addressDetail;
    private final String businessCircle;
    private final List<PoiInfo> poiList;

    public static class AddressComponent {
        public String city;
        public String district;
        public String street;
    }

    ReverseGeoCodeResult(LatLng location, String address, AddressComponent addressDetail, String businessCircle,
                         List<PoiInfo> poiList) {
        this.location = location;
        this.address = address;
        this.addressDetail = addressDetail;
        this.businessCircle = businessCircle;
        this.poiList = poiList;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}

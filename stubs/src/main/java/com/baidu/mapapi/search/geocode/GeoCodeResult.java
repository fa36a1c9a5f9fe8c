/*
 * Stand-in for the Baidu search SDK's GeoCodeResult: the answer to an address lookup (the app asks
 * none).
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}

/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: an image drawn on the map (the app passes
 * none).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}

/*
 * Plain stand-in for the Baidu Map SDK: common type of everything a MapView holds in getOverlays().
 */
package com.baidu.mapapi.map;

public class Overlay {
}

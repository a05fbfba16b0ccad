/*
 * Plain stand-in for the Baidu Map SDK: thrown when the Baidu Map app is missing or cannot
 * navigate.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {

	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}

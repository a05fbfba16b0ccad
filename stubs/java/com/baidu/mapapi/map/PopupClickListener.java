/*
 * Plain stand-in for the Baidu Map SDK: click callback of a PopupOverlay.
 */
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}

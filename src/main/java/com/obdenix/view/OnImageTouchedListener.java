/*
 * A callback with no arguments that implementers supply.
 */
package com.obdenix.view;

public interface OnImageTouchedListener {
	void onImageTouched();
}

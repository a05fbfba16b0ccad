package com.obdenix.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.obdenix.slidemenu.ScrollDetectors;

/**
 * The section pager of the main screen and the ranking screens. Its pages hold views that scroll
 * sideways themselves (ad carousels, keyword rows), and such a view keeps the drag as long as it
 * can still scroll that way.
 */
public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context) {
		super(context);
	}

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (checkV && v != this && ScrollDetectors.canScrollHorizontal(v, -dx)) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}

package com.obdenix.slidemenu;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tells whether a view can still scroll horizontally, so that a SlideMenu leaves a drag to the
 * content while the content can take it. ViewPagers are judged by their current page, other views
 * by View.canScrollHorizontally.
 */
public class ScrollDetectors {

	/**
	 * @see ScrollDetectors#canScrollHorizontal(View, int)
	 */
	public interface ScrollDetector {
		boolean canScrollHorizontal(View v, int direction);
	}

	private static final ScrollDetector PAGER_DETECTOR = new ScrollDetector() {
		@Override
		public boolean canScrollHorizontal(View v, int direction) {
			ViewPager pager = (ViewPager) v;
			PagerAdapter adapter = pager.getAdapter();
			if (adapter == null || adapter.getCount() == 0) {
				return false;
			}
			if (direction < 0) {
				return pager.getCurrentItem() > 0;
			}
			return pager.getCurrentItem() < adapter.getCount() - 1;
		}
	};

	private static final ScrollDetector VIEW_DETECTOR = new ScrollDetector() {
		@Override
		public boolean canScrollHorizontal(View v, int direction) {
			return v.canScrollHorizontally(direction);
		}
	};

	/**
	 * @param direction negative: v can scroll towards its start (content follows a finger moving
	 *            right); positive: towards its end.
	 */
	public static boolean canScrollHorizontal(View v, int direction) {
		ScrollDetector detector = v instanceof ViewPager ? PAGER_DETECTOR : VIEW_DETECTOR;
		return detector.canScrollHorizontal(v, direction);
	}
}

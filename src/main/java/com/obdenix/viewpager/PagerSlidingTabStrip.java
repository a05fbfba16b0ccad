/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout and paints a thin
 * underline plus a sliding indicator beneath them. setViewPager must be called first: it installs
 * the private PageListener on the pager and builds the tabs, and the click handlers and listener
 * read pager afterwards. PageListener keeps currentPosition and currentPositionOffset in step with
 * the swipe; onDraw reads them to place the indicator and scrollToChild uses them to keep the tab
 * in view, while selectedPosition alone decides the tab text colours. Each pager event is passed
 * to the delegate after the strip's own handling.
 */
package com.obdenix.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdenix.R;

/**
 * A row of tabs for a ViewPager, one per page title of its adapter. Tapping a tab selects its
 * page; the selected tab is underlined and scrolled into view. The strip listens to the pager
 * itself and passes every page event on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final PageListener pageListener = new PageListener();
	/**
	 * Gets every page event after the strip; null means none. It is needed because setViewPager
	 * replaces whatever listener the pager had with pageListener.
	 */
	private ViewPager.OnPageChangeListener delegatePageListener;
	private ViewPager pager;

	private int tabCount;
	/**
	 * Page the pager is scrolling from and the fraction toward the next page, both from
	 * onPageScrolled; onDraw interpolates the indicator between the two tabs.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	/**
	 * Last selected page; it can differ from currentPosition mid-swipe, and only it sets which tab
	 * is coloured.
	 */
	private int selectedPosition = 0;

	private final Paint rectPaint;
	private final int indicatorColor;
	private final int underlineColor;
	private final int textColor;
	private final int selectedTextColor;
	private final int indicatorHeight;
	private final int underlineHeight;
	private final int tabPadding;
	/**
	 * Room left before a scrolled-to tab so the previous one stays partly visible; scrollToChild
	 * skips it for the first tab at rest.
	 */
	private final int scrollOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Fill viewport stretches tabsContainer to the strip when the tabs are narrower, so their
		// weights share the width; setWillNotDraw(false) is required or onDraw, which paints both
		// lines, would be skipped.
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		indicatorColor = getResources().getColor(R.color.blue);
		selectedTextColor = getResources().getColor(R.color.blue);
		textColor = getResources().getColor(R.color.menu);
		underlineColor = getResources().getColor(R.color.tab_underline);
		indicatorHeight = dip(3);
		underlineHeight = dip(1);
		tabPadding = dip(12);
		scrollOffset = dip(52);

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Binds the strip to pager and rebuilds the tabs from its adapter; call again after the
	 * adapter's pages changed.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Overwrites any listener already set on the pager, so other code must register through
		// setOnPageChangeListener to keep receiving events.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	private void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// No adapter gives zero tabs; onDraw then draws nothing and scrollToChild returns at once.
		tabCount = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			addTab(i, title == null ? "" : title);
		}
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		currentPositionOffset = 0f;
		updateTabStyles();
		// Posted because the new tabs are not laid out yet and their getLeft would still be 0.
		post(new Runnable() {
			@Override
			public void run() {
				scrollToChild(currentPosition, 0);
			}
		});
		invalidate();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only moves the pager; colours and indicator change once PageListener gets the
				// resulting events.
				pager.setCurrentItem(position);
			}
		});
		// tabs share the width when they all fit, else each keeps its own width and the row scrolls
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
		}
	}

	private void scrollToChild(int position, int offset) {
		// Stops getChildAt from returning null for a position past the tabs.
		if (tabCount == 0 || position >= tabCount) {
			return;
		}
		int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
		// Example: a tab at left 300 with offset 40 and scrollOffset 156 px (52 dp at density 3)
		// scrolls to 300 + 40 − 156 = 184; the first tab with no offset scrolls to its left edge.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		// HorizontalScrollView clamps out-of-range values, so a negative result lands at 0.
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		rectPaint.setColor(underlineColor);
		// Spans the whole tab row, which can be wider than the visible strip.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// the indicator moves between the current tab and the next one while the pager scrolls
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab == null) {
			return;
		}
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Example: from tab 2 (left 200, right 300) toward tab 3 (left 300, right 420) at offset
		// 0.25, the indicator runs from 0.25·300 + 0.75·200 = 225 to 0.25·420 + 0.75·300 = 330.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
	}

	/**
	 * Truncates to whole pixels; at density 2, dip(3) gives 6.
	 */
	private int dip(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
				.getDisplayMetrics());
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			// Skips scrolling when the pager reports a page the strip has no tab for, such as
			// after the adapter grew and notifyDataSetChanged has not run yet; the offset turns
			// the fraction into pixels of that tab's width.
			if (tabCount > position) {
				scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
			}
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// When the swipe settles, snaps to the current item's tab with no offset, dropping any
			// fraction the last onPageScrolled left.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// The indicator is not moved here; it follows onPageScrolled.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}
}

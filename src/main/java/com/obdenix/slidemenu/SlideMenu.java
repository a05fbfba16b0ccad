package com.obdenix.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.obdenix.R;

/**
 * A container with a content view and up to two menus under it: the primary menu on the left and
 * the secondary menu on the right. A child's role comes from its id: R.id.primaryMenu,
 * R.id.secondaryMenu, any other child is the content. Sliding the content right reveals the
 * primary menu, sliding it left reveals the secondary menu. The content can be dragged with a
 * horizontal swipe (unless a view inside it can still scroll that way); a tap on the content
 * while a menu is open closes the menu.
 */
public class SlideMenu extends ViewGroup {

	public static final int STATE_CLOSED = 0;
	public static final int STATE_PRIMARY_OPEN = 1;
	public static final int STATE_SECONDARY_OPEN = 2;

	private static final int ANIMATION_DURATION = 250;
	private static final int FRAME_DELAY = 16;

	private View mContent;
	private View mPrimaryMenu;
	private View mSecondaryMenu;

	/** Horizontal position of the content: > 0 shows the primary menu, < 0 the secondary. */
	private int mOffset;
	private int mState = STATE_CLOSED;

	private final Scroller mScroller;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	private int mStartOffset;
	private boolean mDragging;

	private final Runnable mAnimation = new Runnable() {
		@Override
		public void run() {
			boolean more = mScroller.computeScrollOffset();
			setOffset(mScroller.getCurrX());
			if (more && !mScroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			}
		}
	};

	public SlideMenu(Context context) {
		this(context, null);
	}

	public SlideMenu(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Menus are kept below the content, so the content is always drawn (and touched) first.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		int id = child.getId();
		if (id == R.id.primaryMenu || id == R.id.secondaryMenu) {
			if (id == R.id.primaryMenu) {
				mPrimaryMenu = child;
			} else {
				mSecondaryMenu = child;
			}
			child.setVisibility(View.INVISIBLE);
			if (mContent != null) {
				index = indexOfChild(mContent);
			}
		} else {
			mContent = child;
			index = -1;
		}
		super.addView(child, index, params);
	}

	/**
	 * @param isSlideLeft true slides the content left and shows the secondary (right) menu, false
	 *            slides it right and shows the primary (left) menu.
	 */
	public void open(boolean isSlideLeft, boolean isAnimated) {
		if (isSlideLeft && mSecondaryMenu == null || !isSlideLeft && mPrimaryMenu == null) {
			return;
		}
		mState = isSlideLeft ? STATE_SECONDARY_OPEN : STATE_PRIMARY_OPEN;
		smoothScrollTo(offsetForState(), isAnimated);
	}

	public void close(boolean isAnimated) {
		mState = STATE_CLOSED;
		smoothScrollTo(0, isAnimated);
	}

	public boolean isOpen() {
		return mState != STATE_CLOSED;
	}

	public int getCurrentState() {
		return mState;
	}

	private int offsetForState() {
		switch (mState) {
		case STATE_PRIMARY_OPEN:
			return menuWidth(mPrimaryMenu);
		case STATE_SECONDARY_OPEN:
			return -menuWidth(mSecondaryMenu);
		default:
			return 0;
		}
	}

	private int menuWidth(View menu) {
		return menu == null ? 0 : menu.getMeasuredWidth();
	}

	private void smoothScrollTo(int target, boolean animated) {
		removeCallbacks(mAnimation);
		mScroller.abortAnimation();
		if (!animated || target == mOffset) {
			setOffset(target);
			return;
		}
		mScroller.startScroll(mOffset, 0, target - mOffset, 0, ANIMATION_DURATION);
		post(mAnimation);
	}

	private void setOffset(int offset) {
		int min = -menuWidth(mSecondaryMenu);
		int max = menuWidth(mPrimaryMenu);
		offset = Math.max(min, Math.min(max, offset));
		if (mContent != null && offset != mOffset) {
			mContent.offsetLeftAndRight(offset - mOffset);
		}
		mOffset = offset;
		updateMenuVisibility();
		invalidate();
	}

	private void updateMenuVisibility() {
		if (mPrimaryMenu != null) {
			mPrimaryMenu.setVisibility(mOffset > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (mSecondaryMenu != null) {
			mSecondaryMenu.setVisibility(mOffset < 0 ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = width;
			if (child != mContent) {
				int lpWidth = child.getLayoutParams().width;
				// a menu is as wide as its layout says, or four fifths of the screen
				childWidth = lpWidth > 0 ? Math.min(lpWidth, width) : width * 4 / 5;
			}
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), heightSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (!mDragging && mScroller.isFinished()) {
			mOffset = offsetForState();
		}
		if (mPrimaryMenu != null) {
			mPrimaryMenu.layout(0, 0, mPrimaryMenu.getMeasuredWidth(), height);
		}
		if (mSecondaryMenu != null) {
			mSecondaryMenu.layout(width - mSecondaryMenu.getMeasuredWidth(), 0, width, height);
		}
		if (mContent != null) {
			mContent.layout(mOffset, 0, mOffset + width, height);
		}
		updateMenuVisibility();
	}

	private boolean isInContent(float x, float y) {
		return mContent != null && x >= mContent.getLeft() && x < mContent.getRight()
				&& y >= mContent.getTop() && y < mContent.getBottom();
	}

	/**
	 * A horizontal move past the touch slop starts a drag when a menu is open, or when the needed
	 * menu exists and no view inside the content can still scroll that way.
	 */
	private boolean shouldStartDrag(float x, float y) {
		float dx = x - mDownX;
		float dy = y - mDownY;
		if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		if (isOpen()) {
			return true;
		}
		if (dx > 0 && mPrimaryMenu == null || dx < 0 && mSecondaryMenu == null) {
			return false;
		}
		return mContent != null && !canScroll(mContent, false, dx > 0 ? -1 : 1,
				(int) mDownX - mContent.getLeft(), (int) mDownY - mContent.getTop());
	}

	private boolean canScroll(View v, boolean checkV, int direction, int x, int y) {
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			int scrollX = v.getScrollX();
			int scrollY = v.getScrollY();
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				if (child.getVisibility() != View.VISIBLE) {
					continue;
				}
				int cx = x + scrollX;
				int cy = y + scrollY;
				if (cx >= child.getLeft() && cx < child.getRight() && cy >= child.getTop()
						&& cy < child.getBottom()
						&& canScroll(child, true, direction, cx - child.getLeft(), cy - child.getTop())) {
					return true;
				}
			}
		}
		return checkV && ScrollDetectors.canScrollHorizontal(v, direction);
	}

	private void startDrag() {
		mDragging = true;
		removeCallbacks(mAnimation);
		mScroller.abortAnimation();
		mStartOffset = mOffset;
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			mDragging = false;
			// while a menu is open, the visible strip of content belongs to the menu
			return isOpen() && isInContent(x, y);
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && shouldStartDrag(x, y)) {
				startDrag();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = x;
			mDownY = y;
			mDragging = false;
			return isInContent(x, y);
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && shouldStartDrag(x, y)) {
				startDrag();
			}
			if (mDragging) {
				setOffset(mStartOffset + (int) (x - mDownX));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				settle();
			} else if (isOpen() && isInContent(x, y)) {
				close(true);
			}
			return true;
		}
		return true;
	}

	/**
	 * After a drag the menu opens when more than half of it shows, else the content goes back.
	 */
	private void settle() {
		if (mPrimaryMenu != null && mOffset > menuWidth(mPrimaryMenu) / 2) {
			open(false, true);
		} else if (mSecondaryMenu != null && mOffset < -menuWidth(mSecondaryMenu) / 2) {
			open(true, true);
		} else {
			close(true);
		}
	}
}

package com.obdenix.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * A ViewPager nested in a list row or another pager (ad carousels). It keeps horizontal drags for
 * itself and reports a tap (down and up without a move) to its OnSingleTouchListener.
 */
public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener mOnSingleTouchListener;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	private boolean mMoved;

	public ChildViewPager(Context context) {
		this(context, null);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.mOnSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		ViewParent parent = getParent();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mMoved = false;
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			if (dx > mTouchSlop || dy > mTouchSlop) {
				mMoved = true;
				// a mainly vertical move goes back to the list around us
				if (dy > dx && parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!mMoved && mOnSingleTouchListener != null) {
				mOnSingleTouchListener.onSingleTouch();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}

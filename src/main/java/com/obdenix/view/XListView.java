package com.obdenix.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.obdenix.R;

/**
 * ListView with pull-to-refresh and load-more.
 * <p>
 * The refresh header is the list's only header view, so adapter rows start at position 1. It
 * is not selectable: a tap on it reaches no OnItemClickListener. Pulling it down past its own
 * height and releasing calls {@link IXListViewListener#onRefresh()} and keeps the header open
 * until {@link #stopRefresh()}. Tapping the footer, or scrolling a long list to its end, calls
 * {@link IXListViewListener#onLoadMore()} while load-more is enabled and the footer is shown;
 * {@link #stopLoadMore()} puts the footer back to "more".
 * <p>
 * stopRefresh, stopLoadMore and isShowFooterView may be called from the network threads.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The header follows the finger at this fraction of the pull. */
	private final static float OFFSET_RATIO = 1.8f;

	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	private IXListViewListener mListViewListener;
	private XListViewHeader mHeaderView;
	private XListViewFooter mFooterView;
	private float mLastY = -1;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mShowFooter = false;
	private boolean mPullLoading = false;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
		mHeaderView = new XListViewHeader(context);
		addHeaderView(mHeaderView, null, false);
		mFooterView = new XListViewFooter(context);
		mFooterView.findViewById(R.id.xlistview_footer_content).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		mFooterView.hide();
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** Enables load-more and shows the footer; false hides it. */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		isShowFooterView(enable);
	}

	/** Shows the footer when more pages may follow, hides it otherwise. */
	public void isShowFooterView(final boolean show) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mShowFooter = show;
				if (show && mEnablePullLoad) {
					mFooterView.show();
				} else {
					mFooterView.hide();
				}
			}
		});
	}

	/** Turns pull-to-refresh off, for lists that have nothing above their first page. */
	public void removeHeader() {
		mEnablePullRefresh = false;
		mHeaderView.setVisibleHeight(0);
	}

	public void stopRefresh() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mPullRefreshing) {
					mPullRefreshing = false;
					mHeaderView.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
					mHeaderView.setState(XListViewHeader.STATE_NORMAL);
					mHeaderView.setVisibleHeight(0);
				}
			}
		});
	}

	public void stopLoadMore() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mPullLoading = false;
				mFooterView.setState(XListViewFooter.STATE_NORMAL);
			}
		});
	}

	private void runOnUiThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mUiHandler.post(r);
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || !mShowFooter || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setState(XListViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
				int height = mHeaderView.getVisibleHeight() + (int) (deltaY / OFFSET_RATIO);
				mHeaderView.setVisibleHeight(height);
				if (!mPullRefreshing) {
					mHeaderView.setState(height > mHeaderView.getContentHeight()
							? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
				}
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// up or cancel: a pull past the header's height starts a refresh
			mLastY = -1;
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0) {
				if (!mPullRefreshing && mHeaderView.getVisibleHeight() > mHeaderView.getContentHeight()) {
					mPullRefreshing = true;
					mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				mHeaderView.setVisibleHeight(mPullRefreshing ? mHeaderView.getContentHeight() : 0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// only a list scrolled away from its top loads on reaching the end; short lists use the footer tap
		if (scrollState == SCROLL_STATE_IDLE && !mPullLoading && !mPullRefreshing
				&& getFirstVisiblePosition() > 0 && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

/*
 * Feeds a list with news rows, optionally preceded by one banner row that holds a swipeable ad
 * pager and a row of indicator dots. getCount decides whether the banner exists and stores that in
 * hasAd, which getItem and getView then read, so the count must be asked for before items or
 * views. The banner keeps its dot images and mPosition shared between getView, onPageSelected and
 * onSingleTouch. Paging moves the focused dot, and a single tap opens a screen chosen by the
 * current ad's type.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.ui.TopicActivity;
import com.obdenix.util.NewsImageLoader;
import com.obdenix.viewpager.ChildViewPager;

import java.util.List;

public class NewsAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener,
		ChildViewPager.OnSingleTouchListener {
	private Context context;
	private List<NewsList> mNewsList;
	private List<Ad> ads;
	private AdAdapter mAdapter;
	private ImageView imageView;
	/**
	 * Indicator dots, one per ad; they are created on the first banner bind and reused afterwards,
	 * even when the banner lands in a different recycled row.
	 */
	private ImageView[] imageViews;
	private boolean hasAd = false;
	/**
	 * Index of the ad currently shown, kept reduced modulo the ad count so onSingleTouch can index
	 * ads with it directly.
	 */
	private int mPosition;
	private int mIvNum = 100; // 广告页初始位置，便于循环滑动
	/**
	 * True until the banner has been bound once; with the adapter check below it keeps the pager
	 * from being reset on every scroll.
	 */
	private boolean isFirst = true;
	private NewsImageLoader imageLoader;

	public NewsAdapter(Context context, List<NewsList> newsList, List<Ad> ad) {
		this.context = context;
		this.mNewsList = newsList;
		this.ads = ad;
		isFirst = true;
		imageLoader = new NewsImageLoader(context);

	}

	@Override
	public int getCount() {
		int count = 0;
		// A missing or empty news list yields no rows at all, so the banner is hidden too even
		// when ads exist.
		if (null == mNewsList || mNewsList.size() <= 0) {
			return 0;
		}
		if (ads == null || ads.size() == 0) {
			hasAd = false;
			count = mNewsList.size();
		} else {
			// With ads, one extra row is reserved at position 0 for the banner, e.g. 5 news items
			// give 6 rows.
			hasAd = true;
			count = mNewsList.size() + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		NewsList newsList = null;
		// Relies on hasAd as left by the last getCount; with the banner in row 0 the index shifts
		// down by one, so row 3 maps to news item 2.
		if (hasAd) {
			if (null != mNewsList && mNewsList.size() > position - 1) {
				newsList = mNewsList.get(position - 1);
			}
		} else {
			if (null != mNewsList && mNewsList.size() > position) {
				newsList = mNewsList.get(position);
			}
		}
		return newsList;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.news_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.news_icon);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.news_content);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.news_time);
			viewHolder.item = (RelativeLayout) convertView
					.findViewById(R.id.item);
			viewHolder.viewPager = (ChildViewPager) convertView
					.findViewById(R.id.pager);
			// 动态的小圆点
			viewHolder.mViewPoints = (LinearLayout) convertView
					.findViewById(R.id.viewGroup);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row still shows the previous image, so the default drawable is restored
			// before the loader fills in the new one.
			viewHolder.icon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.mydefault));
		}
		if (!hasAd) {// 如果没有广告，那么则只显示新闻列表
			viewHolder.item.setVisibility(View.VISIBLE);
			viewHolder.viewPager.setVisibility(View.GONE);
			viewHolder.mViewPoints.setVisibility(View.GONE);
			NewsList mList = (NewsList) getItem(position);
			if (mList != null) {
				viewHolder.title.setText(mList.getTitle());
				System.out.println("标题：" + mList.getTitle());
				viewHolder.content.setText("来源：" + mList.getFromid());
				System.out.println("来源：" + mList.getFromid());
				// substring(5) drops the first five characters of the add time before it is shown.
				viewHolder.time.setText(mList.getAddtime().substring(5));
				System.out.println("时间：" + mList.getAddtime().substring(5));
				imageLoader.displayImage(mList.getImgurl(), viewHolder.icon);
			}
		} else {// 否则新闻列表里含广告位置，第一项为广告，其余项为新闻
			if (position == 0) {
				// Rebuilds the pager only on the first banner bind, or when this recycled row's
				// pager holds a different adapter than the one last created.
				if (isFirst || viewHolder.viewPager.getAdapter() != mAdapter) {
					isFirst = false;
					// Dots are built only once; later rebuilds keep the existing array.
					if (imageViews == null) {
						imageViews = new ImageView[ads.size()];
						for (int i = 0; i < ads.size(); i++) {
							imageView = new ImageView(context);
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
									16, 16);
							lp.setMargins(5, 0, 5, 0);
							imageView.setLayoutParams(lp);
							imageViews[i] = imageView;
							// With the start value 100 and 3 ads, pos is 100 % 3 = 1, so the
							// second dot starts focused and mPosition becomes 1.
							int pos = mIvNum % ads.size();
							if (i == pos) {
								imageViews[i]
										.setBackgroundResource(R.drawable.focus_on);
								mPosition = pos;
							} else {
								imageViews[i]
										.setBackgroundResource(R.drawable.focus_off);
							}
							// 添加小点
							viewHolder.mViewPoints.addView(imageViews[i]);
						}
					}
					mAdapter = new AdAdapter(context, ads);
					viewHolder.viewPager.setAdapter(mAdapter);
					if (ads.size() == 1) {
						viewHolder.viewPager.setCurrentItem(0);
					} else {
						// Picks a page near 100 whose index reduces to mPosition, e.g. 3 ads and
						// mPosition 1 give 100 - 1 + 1 = 100, and 100 % 3 = 1; a single ad stays
						// on page 0.
						viewHolder.viewPager.setCurrentItem(mIvNum
								- mIvNum % ads.size() + mPosition);
					}
					mAdapter.notifyDataSetChanged();
				}
				// A view can have only one parent, so a dot still attached to another recycled
				// row's container is detached before it is added here.
				for (ImageView dot : imageViews) {
					if (dot.getParent() != viewHolder.mViewPoints) {
						if (dot.getParent() != null) {
							((ViewGroup) dot.getParent()).removeView(dot);
						}
						viewHolder.mViewPoints.addView(dot);
					}
				}
				// Listeners are set on every bind because the row view may be a recycled one.
				viewHolder.viewPager.setOnPageChangeListener(this);// 页卡切换监听
				viewHolder.viewPager.setOnSingleTouchListener(this);
				viewHolder.item.setVisibility(View.GONE);
				viewHolder.viewPager.setVisibility(View.VISIBLE);
				viewHolder.mViewPoints.setVisibility(View.VISIBLE);
			} else {
				viewHolder.item.setVisibility(View.VISIBLE);
				viewHolder.viewPager.setVisibility(View.GONE);
				viewHolder.mViewPoints.setVisibility(View.GONE);
				NewsList mList = (NewsList) getItem(position);
				if (mList != null) {
					viewHolder.title.setText(mList.getTitle());
					System.out.println("标题：--" + mList.getTitle());
					viewHolder.content.setText("来源：" + mList.getFromid());
					System.out.println("来源：--" + mList.getFromid());
					viewHolder.time.setText(mList.getAddtime().substring(5));
					imageLoader.displayImage(mList.getImgurl(),
							viewHolder.icon);
				}
			}
		}
		return convertView;
	}

	/**
	 * Cached child views of one news_item row; the same layout carries both the news block and the
	 * banner pager, and getView switches their visibility per row.
	 */
	class ViewHolder {
		RelativeLayout item;
		ImageView icon;
		TextView title;
		TextView content;
		TextView time;
		ChildViewPager viewPager;
		LinearLayout mViewPoints;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page indices are reduced modulo the dot count, e.g. page 101 with 3 ads focuses dot 2.
		mPosition = position % imageViews.length;
		for (int i = 0; i < imageViews.length; i++) {
			if (i == mPosition) {
				imageViews[i].setBackgroundResource(R.drawable.focus_on);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.focus_off);
			}
		}
	}

	@Override
	public void onSingleTouch() {
		Log.e("mPosition", "mPosition:" + mPosition);
		// Only acts while mPosition is inside the current ad list.
		if (ads != null && ads.size() > mPosition) {
			// Type 1 and type 2 open their own screens and any other type opens the topic screen;
			// each passes the ad url parsed as an integer under "nid", so that field is expected
			// to hold a numeric id.
			if (ads.get(mPosition).getAdtypeid() == 1) {
				Intent intent = new Intent(context, OLDNewsActivity.class);
				intent.putExtra("nid",
						Integer.valueOf(ads.get(mPosition).getAdurl()));
				context.startActivity(intent);
			} else if (ads.get(mPosition).getAdtypeid() == 2) {
				Intent intent = new Intent(context, ConferenceActivity.class);
				intent.putExtra("nid",
						Integer.valueOf(ads.get(mPosition).getAdurl()));
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, TopicActivity.class);
				intent.putExtra("nid",
						Integer.parseInt(ads.get(mPosition).getAdurl()));
				context.startActivity(intent);
			}
		}
	}
}

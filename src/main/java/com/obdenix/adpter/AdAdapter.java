/*
 * Feeds a ViewPager with ad image pages, mapping each page position onto the ad list by modulo so
 * that more than one ad can be paged in a loop. Each new page inflates an item layout, starts
 * image loading for the ad's URL and is added to the pager. destroyItem removes the page again.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.util.AsyncImageTask;
import com.obdenix.util.ImageLoader;

import java.io.File;
import java.util.List;

public class AdAdapter extends PagerAdapter {
	private Context mContext;
	private List<Ad> mAds;
	private ImageLoader imageLoader;
	private int type;

	public AdAdapter(Context cx, List<Ad> ads) {
		// The application context is kept rather than the one passed in, so the adapter does not
		// hold onto an Activity.
		mContext = cx.getApplicationContext();
		mAds = ads;
	}

	public AdAdapter(Context cx, List<Ad> ads, int type) {
		mContext = cx.getApplicationContext();
		mAds = ads;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero pages. More than one ad loop: the carousels start far from
		// page 0 (mIvNum) and map pages back onto the list by modulo.
		return mAds!=null&&mAds.size()>0? (mAds.size() > 1 ? Integer.MAX_VALUE : 1) : 0;
	}
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == (View) obj;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated with no parent; the pager gets the view through addView below.
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.ads_item, null);
		ImageView iv = (ImageView) convertView.findViewById(R.id.ads_icon);
		// Created for the first page and reused for every later page of this adapter.
		if (imageLoader == null) {
			imageLoader = new ImageLoader(mContext);

		}
		// Position 5 with three ads shows ad 5 % 3 = 2. An empty list never reaches here, because
		// getCount then reports zero pages.
		Ad ad = mAds.get(position%mAds.size());
		if (ad != null) { 
			// Image cache directory on external storage, created on first use if it does not
			// exist.
			File cache = new File(Environment.getExternalStorageDirectory(),
					"gameImage");
			if (!cache.exists()) {
				cache.mkdirs();
			}
			// The image is requested twice for the same view: once through the task with the cache
			// directory, once through the shared ImageLoader.
			AsyncImageTask task = new AsyncImageTask(iv, cache);
			task.execute(ad.getImgurl()); 
			imageLoader.displayImage(ad.getImgurl(), iv);
		}
		((ViewPager) container).addView(convertView, 0);
		return convertView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page object returned by instantiateItem is the view itself, which is also why
		// isViewFromObject compares by identity.
		container.removeView((View) object);
	}

}

package com.obdenix.util;

import android.content.Context;

import com.obdenix.R;

/**
 * Image loader for news pictures (thumbnails, topic headers, conference images); it shares
 * ImageLoader's caches and shows the news placeholder while loading.
 */
public class NewsImageLoader extends ImageLoader {

	public NewsImageLoader(Context context) {
		super(context, R.drawable.news_loading);
	}
}

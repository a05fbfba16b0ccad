/*
 * Builds a list with two view types. Position 0 is bound from the Topic, and positions 1..n are
 * bound from newsLists at position - 1. getCount adds one for that header row. getViewTypeCount
 * and getItemViewType keep the ListView from handing an article row to the header branch, so each
 * branch's holder cast matches its tag. One ImageLoader, made in the constructor, loads the
 * pictures for both kinds of row.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Topic;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * A topic page: row 0 is the topic header (picture and introduction), the rows after it are the
 * topic's articles (picture, title, summary, time). TopicActivity therefore maps list position
 * 2 (after the pull-to-refresh header) to article 0. Load-more appends to the same list.
 */
public class MyTopicAdapter extends BaseAdapter {
	/**
	 * These view type ids must stay within 0 .. getViewTypeCount() - 1, here 0 and 1.
	 */
	private static final int TYPE_TOP = 0;
	private static final int TYPE_NEWS = 1;

	private Context context;
	private List<NewsList> newsLists;
	private Topic topic;
	/**
	 * A single loader per adapter, shared by the header and the article rows.
	 */
	private ImageLoader imageLoader;

	public MyTopicAdapter(Context context, List<NewsList> newsLists, Topic topic) {
		this.context = context;
		this.newsLists = newsLists;
		this.topic = topic;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// The + 1 is the header row: 10 articles give 11 rows, and a null or empty list still
		// gives 1, so only the header shows.
		return (newsLists != null ? newsLists.size() : 0) + 1;
	}

	/**
	 * The topic for row 0, otherwise the article of that row.
	 */
	@Override
	public Object getItem(int position) {
		if (position == 0) {
			return topic;
		}
		// Shifts past the header: position 3 gives newsLists.get(2). Positions past the end, or
		// any position with a null list, give null.
		return newsLists != null && newsLists.size() > position - 1 ? newsLists.get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The ListView recycles rows per type, so a header row is only ever reused for position 0,
		// and an article row only for positions above it.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_TOP : TYPE_NEWS;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			TopHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.topic_top, null);
				holder = new TopHolder();
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (TopHolder) convertView.getTag();
			}
			// With a null topic the header keeps whatever the layout or a previous bind put there.
			if (topic != null) {
				holder.content.setText(topic.getContent());
				imageLoader.displayImage(topic.getImgurl(), holder.img);
			}
			return convertView;
		}
		NewsHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.topic_content_item, null);
			holder = new NewsHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.news_icon);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.content = (TextView) convertView.findViewById(R.id.news_content);
			holder.time = (TextView) convertView.findViewById(R.id.news_time);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		// This cast holds because position 0 returned earlier; getItem gives either a NewsList or
		// null here.
		NewsList news = (NewsList) getItem(position);
		if (news != null) {
			holder.title.setText(news.getTitle());
			holder.content.setText(news.getShortContent());
			holder.time.setText(news.getAddtime());
			// A picture is requested on every bind, so a recycled row gets a new request for the
			// current article's image.
			imageLoader.displayImage(news.getImgurl(), holder.icon);
		}
		return convertView;
	}

	class TopHolder {
		ImageView img;
		TextView content;
	}

	class NewsHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView time;
	}
}

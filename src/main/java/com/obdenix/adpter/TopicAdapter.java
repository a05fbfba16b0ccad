/*
 * Feeds a list of TopicList entries to an Android list view, with each row showing only the
 * topic's list image, loaded through NewsImageLoader. A row is inflated only when the list has no
 * view to recycle. Its ViewHolder is stored in the view's tag, so later binds skip the view
 * lookup.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.TopicList;
import com.obdenix.util.NewsImageLoader;

import java.util.List;

public class TopicAdapter extends BaseAdapter {
	private Context context;
	private List<TopicList> topics;
	private NewsImageLoader imageLoader;
	
	public TopicAdapter(Context context, List<TopicList> topics){
		this.context = context;
		this.topics = topics;
		imageLoader = new NewsImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter can be built before any data arrives.
		return (topics != null && topics.size() > 0) ? topics.size() : 0;
	}

	@Override
	public TopicList getItem(int position) {
		return (topics != null && topics.size() > position) ? topics
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.topic_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.topic_icon);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries the ViewHolder that was attached when it was first
			// inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TopicList topic = getItem(position);
		if (topic != null) {
			imageLoader.displayImage(topic.getListimg(), viewHolder.icon);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
	}

}

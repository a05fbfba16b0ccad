/*
 * Shows one activity_news_dateil_item row per title string. It holds only the title list given at
 * construction. Like the other list adapters, it counts a null list as empty and caches the row's
 * TextView in a tagged ViewHolder.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;

import java.util.List;

/**
 * Titles of the related articles under a news article, one per row. The article screen sizes the
 * list and handles the clicks.
 */
public class NewsDateilAdapter extends BaseAdapter {
	private Context context;
	private List<String> titles;

	public NewsDateilAdapter(Context context, List<String> titles) {
		this.context = context;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// A null list means zero rows.
		return titles != null ? titles.size() : 0;
	}

	@Override
	public String getItem(int position) {
		// Returns null when the list is null or the position is past the end; setText then
		// receives null.
		return titles != null && titles.size() > position ? titles.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The inflate and lookup happen only for new rows; recycled rows reuse the holder from
		// their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_news_dateil_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.news_activity_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind sets the text, so a recycled row never shows a stale title.
		holder.title.setText(getItem(position));
		return convertView;
	}

	class ViewHolder {
		TextView title;
	}
}

/*
 * Backs the favourites list. getCount and getItem read the list given to the constructor, and
 * getView fills a new or recycled row with the item's title and added time. The list is kept by
 * reference, so after changing it the caller must call notifyDataSetChanged for the rows to
 * follow.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Collect;

import java.util.List;

/**
 * The member's favourites, one row each: title and the time it was added. Clicks and the
 * long-press delete are handled by CollectActivity.
 */
public class CollectAdapter extends BaseAdapter {
	private Context context;
	private List<Collect> collects;

	public CollectAdapter(Context context, List<Collect> collects) {
		this.context = context;
		this.collects = collects;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return collects != null ? collects.size() : 0;
	}

	@Override
	public Collect getItem(int position) {
		// A position past the end gives null rather than throwing, and getView then skips filling
		// that row.
		return collects != null && collects.size() > position ? collects.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only stays tied to one favourite while the list
		// order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated once and their TextViews cached in a ViewHolder tag, so recycled rows
		// skip inflation and findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Collect collect = getItem(position);
		if (collect != null) {
			holder.title.setText(collect.getTitle());
			holder.time.setText(collect.getAddtime());
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView time;
	}
}

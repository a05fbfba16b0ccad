/*
 * Shows one offline_item row per name in the array, in array order. Because the category id is
 * taken from the position, changing the order or the contents of names changes which category each
 * row downloads.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;

/**
 * The news categories offered for offline reading, one name per row. OfflineActivity handles the
 * click (category id = position + 1).
 */
public class OfflineAdapter extends BaseAdapter {
	private Context context;
	private String[] names;

	public OfflineAdapter(Context context, String[] names) {
		this.context = context;
		this.names = names;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows.
		return names != null ? names.length : 0;
	}

	@Override
	public String getItem(int position) {
		// Returns null for a null array or an index past its length, rather than throwing.
		return names != null && names.length > position ? names[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated once, and their TextView is cached in a ViewHolder tag for reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.offline_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind, so recycled rows show the current name.
		holder.name.setText(getItem(position));
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}

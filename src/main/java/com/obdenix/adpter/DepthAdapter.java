package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;

/**
 * Tool tiles of the data section: icon and name. The icons come from string arrays holding
 * drawable names (e.g. "tool_icon01"), resolved by name when a tile is drawn.
 */
public class DepthAdapter extends BaseAdapter {
	private Context context;
	private String[] icons;
	private String[] names;

	public DepthAdapter(Context context, String[] icons, String[] names) {
		this.context = context;
		this.icons = icons;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names != null ? names.length : 0;
	}

	@Override
	public String getItem(int position) {
		return names != null && names.length > position ? names[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.depth_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(getItem(position));
		// An unknown name resolves to 0, which clears the icon.
		int resId = 0;
		if (icons != null && icons.length > position) {
			resId = context.getResources().getIdentifier(icons[position], "drawable",
					context.getPackageName());
		}
		holder.icon.setImageResource(resId);
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}

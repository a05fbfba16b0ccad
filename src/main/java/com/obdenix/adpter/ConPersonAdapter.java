/*
 * Lists activities in simple rows. getView binds each Activity's name, a time range built from its
 * start and end times, and its address name into a cached holder of three TextViews. The list
 * comes from the constructor by reference, and a null list counts as empty.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Activity;

import java.util.List;

/**
 * The conference activities a guest takes part in (ConPersonActivity): name, start and end time,
 * and the place.
 */
public class ConPersonAdapter extends BaseAdapter {
	private Context context;
	private List<Activity> activitys;

	public ConPersonAdapter(Context context, List<Activity> activitys) {
		this.context = context;
		this.activitys = activitys;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return activitys != null ? activitys.size() : 0;
	}

	@Override
	public Activity getItem(int position) {
		// Positions past the end give null, so getView skips binding that row.
		return activitys != null && activitys.size() > position ? activitys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the three TextViews only for a new row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.conperson_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.times);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Activity act = getItem(position);
		if (act != null) {
			holder.name.setText(act.getName());
			// Start and end are joined with a spaced hyphen, so "09:00" and "10:30" show as "09:00
			// - 10:30".
			holder.times.setText(act.getStarttime() + " - " + act.getEndtime());
			holder.address.setText(act.getAddressname());
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView times;
		TextView address;
	}
}

/*
 * Feeds a ListView one myremind_item row per stored reminder. getCount and getItem treat a null
 * list as empty. getView reuses recycled rows through a ViewHolder kept in the row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.bean.MyRemind;

import java.util.List;

/**
 * The reminders stored on this device: activity name, start and end time, place and guests. The
 * list may be null when nothing is stored.
 */
public class MyRemindAdapter extends BaseAdapter {
	private Context context;
	private List<MyRemind> myReminds;

	public MyRemindAdapter(Context context, List<MyRemind> myReminds) {
		this.context = context;
		this.myReminds = myReminds;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the ListView draws nothing instead of dereferencing
		// null.
		return myReminds != null ? myReminds.size() : 0;
	}

	@Override
	public MyRemind getItem(int position) {
		// Returns null for a null list or a position past the end; getView checks for that before
		// binding.
		return myReminds != null && myReminds.size() > position ? myReminds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled row brings its ViewHolder back
		// through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myremind_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.times);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyRemind remind = getItem(position);
		if (remind != null) {
			holder.name.setText(remind.getName());
			// Start and end are joined as stored, around " - ", with no reformatting.
			holder.times.setText(remind.getStarttime() + " - " + remind.getEndtime());
			holder.address.setText(remind.getAddress());
			// The empty branch matters for recycled rows: without it, a row reused from a reminder
			// with guests would keep the old guests line.
			if (remind.getPerson() == null || "".equals(remind.getPerson())) {
				holder.introduce.setText("");
			} else {
				holder.introduce.setText(context.getString(R.string.guests) + remind.getPerson());
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView times;
		TextView address;
		TextView introduce;
	}
}

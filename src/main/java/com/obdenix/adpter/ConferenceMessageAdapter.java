/*
 * Binds notices into two-text rows showing the title and the add time, with the views cached in a
 * ViewHolder. The notice list from the constructor is used as is and may be null, which gives an
 * empty list.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Notice;

import java.util.List;

/**
 * Conference notices: title and time. Tapping a row opens the full notice (handled by
 * ConferenceMessageListActivity).
 */
public class ConferenceMessageAdapter extends BaseAdapter {
	private Context context;
	private List<Notice> notices;

	public ConferenceMessageAdapter(Context context, List<Notice> notices) {
		this.context = context;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return notices != null ? notices.size() : 0;
	}

	@Override
	public Notice getItem(int position) {
		// Positions past the end give null, and getView skips binding that row.
		return notices != null && notices.size() > position ? notices.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflate and look up the views only for a new row; recycled rows reuse the holder in
			// their tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_message_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Notice notice = getItem(position);
		if (notice != null) {
			holder.title.setText(notice.getTitle());
			holder.time.setText(notice.getAddtime());
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView time;
	}
}

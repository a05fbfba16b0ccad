/*
 * Shows one server10day_item row per Server entry, with its time and count side by side. The rows
 * follow the order of the list the adapter was given. Row views are cached in a tagged ViewHolder,
 * so each row is inflated once and then rebound.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Server;

import java.util.List;

/**
 * Each row shows one of the last ten days: its date and the number of servers opened that day.
 */
public class Server10DayAdapter extends BaseAdapter {
	private Context context;
	private List<Server> servers;

	public Server10DayAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never called for it.
		return servers == null ? 0 : servers.size();
	}

	@Override
	public Server getItem(int position) {
		// Reads the list directly by position. Callers reach it only for positions below getCount,
		// so the list is non-null whenever a row is drawn.
		return servers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For a new row the holder is filled in and tagged; for a recycled row it is read back
		// from the tag.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.server10day_item, null);
			viewHolder = new ViewHolder();
			viewHolder.servertime = (TextView) convertView
					.findViewById(R.id.servertime);
			viewHolder.servercount = (TextView) convertView
					.findViewById(R.id.servercount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Server server = getItem(position);
		// Both values are passed to setText exactly as the Server object returns them.
		viewHolder.servertime.setText(server.getServertime());
		viewHolder.servercount.setText(server.getServercount());
		return convertView;
	}

	class ViewHolder {
		TextView servertime;
		TextView servercount;
	}
}

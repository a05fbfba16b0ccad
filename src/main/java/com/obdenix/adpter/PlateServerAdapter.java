/*
 * Lists PlateServer entries, one row each showing a name and two server counts. getCount treats a
 * null list as empty, and getView binds whatever getItem returns for the position. Inflated rows
 * keep their text views in a ViewHolder tag, so recycled rows skip the lookups.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.PlateServer;

import java.util.List;

public class PlateServerAdapter extends BaseAdapter {
	private Context context;
	private List<PlateServer> plateservers;

	public PlateServerAdapter(Context context, List<PlateServer> plateservers) {
		this.context = context;
		this.plateservers = plateservers;
	}

	@Override
	public int getCount() {
		return plateservers == null ? 0 : plateservers.size();
	}

	@Override
	public PlateServer getItem(int position) {
		// Returns null for a position past the end instead of throwing; getView only asks for
		// positions below getCount.
		return plateservers.size() > position ? plateservers.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.plateserver_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.gamename);
			viewHolder.servercount = (TextView) convertView
					.findViewById(R.id.servernum);
			viewHolder.servercount30 = (TextView) convertView
					.findViewById(R.id.servernum30);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder, so the three text views are not looked up
			// again.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PlateServer plateserver = getItem(position);
		viewHolder.name.setText(plateserver.getName());
		viewHolder.servercount.setText(plateserver.getServercount());
		viewHolder.servercount30.setText(plateserver.getServercount30());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView servercount;
		TextView servercount30;
	}
}

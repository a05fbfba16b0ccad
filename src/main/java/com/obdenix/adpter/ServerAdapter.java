/*
 * Lists Server entries, one row each with four text fields, using a ViewHolder tag so recycled
 * rows skip the view lookups. getCount treats a null list as empty, and getView binds the item
 * getItem returns for the position.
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

public class ServerAdapter extends BaseAdapter {
	private Context context;
	private List<Server> servers;

	public ServerAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
	}

	@Override
	public int getCount() {
		return servers == null ? 0 : servers.size();
	}

	@Override
	public Server getItem(int position) {
		// Returns null past the end of the list instead of throwing; getView only asks for
		// positions below getCount.
		return servers.size() > position ? servers.get(position) : null;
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
					R.layout.server_item, null);
			viewHolder = new ViewHolder();
			viewHolder.servername = (TextView) convertView
					.findViewById(R.id.servername);
			viewHolder.gamename = (TextView) convertView
					.findViewById(R.id.gamename);
			viewHolder.fuorqu = (TextView) convertView
					.findViewById(R.id.fuorqu);
			viewHolder.servertime = (TextView) convertView
					.findViewById(R.id.servertime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Server server = getItem(position);
		// View and field names differ here: the servername view shows getOperid, and the fuorqu
		// view shows getServername.
		viewHolder.servername.setText(server.getOperid());
		viewHolder.gamename.setText(server.getGamename());
		viewHolder.fuorqu.setText(server.getServername());
		viewHolder.servertime.setText(server.getServertime());
		return convertView;
	}

	class ViewHolder {
		TextView servername;
		TextView gamename;
		TextView fuorqu;
		TextView servertime;
	}
}

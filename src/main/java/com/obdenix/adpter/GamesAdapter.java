package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * Grid cells of a company's games, drawn like WorksView: icon, name, and a badge, phone for type
 * "mgame" and web for any other type. The icon is a square of a fifth of the screen width. Clicks
 * are handled by the activity's grid listener.
 */
public class GamesAdapter extends BaseAdapter {
	private Context context;
	private List<Work> works;
	private int width;
	private ImageLoader imageLoader;

	public GamesAdapter(Context context, List<Work> works, int width) {
		this.context = context;
		this.works = works;
		this.width = width;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return works != null ? works.size() : 0;
	}

	@Override
	public Work getItem(int position) {
		return works != null && works.size() > position ? works.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.about_game_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.tip = (ImageView) convertView.findViewById(R.id.tip);
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(width / 5, width / 5));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Work work = getItem(position);
		if (work != null) {
			holder.name.setText(work.getName());
			imageLoader.displayImage(work.getImgurl(), holder.icon);
			if ("mgame".equals(work.getType())) {
				holder.tip.setImageResource(R.drawable.g_phone);
			} else {
				holder.tip.setImageResource(R.drawable.g_web);
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		ImageView tip;
	}
}

/*
 * Builds the slide-menu rows from two parallel arrays. navs supplies the labels and the count, and
 * icons supplies drawable names that are turned into resource ids at bind time. The highlight
 * reads the static MenuFragment.mPosition on every bind. After that value changes, the list must
 * be redrawn, for example with notifyDataSetChanged, before the new selection shows.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.fragment.MenuFragment;

/**
 * Rows of the left slide menu: icon and section name. icons holds drawable names. The row of the
 * last picked section (MenuFragment.mPosition) is highlighted.
 */
public class LeftAdapter extends BaseAdapter {
	private Context context;
	private String[] navs;
	private String[] icons;

	public LeftAdapter(Context context, String[] navs, String[] icons) {
		this.context = context;
		this.navs = navs;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return navs == null ? 0 : navs.length;
	}

	@Override
	public String getItem(int position) {
		// Precondition: position is below getCount, which means navs is non-null here.
		return navs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.left_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.left_icon);
			holder.name = (TextView) convertView.findViewById(R.id.left_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(navs[position]);
		int iconId = 0;
		// A missing or shorter icons array leaves iconId at 0.
		if (icons != null && position < icons.length) {
			// getIdentifier looks the name up at run time and returns 0 when no drawable has that
			// name.
			iconId = context.getResources().getIdentifier(icons[position], "drawable",
					context.getPackageName());
		}
		// 0 means no resource, so the icon is cleared rather than keeping a recycled row's icon.
		if (iconId != 0) {
			holder.icon.setImageResource(iconId);
		} else {
			holder.icon.setImageDrawable(null);
		}
		boolean checked = position == MenuFragment.mPosition;
		// Background and text colour are set in both cases, so a recycled row loses an old
		// highlight.
		convertView.setBackgroundResource(checked ? R.color.item_active : R.color.item);
		holder.name.setTextColor(context.getResources().getColor(
				checked ? R.color.blue : R.color.item_text));
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}

/*
 * Feeds a grid of companies. Each cell shows a name and a logo that ImageLoader fetches from the
 * company's image URL. The width passed in sets each logo to width / 5 on each side. That size is
 * set once, when a cell is inflated, and recycled cells keep it. One ImageLoader is created per
 * adapter and shared by all cells.
 */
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
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * Grid cells of a company's sub-companies: logo and name, drawn like CompanysView. The logo is a
 * square of a fifth of the screen width. Clicks are handled by the activity's grid listener.
 */
public class CompanysAdapter extends BaseAdapter {
	private Context context;
	private List<CompanyList> companys;
	/**
	 * Width the caller passes in, from which the logo side is derived; a width of 1080 gives logos
	 * of 216 by 216.
	 */
	private int width;
	private ImageLoader imageLoader;

	public CompanysAdapter(Context context, List<CompanyList> companys, int width) {
		this.context = context;
		this.companys = companys;
		this.width = width;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero cells.
		return companys != null ? companys.size() : 0;
	}

	@Override
	public CompanyList getItem(int position) {
		// Out-of-range positions give null, and getView then leaves the cell unfilled.
		return companys != null && companys.size() > position ? companys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.company_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			// Layout params are set only on inflation, since recycled cells already carry them.
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(width / 5, width / 5));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CompanyList company = getItem(position);
		if (company != null) {
			holder.name.setText(company.getName());
			// Runs on every bind, recycled cells included, so the logo follows the company now at
			// this position.
			imageLoader.displayImage(company.getImgurl(), holder.icon);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}

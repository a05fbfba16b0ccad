/*
 * Shows one newselect_item row per Company, binding only its name. The adapter keeps the list it
 * was given, so the caller controls what the suggestions show. A null list counts as empty, and
 * the name view is cached in a tagged ViewHolder.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Company;

import java.util.List;

/**
 * Name suggestions shown under the search box while typing, one name per row. SearchActivity
 * handles the click.
 */
public class SelectAdapter extends BaseAdapter {
	private Context context;
	private List<Company> companys;

	public SelectAdapter(Context context, List<Company> companys) {
		this.context = context;
		this.companys = companys;
	}

	@Override
	public int getCount() {
		// A null list yields zero suggestion rows.
		return companys != null ? companys.size() : 0;
	}

	@Override
	public Company getItem(int position) {
		// Returns null when the list is null or the position is out of range; getView then leaves
		// the row's text as it was.
		return companys != null && companys.size() > position ? companys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and findViewById run only for new rows; reused rows take the holder from their
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.newselect_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Company company = getItem(position);
		// When company is null, a recycled row keeps the previous name, because nothing clears it.
		if (company != null) {
			holder.name.setText(company.getName());
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}

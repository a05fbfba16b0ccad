/*
 * Displays one of two kinds of dated rows, chosen by typeid at construction: 0 casts the given
 * object to a list of Trend, any other value to a list of ContrastGame. Count, item lookup and
 * binding all branch on the same typeid, so one instance only ever shows one kind. Both kinds fill
 * the same trend_item row with the first ten characters of the time and one or two numbers.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.ContrastGame;
import com.obdenix.sdk.http.datamodel.Trend;

import java.util.List;

public class ResultAdapter extends BaseAdapter {
	private Context context;
	private List<Trend> trends;
	private List<ContrastGame> contrastGames;
	private int typeid;

	public ResultAdapter(Context context, Object object, int typeid) {
		this.context = context;
		this.typeid = typeid;
		// Only the field for the chosen kind is set; the other stays null and is never read,
		// because every method branches on the same typeid.
		if (typeid == 0) {
			this.trends = (List<Trend>) object;
		} else {
			this.contrastGames = (List<ContrastGame>) object;
		}
	}

	@Override
	public int getCount() {
		// A null or empty list for the chosen kind gives 0 rows.
		int count = 0;
		if (typeid == 0) {
			if (trends != null && trends.size() > 0) {
				count = trends.size();
			}
		} else {
			if (contrastGames != null && contrastGames.size() > 0) {
				count = contrastGames.size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object object = null;
		if (typeid == 0) {
			if (trends != null && trends.size() > position) {
				object = trends.get(position);
			}
		} else {
			if (contrastGames != null && contrastGames.size() > position) {
				object = contrastGames.get(position);
			}
		}
		return object;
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
					R.layout.trend_item, null);
			viewHolder = new ViewHolder();
			viewHolder.data = (TextView) convertView.findViewById(R.id.data);
			viewHolder.pnumber = (TextView) convertView
					.findViewById(R.id.pnumber);
			viewHolder.gnumber = (TextView) convertView
					.findViewById(R.id.gnumber);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Trend rows fill only gnumber and leave pnumber as the layout defines it; contrast rows
		// make pnumber visible and fill both.
		if (typeid == 0) {
			Trend trend = (Trend) getItem(position);
			if (trend != null) {
				viewHolder.data.setText(trend.getTimes().substring(0, 10));
				int number = trend.getServernum();
				// The int is turned into text first, since setText with a bare int would treat it
				// as a resource id.
				viewHolder.gnumber.setText(number + "");
			}
		} else {
			ContrastGame contrastGame = (ContrastGame) getItem(position);
			if (contrastGame != null) {
				viewHolder.data.setText(contrastGame.getTimes().substring(0, 10));
				int number = contrastGame.getPlateserver();
				viewHolder.pnumber.setVisibility(View.VISIBLE);
				viewHolder.pnumber.setText(number + "");
				// A missing game server value clears the field, so a recycled row does not keep
				// the previous row's text.
				if (contrastGame.getGameserver() != null) {
					viewHolder.gnumber.setText(contrastGame.getGameserver());
				} else {
					viewHolder.gnumber.setText("");
				}
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView pnumber;
		TextView data;
		TextView gnumber;
	}
}

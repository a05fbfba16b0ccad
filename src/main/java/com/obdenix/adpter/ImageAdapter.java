/*
 * Pairs two parallel arrays by index. texts gives each cell's label and sets the cell count, and
 * imageIds gives the drawable resource at the same index. When imageIds is null, shorter than
 * texts or holds null at that index, the cell's image is cleared.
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

/**
 * Icon and label cells, such as the nearby-place buttons under the venue map. Clicks are handled
 * by the activity by position.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private String[] texts;
	private Integer[] imageIds;

	public ImageAdapter(Context context, String[] texts, Integer[] imageIds) {
		this.context = context;
		this.texts = texts;
		this.imageIds = imageIds;
	}

	@Override
	public int getCount() {
		// The count follows texts only, so any extra entries in imageIds are never shown.
		return texts != null ? texts.length : 0;
	}

	@Override
	public String getItem(int position) {
		return texts != null && texts.length > position ? texts[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.image_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_iv);
			holder.text = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(getItem(position));
		// The null entry check comes before the int unboxing in setImageResource.
		if (imageIds != null && imageIds.length > position && imageIds[position] != null) {
			holder.image.setImageResource(imageIds[position]);
		} else {
			// Clearing here stops a recycled cell from keeping the previous icon.
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView text;
	}
}

/*
 * Renders the comments on a conference activity. Each row gets the commenter's name, time, text
 * and an avatar loaded through one ImageLoader that all rows share, plus a badge whose visibility
 * follows the states field. Views are looked up once per inflated row and kept in a ViewHolder
 * tag.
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
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * Comments on one conference activity (ConferenceActActivity): avatar, name, time and text, with
 * the verified badge for states 1.
 */
public class ConferenceActivityComAdapter extends BaseAdapter {
	private Context context;
	private List<CommentConfer> replys;
	/**
	 * Created once in the constructor and reused for every row's avatar.
	 */
	private ImageLoader imageLoader;

	public ConferenceActivityComAdapter(Context context, List<CommentConfer> replys) {
		this.context = context;
		this.replys = replys;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return replys != null ? replys.size() : 0;
	}

	@Override
	public CommentConfer getItem(int position) {
		// Positions past the end give null, so getView skips binding that row.
		return replys != null && replys.size() > position ? replys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Same conference_comment_item layout as ConferenceCommentAdapter, which reads a duty
			// view from it; this adapter reads a vip view instead and leaves duty untouched.
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_comment_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.vip = (ImageView) convertView.findViewById(R.id.vip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentConfer comment = getItem(position);
		if (comment != null) {
			holder.name.setText(comment.getUsername());
			holder.time.setText(comment.getAddtime());
			holder.message.setText(comment.getContent());
			// Both branches are set because a recycled row keeps the previous badge.
			if (comment.getStates() == 1) {
				holder.vip.setVisibility(View.VISIBLE);
			} else {
				holder.vip.setVisibility(View.GONE);
			}
			// The avatar is loaded on every bind, so a recycled row shows the current commenter's
			// image.
			imageLoader.displayImage(comment.getImgurl(), holder.icon);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView time;
		TextView message;
		ImageView vip;
	}
}

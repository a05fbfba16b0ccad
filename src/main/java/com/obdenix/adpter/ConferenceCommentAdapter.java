/*
 * Shows replies of type CommentConferInfo in the conference_comment_item layout. Each row binds
 * the name, a line combining company and duty, the time, the text and an avatar from one shared
 * ImageLoader. Each bind also puts a click listener on the avatar. It starts OtherInfoActivity
 * with the reply's memberid under the "memberid" extra, so the profile that opens depends on the
 * row tapped.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.CommentConferInfo;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * Replies under one conference comment (ConferenceCommentActivity): avatar, name, company and
 * duty, time and text. Tapping the avatar opens the replier's profile.
 */
public class ConferenceCommentAdapter extends BaseAdapter {
	private Context context;
	private List<CommentConferInfo> replys;
	/**
	 * One loader per adapter, shared by every reply's avatar.
	 */
	private ImageLoader imageLoader;

	public ConferenceCommentAdapter(Context context, List<CommentConferInfo> replys) {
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
	public CommentConferInfo getItem(int position) {
		// Positions past the end give null, and getView then binds nothing for that row.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_comment_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.duty = (TextView) convertView.findViewById(R.id.duty);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the anonymous listener can capture this row's reply; each bind replaces the
		// avatar's listener, so a recycled avatar opens the current replier rather than an earlier
		// one.
		final CommentConferInfo reply = getItem(position);
		if (reply != null) {
			holder.name.setText(reply.getUsername());
			// Company name and duty are joined with no separator, as in the comment header; a part
			// that is not set (replies carry neither) is left out.
			holder.duty.setText((reply.getCompanyname() == null ? "" : reply.getCompanyname())
					+ (reply.getDuty() == null ? "" : reply.getDuty()));
			// Time and text are taken as they come, with no null handling, unlike the duty line
			// above.
			holder.time.setText(reply.getAddtime());
			holder.message.setText(reply.getContent());
			imageLoader.displayImage(reply.getImgurl(), holder.icon);
			holder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The adapter's own Context starts the profile screen.
					Intent intent = new Intent(context, OtherInfoActivity.class);
					intent.putExtra("memberid", reply.getMemberid());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView duty;
		TextView time;
		TextView message;
	}
}

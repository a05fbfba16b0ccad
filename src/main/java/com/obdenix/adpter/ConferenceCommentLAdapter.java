/*
 * Binds reply lines from a list of CommentConfer into content_item rows with three text fields:
 * user name, add time and content, and no images. A null list yields zero rows, and getItem
 * returns null past the end, so getView leaves such a row unfilled. CommentAdapter extends this
 * class unchanged, so edits here also change that screen's rows.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.CommentConfer;

import java.util.List;

/**
 * Reply lines under a comment: who replied, when, and what. Used inside each comment row of
 * CommentListAdapter and ConferenceCommentListAdapter; the reply list may be null.
 */
public class ConferenceCommentLAdapter extends BaseAdapter {
	private Context context;
	private List<CommentConfer> replys;

	public ConferenceCommentLAdapter(Context context, List<CommentConfer> replys) {
		this.context = context;
		this.replys = replys;
	}

	@Override
	public int getCount() {
		// Null list means no reply lines.
		return replys != null ? replys.size() : 0;
	}

	@Override
	public CommentConfer getItem(int position) {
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
			// Only a new row is inflated and has its views looked up; a recycled row reads its
			// holder back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.content_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CommentConfer reply = getItem(position);
		if (reply != null) {
			holder.name.setText(reply.getUsername());
			holder.time.setText(reply.getAddtime());
			holder.content.setText(reply.getContent());
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView time;
		TextView content;
	}
}

/*
 * Renders one conversation, one message per row. Every row holds both a left and a right layout
 * and shows only one of them. isMine compares the logged-in member id from SettingManager, as a
 * string, with the message's userid. A match fills the right side; otherwise the left side is
 * filled. The time is set on every row before that choice, and the avatar goes to the ImageView of
 * the visible side.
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
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

import java.util.List;

/**
 * One private-letter conversation, oldest first. Each message carries its sender's userid: the
 * member's own messages are drawn on the right (mright), the other side's on the left (uleft).
 */
public class MessageContentAdapter extends BaseAdapter {
	private Context context;
	private List<MessageInfo> messageInfos;
	/**
	 * One loader shared by the avatars on both sides of every row.
	 */
	private ImageLoader imageLoader;

	public MessageContentAdapter(Context context, List<MessageInfo> messageInfos) {
		this.context = context;
		this.messageInfos = messageInfos;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return messageInfos != null ? messageInfos.size() : 0;
	}

	@Override
	public MessageInfo getItem(int position) {
		// Positions past the end give null, and getView then leaves the row as it was.
		return messageInfos != null && messageInfos.size() > position ? messageInfos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Both sides are inflated with the row and looked up once; a bind only changes
			// visibility, so moving a recycled row to the other side needs no inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.messagecontent_item, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.uleft = (LinearLayout) convertView.findViewById(R.id.uleft);
			holder.uicon = (ImageView) convertView.findViewById(R.id.uicon);
			holder.uname = (TextView) convertView.findViewById(R.id.uname);
			holder.umessage = (TextView) convertView.findViewById(R.id.umessage);
			holder.mright = (LinearLayout) convertView.findViewById(R.id.mright);
			holder.micon = (ImageView) convertView.findViewById(R.id.micon);
			holder.mname = (TextView) convertView.findViewById(R.id.mname);
			holder.mmessage = (TextView) convertView.findViewById(R.id.mmessage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageInfo info = getItem(position);
		if (info != null) {
			// Set before the side is chosen, since the time view is shared by both sides.
			holder.time.setText(info.getAddtime());
			// Both visibilities are set in each branch because a recycled row may last have shown
			// the other side.
			if (isMine(info)) {
				holder.mright.setVisibility(View.VISIBLE);
				holder.uleft.setVisibility(View.GONE);
				holder.mname.setText(info.getSenduser());
				holder.mmessage.setText(info.getContent());
				imageLoader.displayImage(info.getImgurl(), holder.micon);
			} else {
				holder.uleft.setVisibility(View.VISIBLE);
				holder.mright.setVisibility(View.GONE);
				holder.uname.setText(info.getSenduser());
				holder.umessage.setText(info.getContent());
				imageLoader.displayImage(info.getImgurl(), holder.uicon);
			}
		}
		return convertView;
	}

	/**
	 * True when the message was sent by the logged-in member.
	 */
	private boolean isMine(MessageInfo info) {
		// String.valueOf turns the member id into text to match userid as a String; member id 42
		// gives "42", which matches a userid of "42" but not "042". A null userid never matches,
		// so that message goes on the left.
		return String.valueOf(SettingManager.getMemberid()).equals(info.getUserid());
	}

	class ViewHolder {
		TextView time;
		LinearLayout uleft;
		ImageView uicon;
		TextView uname;
		TextView umessage;
		LinearLayout mright;
		ImageView micon;
		TextView mname;
		TextView mmessage;
	}
}

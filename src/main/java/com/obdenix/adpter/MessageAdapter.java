/*
 * Lists message conversations. Each row binds the sender name, the last content and the time,
 * loads the avatar through one shared ImageLoader and toggles two markers from the data. The
 * unread marker shows only when status equals the string "0"; since the test is "0".equals, a null
 * status counts as read. The badge shows only when states is 1.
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
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.util.ImageLoader;

import java.util.List;

/**
 * The member's private-letter conversations: sender avatar, name, last text and time. status "0"
 * marks a conversation not read yet (opening it sends the "modf" update); states 1 shows the
 * sender's verified badge.
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageInfo> messageInfos;
	/**
	 * Created once and shared by every row's avatar.
	 */
	private ImageLoader imageLoader;

	public MessageAdapter(Context context, List<MessageInfo> messageInfos) {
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
		// Positions past the end give null, and getView then leaves the row unbound.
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
			// Six views are looked up once per new row and cached; recycled rows read them back
			// from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.read = (ImageView) convertView.findViewById(R.id.read);
			holder.vip = (ImageView) convertView.findViewById(R.id.vip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageInfo info = getItem(position);
		if (info != null) {
			holder.name.setText(info.getSenduser());
			holder.message.setText(info.getContent());
			holder.time.setText(info.getAddtime());
			// Both markers are set either way, because a recycled row keeps the previous state.
			holder.read.setVisibility("0".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
			holder.vip.setVisibility(info.getStates() == 1 ? View.VISIBLE : View.GONE);
			// Loaded last, on every bind, so a recycled row shows the current sender's avatar.
			imageLoader.displayImage(info.getImgurl(), holder.icon);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView message;
		TextView time;
		ImageView read;
		ImageView vip;
	}
}

/*
 * Shows guestbook messages, optionally with the current user's own message pinned at position 0.
 * getCount and getItem both shift indexes by one when the own message is present. getCount also
 * sets isMyGuest, which getView reads to show the text label on the first row, so getView relies
 * on getCount having run before it, as the list view does when it lays out rows.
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
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ConferenceGuestbookAdapter extends BaseAdapter{

	private ImageLoader imageLoader;
	private Context context;
	private List<Guestbook> mGuestbooks;
	class ViewHolder{
		TextView text;
		CircularImage icon;
		ImageView vip;
		TextView name;
		TextView content;
		TextView addtime;
	}
	/**
	 * Set to true by getCount when an own message exists; nothing in this class sets it back to
	 * false.
	 */
	private boolean isMyGuest = false;
	private Guestbook guestbook;
	
	public ConferenceGuestbookAdapter(Context context,
			List<Guestbook> mGuestbooks, Guestbook guestbook) {
		super();
		this.context = context;
		this.mGuestbooks = mGuestbooks;
		this.guestbook = guestbook;
		imageLoader=new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		int i = 0;
		if(guestbook == null){
			i=(mGuestbooks!=null?mGuestbooks.size():0);
		}else{
			// 自己的留言固定显示在第一行
			isMyGuest = true;
			// Example: three messages plus an own message give a count of 4; with a null list, the
			// own message alone gives 1.
			i=(mGuestbooks!=null?mGuestbooks.size()+1:1);
		}
		return i;
	}

	@Override
	public Guestbook getItem(int position) {
		Guestbook guestbook = null;
		if(this.guestbook == null){
			guestbook = mGuestbooks!=null&&mGuestbooks.size()>position?mGuestbooks.get(position):null;
		}else{
			if(position == 0){
				guestbook = this.guestbook;
			}else{
				// Positions after 0 map to position-1, so position 2 returns mGuestbooks.get(1);
				// out-of-range positions give null.
				guestbook = mGuestbooks!=null&&mGuestbooks.size()>position-1?mGuestbooks.get(position-1):null;
			}
		}
		return guestbook;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.guestbook_item, null);
			holder = new ViewHolder();	
			
			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (CircularImage) convertView.findViewById(R.id.icon);
			holder.vip = (ImageView) convertView.findViewById(R.id.vip);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.addtime = (TextView) convertView.findViewById(R.id.addtime);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		Guestbook guestbook = getItem(position);
		if(guestbook != null){
			// The label is hidden on every other position because a recycled row may have been row
			// 0 before.
			if(isMyGuest&&position==0){
				holder.text.setVisibility(View.VISIBLE);
			}else{
				holder.text.setVisibility(View.GONE);
			}
			if(guestbook.getStates()==1){
				holder.vip.setVisibility(View.VISIBLE);
			}else{
				holder.vip.setVisibility(View.GONE);
			}
			holder.addtime.setText(guestbook.getAddtime());
			holder.content.setText(guestbook.getContent());
			holder.name.setText(guestbook.getUsername());
			imageLoader.displayImage(guestbook.getImgurl(), holder.icon);
		}
		return convertView;
	}

}

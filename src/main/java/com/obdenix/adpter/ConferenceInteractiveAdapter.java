/*
 * Lists the user's mixed interaction history in one list, where each MyInteractive wraps an object
 * and a name tag that selects how to read it. getView switches on the tag: guestbook entries are
 * cast to Guestbook, comment entries to CommentConfer, and attention and sign entries to
 * ConPerson. Each branch fills the same row views, sets a type label and makes the avatar open
 * OtherInfoActivity for the related member. The tag and the object type must agree, since a
 * mismatch makes the cast throw ClassCastException.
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
import com.obdenix.bean.MyInteractive;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ConferenceInteractiveAdapter extends BaseAdapter{

	private Context context;
	private List<MyInteractive> myInteractive;
	private ImageLoader imageLoader;
	class ViewHolder{
		TextView name;
		TextView times;
		TextView type;
		TextView message;
		CircularImage icon;
		ImageView vip;
	}
	
	public ConferenceInteractiveAdapter(Context context,
			List<MyInteractive> myInteractive) {
		super();
		this.context = context;
		this.myInteractive = myInteractive;
		imageLoader=new ImageLoader(context);
	}
	
	@Override
	public int getCount() {
		return myInteractive!=null?myInteractive.size():0;
	}

	@Override
	public MyInteractive getItem(int position) {
		return myInteractive!=null&&myInteractive.size()>position?myInteractive.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.conference_interactive_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.time);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.message=(TextView) convertView.findViewById(R.id.message);
			
			holder.vip=(ImageView) convertView.findViewById(R.id.vip);
			holder.icon = (CircularImage) convertView.findViewById(R.id.icon);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		MyInteractive myInteractive = getItem(position);
		if(myInteractive != null){
			// A tag matching none of the four branches sets nothing, so the row keeps whatever a
			// recycled view showed last.
			if("guestbook".equals(myInteractive.getName())){
				final Guestbook guestbook = (Guestbook)myInteractive.getObject();
				holder.name.setText(guestbook.getUsername());
				holder.times.setText(guestbook.getAddtime());
				holder.message.setText(guestbook.getContent());
				if(guestbook.getStates()==1){
					holder.vip.setVisibility(View.VISIBLE);
				}else{
					holder.vip.setVisibility(View.GONE);
				}
				// Schedule-message label; guestbook rows put the entry's add time in the time
				// field.
				holder.type.setText("日程留言");
				imageLoader.displayImage(guestbook.getImgurl(), holder.icon);
				// The listener is replaced on every bind and captures the final guestbook, so a
				// recycled row opens the profile for its current entry.
				holder.icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, OtherInfoActivity.class);
						intent.putExtra("memberid", guestbook.getMemberid());
						context.startActivity(intent);
					}
				});
			}else if("comment".equals(myInteractive.getName())){
				final CommentConfer comment =(CommentConfer)myInteractive.getObject();
				holder.name.setText(comment.getUsername());
				// Comment rows put the activity name in the time field instead of a time, and are
				// labelled as conference comments below.
				holder.times.setText(comment.getActivityname());
				holder.message.setText(comment.getContent());
				if(comment.getStates()==1){
					holder.vip.setVisibility(View.VISIBLE);
				}else{
					holder.vip.setVisibility(View.GONE);
				}
				holder.type.setText("会议评论");
				imageLoader.displayImage(comment.getImgurl(), holder.icon);
				holder.icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, OtherInfoActivity.class);
						intent.putExtra("memberid", comment.getMemberid());
						context.startActivity(intent);
					}
				});
			}else if("attention".equals(myInteractive.getName())){
				// ConPerson rows show an empty message text.
				final ConPerson attention =(ConPerson)myInteractive.getObject();
				holder.name.setText(attention.getName());
				holder.message.setText("");
				holder.times.setText(attention.getAddtime());
				if(attention.getStates()==1){
					holder.vip.setVisibility(View.VISIBLE);
				}else{
					holder.vip.setVisibility(View.GONE);
				}
				holder.type.setText("关注");
				imageLoader.displayImage(attention.getImgurl(), holder.icon);
				holder.icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, OtherInfoActivity.class);
						// ConPerson rows pass getAuthorid as memberid, while the Guestbook and
						// CommentConfer branches pass getMemberid.
						intent.putExtra("memberid", attention.getAuthorid());
						context.startActivity(intent);
					}
				});
			}else if("sign".equals(myInteractive.getName())){
				final ConPerson sign =(ConPerson)myInteractive.getObject();
				holder.name.setText(sign.getName());
				holder.message.setText("");
				holder.times.setText(sign.getAddtime());
				if(sign.getStates()==1){
					holder.vip.setVisibility(View.VISIBLE);
				}else{
					holder.vip.setVisibility(View.GONE);
				}
				// Sign-in rows are bound the same way as attention rows and differ only in this 签到
				// (sign-in) label.
				holder.type.setText("签到");
				imageLoader.displayImage(sign.getImgurl(), holder.icon);
				holder.icon.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(context, OtherInfoActivity.class);
						intent.putExtra("memberid", sign.getAuthorid());
						context.startActivity(intent);
					}
				});
			}
			
		}
		return convertView;
	}

}

/*
 * Shows comments on a conference, each row with author, time, text, a VIP badge, a nested list of
 * replies and a reply button. getView binds one CommentConfer per row and builds a fresh
 * ConferenceCommentLAdapter for the nested ListView. It wires three click handlers: the avatar
 * opens OtherInfoActivity for the author, the reply count opens ConferenceCommentActivity for that
 * comment, and the button opens a text dialog whose release action posts a reply through the
 * shared CommonConferController. The fields nid and pid are rewritten on every bind and are read
 * by dialog().
 */
package com.obdenix.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.controller.CommonConferController;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.ui.ConferenceCommentActivity;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

import java.util.List;

public class ConferenceCommentListAdapter extends BaseAdapter{

	private Context context;
	private List<CommentConfer> commentConfers;
	private ImageLoader imageLoader;
	/**
	 * mRequestType and mMod are the first two arguments of each addCommentConfer call, and
	 * mRequestType also feeds Constant.getCenterkey for the third.
	 */
	private String mRequestType = "commonconfer";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Hold the comment's nid and its own id as parent id for the row that getView bound most
	 * recently; dialog() posts with these values.
	 */
	private int nid;
	private int pid;
	private CommonConferController mCommonConferController;
	class ViewHolder{
		TextView name;
		TextView times;
		TextView type;
		TextView message;
		TextView replynum;
		CircularImage icon;
		ImageView vip;
		Button comment;
		ListView reply;
	}
	
	public ConferenceCommentListAdapter(Context context,
			List<CommentConfer> commentConfers, CommonConferController controller) {
		super();
		this.context = context;
		this.commentConfers = commentConfers;
		this.mCommonConferController = controller;
		imageLoader=new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return commentConfers!=null?commentConfers.size():0;
	}


	@Override
	public CommentConfer getItem(int position) {
		return commentConfers!=null&&commentConfers.size()>position?commentConfers.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.conference_commentlist_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.time);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.message=(TextView) convertView.findViewById(R.id.message);
			holder.replynum=(TextView) convertView.findViewById(R.id.replynum);
			holder.icon = (CircularImage) convertView.findViewById(R.id.icon);
			holder.vip=(ImageView) convertView.findViewById(R.id.vip);
			holder.comment=(Button) convertView.findViewById(R.id.comment);
			holder.reply =(ListView) convertView.findViewById(R.id.reply);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CommentConfer commentConfer=getItem(position);
		if(commentConfer!=null){
			holder.name.setText(commentConfer.getUsername());
			holder.times.setText(commentConfer.getAddtime());
			holder.message.setText(commentConfer.getContent());
			// The link reads as "more N replies" and appears only for a positive count, e.g. a
			// count of 3 shows 更多3条回复...; a count of zero hides it with GONE, so it takes no space
			// in the row.
			if(commentConfer.getReplynum()>0){
				holder.replynum.setVisibility(View.VISIBLE);
				holder.replynum.setText("更多"+commentConfer.getReplynum()+"条回复...");
			}else{
				holder.replynum.setVisibility(View.GONE);
			}
			if(commentConfer.getStates()==1){
				holder.vip.setVisibility(View.VISIBLE);
			}else{
				holder.vip.setVisibility(View.GONE);
			}
			// A new adapter is created on each bind, so a recycled row never keeps the replies of
			// the comment it showed before.
			ConferenceCommentLAdapter adapter = new ConferenceCommentLAdapter(context, commentConfer.getReplys());
			holder.reply.setAdapter(adapter);
			nid = commentConfer.getNid();
			pid = commentConfer.getId();
			// Listeners are set again on every bind, and the anonymous classes capture the final
			// commentConfer, so clicks on a recycled row act on the comment it shows now.
			holder.icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context, OtherInfoActivity.class);
					intent.putExtra("memberid", commentConfer.getMemberid());
					context.startActivity(intent);
				}
			});
			holder.replynum.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ConferenceCommentActivity.class);
					intent.putExtra("nid", commentConfer.getNid());
					intent.putExtra("pid", commentConfer.getId());
					context.startActivity(intent);
				}
			});
			holder.comment.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// A new EditText is made per click to hold the reply; the release handler
					// reads it only when tapped, so empty input is sent as an empty string.
					final EditText et = new EditText(context);
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(context.getResources().getString(R.string.input));
					// The cancel label sits on the positive button with no listener, which only
					// closes the dialog; the release label sits on the negative button, and that
					// is the one that sends.
					builder.setPositiveButton(context.getResources().getString(R.string.CANCEL), null);
					builder.setNegativeButton(context.getResources().getString(R.string.release), new DialogInterface.OnClickListener() {
			
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 回复本行评论，而不是最后绑定的那一行
							mCommonConferController.addCommentConfer(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
									SettingManager.getUser(), "add", commentConfer.getNid(), et.getText().toString(), "android", 
									SettingManager.getMemberid(), commentConfer.getId());
							dialog.dismiss();
						}
					}); 
					builder.setView(et);
					builder.create().show();
				}
			});
			imageLoader.displayImage(commentConfer.getImgurl(), holder.icon);
		}
		
		return convertView;
	}
	
	/**
	 * Opens the same input dialog as the row button, but posts with the nid and pid fields, that
	 * is, the ids of whichever row getView bound last.
	 */
	protected void dialog() {
		final EditText et = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getResources().getString(R.string.input));
		builder.setPositiveButton(context.getResources().getString(R.string.CANCEL), null);
		builder.setNegativeButton(context.getResources().getString(R.string.release), new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				mCommonConferController.addCommentConfer(mRequestType, mMod, Constant.getCenterkey(mRequestType), 
						SettingManager.getUser(), "add", nid, et.getText().toString(), "android", 
						SettingManager.getMemberid(), pid);
				dialog.dismiss();
			}
		}); 
		builder.setView(et);
		builder.create().show();
	}

}

/*
 * Lists comments, each with an avatar, a name, a time, the message, a VIP badge, a reply count and
 * a nested list of replies. Every row's listeners are attached again on each bind, so a recycled
 * row always acts on the comment it currently shows. Tapping the avatar opens the commenter's
 * profile, and tapping the reply count opens the full reply thread. The reply button opens an
 * input dialog that posts the text through the shared CommentController as a reply to that
 * comment.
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
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.CommentController;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.ui.CommentActivity;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	private Context context;
	private List<Comment> comments;
	private ImageLoader imageLoader;
	private CommentController mCommentController; 
	private String mRequestType = "commonconfer";
	private String mMod = "sele";
	private String mUser = "9k9k";
	/**
	 * Overwritten on every bind, so these hold the news id and comment id of the row bound last,
	 * not of any given row.
	 */
	private int nid;
	private int pid;
	public CommentListAdapter(Context context, List<Comment> comments,
			CommentController mCommentController) {
		this.context = context;
		this.comments = comments;
		this.mCommentController = mCommentController;
		imageLoader = new ImageLoader(context);

	}

	public int getCount() { 
		return comments != null ? comments.size() : 0;
	}

	public Comment getItem(int position) {
		return comments != null && comments.size() > position ? comments
				.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Row views are recycled: the holder built on first inflation is kept as the view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.commentlist_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.time);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.message = (TextView) convertView.findViewById(R.id.message);
			holder.replynum = (TextView) convertView.findViewById(R.id.replynum);
			holder.icon = (CircularImage) convertView.findViewById(R.id.icon);
			holder.comment = (Button) convertView.findViewById(R.id.comment);
			holder.reply = (ListView) convertView.findViewById(R.id.reply);
			holder.vip = (ImageView) convertView.findViewById(R.id.vip);
			convertView.setTag(holder);  
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Comment comment = getItem(position); 
		if (comment != null) {
			imageLoader.displayImage(comment.getImgurl(),holder.icon);
			holder.name.setText(comment.getUsername());
			holder.times.setText(comment.getAddtime());
			holder.message.setText(comment.getContent());
			// Status 1 shows the VIP badge; every other value hides it, which also resets a
			// recycled row.
			if (comment.getStatus() == 1) {
				holder.vip.setVisibility(View.VISIBLE);
			}else {
				holder.vip.setVisibility(View.GONE);
			}
			// A reply count of zero or less hides the link entirely; otherwise, for example with
			// 3, it reads "更多3条回复...".
			if (comment.getReplynum()>0) {
				holder.replynum.setVisibility(View.VISIBLE);
				holder.replynum.setText("更多"+comment.getReplynum()+"条回复...");
			} else {
				holder.replynum.setVisibility(View.GONE);
			}

			// A new reply adapter is built for every bind from the comment's own reply list,
			// replacing whatever a recycled row showed.
			ConferenceCommentLAdapter adapter = new ConferenceCommentLAdapter(
					context, comment.getReplys());
			holder.reply.setAdapter(adapter);   
			nid = comment.getNid();
			pid = comment.getId();
			// The comment is captured as final so the click handlers use this row's comment even
			// after the row is recycled.
			holder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,OtherInfoActivity.class);
					intent.putExtra("memberid", comment.getMemberid());
					context.startActivity(intent);
				}
			});
			holder.replynum.setOnClickListener(new View.OnClickListener() {  

				@Override
				public void onClick(View v) {
					// The thread screen is addressed by the news id together with the id of the
					// comment being replied to.
					Intent intent = new Intent(context, CommentActivity.class);
					intent.putExtra("newsid", comment.getNid());
					intent.putExtra("commentid", comment.getId());
					context.startActivity(intent);

				}
			});
			//添加评论回复
			holder.comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The input box is created per click, so each dialog starts empty.
					final EditText et = new EditText(context);  
					AlertDialog.Builder builder = new AlertDialog.Builder(context);

					builder.setTitle(context.getResources().getString(R.string.input));
					// The button labelled cancel has no listener and only closes the dialog;
					// posting is done by the negative button labelled release.
					builder.setPositiveButton(context.getResources().getString(R.string.CANCEL),null );

					builder.setNegativeButton(context.getResources().getString(R.string.release),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) { 
									// Only exactly empty input is rejected with a toast and the
									// dialog left open; whitespace-only text is posted.
									if(("").equals(et.getText().toString())){
										Toast.makeText(context, R.string.qcom, Toast.LENGTH_SHORT)
										.show();
									}else{
										// The current comment's id is passed last, as the parent,
										// and its news id as the target. The user and member come
										// from SettingManager, and the key comes from Constant for
										// the "comment" type.
										mCommentController.addComment("comment", mMod, Constant.getCenterkey("comment"), SettingManager.getUser(), comment.getNid(), "add", et.getText().toString(), "android", SettingManager.getMemberid(), comment.getId()); 

										dialog.dismiss();
									}
									 
								}
							});  
					builder.setView(et);
					builder.create().show();



				}
			});
		}
		return convertView;

	}
	/**
	 * Builds the same input dialog as the reply button, but its release button only closes the
	 * dialog without posting.
	 */
	protected void dialog() {
		EditText et = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setTitle(context.getResources().getString(R.string.input));
		builder.setPositiveButton(context.getResources().getString(R.string.CANCEL),null );

		builder.setNegativeButton(context.getResources().getString(R.string.release),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						dialog.dismiss();
					}
				});  
		builder.setView(et);
		builder.create().show();
	}

	class ViewHolder {

		ImageView vip;
		CircularImage icon;
		TextView name;
		TextView times;
		TextView type;
		TextView message;
		TextView replynum;
		ListView reply;
		Button comment;
	}
}

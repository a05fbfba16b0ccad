/*
 * Binds User records into rows showing avatar, nickname, duty, address and a VIP badge, and wires
 * three actions on each row. Tapping the avatar opens OtherInfoActivity for that member. The call
 * button files a visit request through VistController. The invite button collects text in a dialog
 * and sends it through MessageController. Both buttons first check the signed-in account's state
 * from SettingManager and refuse actions aimed at the user's own member id. Listeners are set on
 * every bind, so a recycled row always acts on the user now at its position.
 */
package com.obdenix.adpter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.controller.MessageController;
import com.obdenix.sdk.controller.VistController;
import com.obdenix.sdk.http.datamodel.User;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.PersonInfoActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;
import com.obdenix.util.SettingManager;

import java.util.List;

public class UserAdapter extends BaseAdapter {
	private Context mContext;

	private List<User> users;
	private ImageLoader imageLoader;

	private VistController vistController;
	private MessageController messageController;
	/**
	 * mRequestType serves both as the visit request type and as the key handed to
	 * Constant.getCenterkey, and mMod is passed as the mode to both visit and message calls.
	 */
	private String mRequestType = "vist";
	private String mMod = "sele";
	private String mUser = "9k9k";
	private EditText et;

	public UserAdapter(Context context, List<User> users,
			VistController vistController,MessageController messageController) {
		this.mContext = context;
		this.users = users;
		this.vistController = vistController;
		this.messageController = messageController;
		imageLoader = new ImageLoader(context);
		et = new EditText(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return users != null ? users.size() : 0;
	}

	@Override
	public User getItem(int position) {
		// A position at or beyond the list size returns null instead of throwing.
		return users.size() > position ? users.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.user_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (CircularImage) convertView
					.findViewById(R.id.icon);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.mark = (TextView) convertView.findViewById(R.id.mark);
			viewHolder.duty = (TextView) convertView.findViewById(R.id.duty);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.address);
			viewHolder.call = (Button) convertView.findViewById(R.id.call);
			viewHolder.invite = (Button) convertView.findViewById(R.id.invite);
			viewHolder.vip = (ImageView) convertView.findViewById(R.id.vip);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final User user = getItem(position);
		if (user != null) {
			imageLoader.displayImage(user.getHeadpic(), viewHolder.icon);
			viewHolder.name.setText(user.getNickname());
			// The mark text is cleared on every bind, so a recycled row shows no leftover text,
			// and the VIP badge is made visible for every user.
			viewHolder.mark.setText("");
			viewHolder.duty.setText(user.getDuty());
			viewHolder.address.setText(user.getAddress());
			viewHolder.vip.setVisibility(View.VISIBLE);
			
		}
		// Captures this bind's user; the member id string is parsed to an int and passed as the
		// memberid extra.
		viewHolder.icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherInfoActivity.class);
				intent.putExtra("memberid", Integer.valueOf(user.getMemberid()));
				mContext.startActivity(intent);
			}
		});
		
		viewHolder.call.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// State 1 lets the visit go ahead. State 2 shows a dialog whose second button
				// opens PersonInfoActivity. Any other state shows a notice with only a confirm
				// button.
				if(SettingManager.getStates()==1){
					// Compares the signed-in member id with the row's parsed member id so that a
					// user cannot visit themselves.
					if(SettingManager.getMemberid()==Integer.valueOf(users.get(position).getMemberid())){
						Toast.makeText(mContext, "不可以拜访自己！", Toast.LENGTH_SHORT).show();
					}else{
					Log.e("call", "call");
					// The visit is sent with action add, the current member as visitor, -1 in the
					// argument between the two ids, and the row's member as the target.
					vistController.addVist(mRequestType, mMod,Constant.getCenterkey(mRequestType), SettingManager.getUser(), "add",SettingManager.getMemberid(),-1, Integer.valueOf(users.get(position).getMemberid()));
					}
				}else if(SettingManager.getStates()==2){
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
				builder.setTitle(mContext.getResources().getString(R.string.attest));
				builder.setMessage("用户未认证！");
				builder.setPositiveButton(mContext.getResources().getString(R.string.SURE), null);
				builder.setNegativeButton(mContext.getResources().getString(R.string.attest),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(mContext,PersonInfoActivity.class);
								mContext.startActivity(intent);
							}
						});
				builder.create().show();
				}else{
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
					builder.setTitle(mContext.getResources().getString(R.string.attest));
					builder.setMessage("正在审核中，请等待！");
					builder.setPositiveButton(mContext.getResources().getString(R.string.SURE), null);
					builder.create().show();
				}
			}
		});
		
		viewHolder.invite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Applies the same state gate as the call button; an active account that is not
				// inviting itself gets a dialog holding a fresh EditText for the invitation text.
				if(SettingManager.getStates()==1){
					if(SettingManager.getMemberid()==Integer.valueOf(users.get(position).getMemberid())){
						Toast.makeText(mContext, "不可以邀请自己！", Toast.LENGTH_SHORT).show();
					}else{
						// A new EditText is made for each dialog, because a view already attached
						// to one dialog's layout cannot be added to another.
						final EditText et = new EditText(mContext);
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(mContext.getResources().getString(R.string.input));
						builder.setPositiveButton(mContext.getResources().getString(R.string.CANCEL), null);
						// The send action sits on the negative button, while the positive button
						// only closes the dialog.
						builder.setNegativeButton(mContext.getResources().getString(R.string.release),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Log.e("wwwwwwwwwwwwww", SettingManager.getMemberid()+", "+Integer.valueOf(users.get(position).getMemberid()) +", "+et.getText().toString());
										// Empty text shows a toast and sends nothing; the button
										// click still closes the dialog, so the user must tap
										// invite again.
										if("".equals(et.getText().toString())){
											Toast.makeText(mContext, "请输入邀请内容!", Toast.LENGTH_SHORT).show();
										}else{
										// Sends a message of type meeting from the current member
										// to the row's member, using "message" both as the request
										// type and as the key for Constant.getCenterkey.
										messageController.addMessage("message", mMod,Constant.getCenterkey("message"), SettingManager.getUser(), "add",SettingManager.getMemberid(),Integer.valueOf(users.get(position).getMemberid()), "meeting", et.getText().toString());
										dialog.dismiss();
										}
									}
								});
						builder.setView(et);
						builder.create().show();
						}
				}else if(SettingManager.getStates()==2){
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
				builder.setTitle(mContext.getResources().getString(R.string.attest));
				builder.setMessage("用户未认证！");
				builder.setPositiveButton(mContext.getResources().getString(R.string.SURE), null);
				builder.setNegativeButton(mContext.getResources().getString(R.string.attest),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(mContext,PersonInfoActivity.class);
								mContext.startActivity(intent);
							}
						});
				builder.create().show();
				}else{
					android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
					builder.setTitle(mContext.getResources().getString(R.string.attest));
					builder.setMessage("正在审核中，请等待！");
					builder.setPositiveButton(mContext.getResources().getString(R.string.SURE), null);
					builder.create().show();
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views, found once when the row is inflated; each field matches one id in
	 * user_item.
	 */
	class ViewHolder {
		CircularImage icon;
		TextView name;
		TextView mark;
		TextView duty;
		TextView address;
		ImageView vip;
		Button call;
		Button invite;
	}

}

/*
 * Builds one avatar item in a row of users. The constructor keeps the user, the whole list and a
 * position number, creates an ImageLoader, then calls initView to inflate user_view and choose
 * what the avatar shows. A tap on any item opens AboutUserActivity with the full list, not this
 * one user, or shows the no_user toast when the list is empty.
 */
package com.obdenix.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.User;
import com.obdenix.ui.AboutUserActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class UsersView implements OnClickListener {
	private Context mContext;

	private View usersView;

	private User user;

	private CircularImage mIvIcon;
	private ImageView mIvVip;

	private ImageLoader imageLoader;

	private List<User> users;
	/**
	 * initView compares this with 6: at 6 the avatar shows the more drawable and the vip badge is
	 * hidden.
	 */
	private int num;

	public UsersView(Context context, User user, List<User> users,int num) {
		mContext = context;
		this.user = user;
		this.users = users;
		this.num = num;
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context);
		}

		initView();
	}

	public View getUsersView() {
		return usersView;
	}

	public void initView() {
		usersView = LayoutInflater.from(mContext).inflate(R.layout.user_view,
				null);

		mIvIcon = (CircularImage) usersView.findViewById(R.id.icon);

		mIvVip = (ImageView) usersView.findViewById(R.id.vip);

		// A null user leaves both image views as the layout sets them, though the click handler is
		// still attached.
		if (user != null) {
			if(num==6){
				mIvIcon.setImageResource(R.drawable.more);
				mIvVip.setVisibility(View.GONE);
			}else {
				imageLoader.displayImage(user.getHeadpic(), mIvIcon);
				mIvVip.setVisibility(View.VISIBLE);
			}
			
			
		}

		usersView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The result depends only on the users list: a null or empty list gives the toast, and any
		// other list starts the activity.
		if (users != null && users.size() != 0) {
			Intent intent = new Intent(mContext, AboutUserActivity.class);
			// The cast throws ClassCastException if the list's runtime class does not implement
			// Serializable.
			intent.putExtra("users", (Serializable) users);
			mContext.startActivity(intent);
		} else {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.no_user), Toast.LENGTH_SHORT).show();
		}
	}

}

/*
 * Builds one clickable item for a Work. It inflates about_game_item, sets the name, loads the
 * image URL into the icon and picks a badge from the work's type. The type "mgame" gives the
 * g_phone badge and opens NewMGameActivity on a tap. Any other type, null included, gives g_web
 * and NewGameActivity. Both launches carry the gameid as "nid" and the raw type string as "type".
 */
package com.obdenix.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Work;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.NewMGameActivity;
import com.obdenix.util.ImageLoader;

public class WorksView implements OnClickListener {

	private Context mContext;

	private View worksView;

	private Work work;

	private ImageView mIvIcon;
	private ImageView mIvTip;
	private TextView mTvName;

	private String icon;
	private String name;

	private ImageLoader imageLoader;

	public View getWorksView() {
		return worksView;
	}

	public WorksView(Context context, Work work) {
		mContext = context;
		this.work = work;
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context);
		}

		initView();
	}

	public void initView() {
		worksView = LayoutInflater.from(mContext).inflate(
				R.layout.about_game_item, null);

		mIvIcon = (ImageView) worksView.findViewById(R.id.icon);

		mTvName = (TextView) worksView.findViewById(R.id.name);
		mIvTip = (ImageView) worksView.findViewById(R.id.tip);

		if (work != null) {
			mTvName.setText(work.getName());
			imageLoader.displayImage(work.getImgurl(), mIvIcon);
			// Calling equals on the literal means a null type falls to the else branch, with no
			// NullPointerException.
			if ("mgame".equals(work.getType())) {
				mIvTip.setImageResource(R.drawable.g_phone);
			} else {
				mIvTip.setImageResource(R.drawable.g_web);
			}
		}

		worksView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (work != null) {
			Intent intent;
			// This must match the badge test above, so a work shown with the phone badge always
			// opens the phone activity.
			if ("mgame".equals(work.getType())) {
				intent = new Intent(mContext, NewMGameActivity.class);
				
			} else {
				intent = new Intent(mContext, NewGameActivity.class);
			}
			// These are the same extra keys that CompanysView uses, but here "type" carries the
			// work's own type, such as "mgame", and not a fixed value.
			intent.putExtra("nid", work.getGameid());
			intent.putExtra("type", work.getType());
			mContext.startActivity(intent);
		}
	}

}

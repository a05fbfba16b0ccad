/*
 * Builds one clickable list item for a CompanyList entry. The constructor stores the context and
 * entry, creates an ImageLoader, then calls initView, which inflates company_item, puts the name
 * into the text view and loads the image URL into the icon. Because the item registers this object
 * as its click listener, a tap opens NewCompanyActivity with the entry's nid and a "company" type.
 * Callers take the finished item from getCompanysView once construction returns.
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
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.util.ImageLoader;

public class CompanysView implements OnClickListener {

	private Context mContext;

	private View companysView;

	private CompanyList company;

	private ImageView mIvIcon;
	private TextView mTvName;

	private String icon;
	private String name;

	private ImageLoader imageLoader;

	public View getCompanysView() {
		return companysView;
	}

	public CompanysView(Context context, CompanyList company) {
		mContext = context;
		this.company = company;
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context);
		}
		initView();
	}

	/**
	 * Does the same setup as the two-argument constructor, so the item it builds looks and behaves
	 * the same.
	 */
	public CompanysView(Context context, CompanyList company, boolean isGames) {
		mContext = context;
		this.company = company;
		if (imageLoader == null) {
			imageLoader = new ImageLoader(context);
		}
		initView();
	}

	/**
	 * Each call inflates a fresh item and replaces companysView, so any item fetched earlier is no
	 * longer the one this object fills.
	 */
	public void initView() {
		companysView = LayoutInflater.from(mContext).inflate(
				R.layout.company_item, null);

		mIvIcon = (ImageView) companysView.findViewById(R.id.icon);

		mTvName = (TextView) companysView.findViewById(R.id.name);

		// With a null company the layout keeps its default text and image, and onClick does
		// nothing.
		if (company != null) {
			mTvName.setText(company.getName());
			imageLoader.displayImage(company.getImgurl(), mIvIcon);
		}

		companysView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (company != null) {
			Intent intent = new Intent(mContext, NewCompanyActivity.class);
			intent.putExtra("nid", company.getNid());
			intent.putExtra("type", "company");
			mContext.startActivity(intent);
		}
	}

}

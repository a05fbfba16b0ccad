/*
 * Shows visit records as rows whose look depends on whether the visit targets a person or a
 * company, and offers directions to each address. Binding picks the name, the icon view and the
 * badge from the company id. The call button scans the static list of installed map packages kept
 * by BaseSlideMenuActivity. If either of two known packages is found, it hands the address, city
 * and found flags to Constant.initPopupWindow. Otherwise it opens a driving-directions web page in
 * WebActivity, with the origin taken from the location fields in MyApplication.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.sdk.http.datamodel.Vist;
import com.obdenix.ui.BaseSlideMenuActivity;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.WebActivity;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class VistAdapter extends BaseAdapter {
	private Context context;
	private List<Vist> vist;
	private ImageLoader imageLoader;
	
	/**
	 * Each call-button scan sets these to record which of the two map packages is installed; both
	 * are cleared before every scan, so one click's result cannot carry into the next.
	 */
	private boolean hasBaidu = false;
	private boolean hasGaode = false;

	public VistAdapter(Context context, List<Vist> vist) {
		this.context = context;
		this.vist = vist;
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
		return (vist != null && vist.size() > 0) ? vist.size() : 0;
	}

	@Override
	public Vist getItem(int position) {
		return (vist != null && vist.size() > position) ? vist.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.vist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.cicon = (ImageView) convertView.findViewById(R.id.cicon);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.address);
			viewHolder.call = (Button) convertView.findViewById(R.id.call);
			viewHolder.nicon = (CircularImage)convertView.findViewById(R.id.nicon);
			viewHolder.vip = (ImageView)convertView.findViewById(R.id.vip);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Vist vist = getItem(position);
		if (vist != null) {
			// A company id of "0" marks a personal visit: it shows the user name, the round nicon
			// image, and a VIP badge when states is 1. Any other id shows the company name and the
			// square cicon image with the badge hidden.
			if("0".equals(vist.getCompanyid())){
				viewHolder.name.setText(vist.getUsername());
			}else{
				viewHolder.name.setText(vist.getCompanyname());
			}
			viewHolder.address.setText(vist.getAddress());
			if("0".equals(vist.getCompanyid())){
				// Both branches set the visibility of all three views because rows are recycled;
				// otherwise a row last used for a company would keep cicon showing over a person's
				// row.
				viewHolder.cicon.setVisibility(View.INVISIBLE);
				viewHolder.nicon.setVisibility(View.VISIBLE);
				imageLoader.displayImage(vist.getImgurl(), viewHolder.nicon);
				if(vist.getStates()==1){
					viewHolder.vip.setVisibility(View.VISIBLE);
				}else{
					viewHolder.vip.setVisibility(View.GONE);
				}
			}else{
				viewHolder.cicon.setVisibility(View.VISIBLE);
				viewHolder.nicon.setVisibility(View.GONE);
				viewHolder.vip.setVisibility(View.GONE);
				imageLoader.displayImage(vist.getImgurl(), viewHolder.cicon);
			}
		}
		// The listener sits only on nicon, which is hidden on company rows, so in practice it
		// fires for personal visits; vuid is parsed to an int for the memberid extra.
		viewHolder.nicon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OtherInfoActivity.class);
				intent.putExtra("memberid", Integer.valueOf(vist.getVuid()));
				context.startActivity(intent);
			}
		});
		viewHolder.call.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				// Three cases end on the same web fallback: no package list, an empty list, or a
				// list holding neither map package.
				if(BaseSlideMenuActivity.mapsPackageInfos !=null){
					if(BaseSlideMenuActivity.mapsPackageInfos.size()>0){
					Log.e("sssss", "size:"+BaseSlideMenuActivity.mapsPackageInfos.size());
					// Detect installed map apps; fall back to the web directions page otherwise
					hasBaidu = false;
					hasGaode = false;
					for (int i = 0; i < BaseSlideMenuActivity.mapsPackageInfos.size(); i++) {
						if ("com.baidu.BaiduMap".equals(BaseSlideMenuActivity.mapsPackageInfos
								.get(i).packageName)) {
							Log.e("com.baidu.BaiduMap", "com.baidu.BaiduMap");
							hasBaidu = true;
						}
						if ("com.autonavi.minimap".equals(BaseSlideMenuActivity.mapsPackageInfos
								.get(i).packageName)) {
							Log.e("com.autonavi.minimap", "com.autonavi.minimap");
							hasGaode = true;
						}
					}
					// If even one of the two packages is present, the popup is used and no web
					// page opens; the flags tell it which apps to offer.
					if ((hasBaidu || hasGaode)) {
						Constant.initPopupWindow(context,vist.getAddress(),vist.getCity(),hasBaidu, hasGaode);
					}else{
						Intent intent = new Intent(context, WebActivity.class);
						// The origin is the device's stored latitude, longitude and current
						// address. Only the destination address goes through
						// Constant.escapeQueryValue; the other parts are appended as they are. For
						// example, mLat 30.5 and mLon 114.3 give origin=latlng:30.5,114.3 followed
						// by |name: and the address.
						String url = "http://api.map.baidu.com/direction?origin=latlng:" + MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
								+ Constant.escapeQueryValue(vist.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName + "&destination_region="
								+ vist.getCity() + "&output=html";
						Log.e("url", url);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
					}else{
						Intent intent = new Intent(context, WebActivity.class);
						String url = "http://api.map.baidu.com/direction?origin=latlng:" + MyApplication.mLat + ","
								+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
								+ Constant.escapeQueryValue(vist.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName + "&destination_region="
								+ vist.getCity() + "&output=html";
						Log.e("url", url);
						intent.putExtra("url", url);
						context.startActivity(intent);
					}
			}else{
				Intent intent = new Intent(context, WebActivity.class);
				String url = "http://api.map.baidu.com/direction?origin=latlng:" + MyApplication.mLat + ","
						+ MyApplication.mLon + "|name:" + MyApplication.mCurrentDetalAddress + "&destination="
						+ Constant.escapeQueryValue(vist.getAddress()) + "&mode=driving&origin_region=" + MyApplication.mCityName + "&destination_region="
						+ vist.getCity() + "&output=html";
				Log.e("url", url);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			}
		});
		
		return convertView;
	}

	/**
	 * Holds the row's views, found once when the row is inflated; cicon and nicon take turns as
	 * the visible icon.
	 */
	class ViewHolder {
		ImageView cicon;
		CircularImage nicon;
		TextView name;
		TextView address;
		ImageView vip;
		Button call;
	}

}

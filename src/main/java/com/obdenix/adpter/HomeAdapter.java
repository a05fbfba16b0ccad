/*
 * Backs the home list. Row 0 holds a ChildViewPager of ads, row 1 holds six fixed ad images taken
 * from a Home object, and every later row shows a NewsList item. All rows share one home_item
 * layout, and each bind makes visible only the section its position needs. The adapter is its own
 * page-change, single-touch and click listener. onPageSelected records the shown ad in mPosition,
 * onSingleTouch opens a screen for that ad, and onClick maps one of the six icons to an ad type
 * and id for intentClass, or to a web URL. Sizes scale from a 640-pixel design width.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Home;
import com.obdenix.sdk.http.datamodel.HomeAd;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Topic;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.NewMGameActivity;
import com.obdenix.ui.NewPlateActivity;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.ui.TopicActivity;
import com.obdenix.ui.WebActivity;
import com.obdenix.util.NewsImageLoader;
import com.obdenix.viewpager.ChildViewPager;

import java.util.List;

public class HomeAdapter extends BaseAdapter implements ViewPager.OnPageChangeListener, ChildViewPager.OnSingleTouchListener, View.OnClickListener{
	private Context context;
	private List<NewsList> mNewsList;
	private List<Ad> ads;
	private NewsImageLoader imageLoader;
	private boolean hasAd = false;
	private ImageView []imageViews;
	private ImageView imageView;
	private AdAdapter mAdapter ;
	private int mIvNum = 100 ;
	/**
	 * -1 marks "not set"; onClick checks both this and adtypeid before choosing an in-app screen
	 * over a web page.
	 */
	private int nid = -1;
	private int adtypeid = -1;
	private int width;
	private Topic topic;
	/**
	 * Index into ads of the page the pager is showing; read by onSingleTouch.
	 */
	private  int mPosition = 0;
	/**
	 * Only ever set to true, so row 0 rebuilds its pager adapter on every bind.
	 */
	private boolean isFirst = true;
	private Home home;
	public HomeAdapter(Context context, List<NewsList> newsList, List<Ad> ads, Home home, int width) {
		this.context = context;
		this.mNewsList = newsList;
		this.ads = ads;
		this.home = home;
		this.width = width;
		isFirst = true;
		imageLoader = new NewsImageLoader(context);
	}

	@Override
	public int getCount() {
		// Two fixed rows, the pager and the ad grid, come before the news; 5 news items give 7
		// rows, and a null or empty list still gives 2.
		return mNewsList != null && mNewsList.size() > 0 ? mNewsList.size()+2 : 2;
	}

	@Override
	public Object getItem(int position) {
		// News items are shifted by the two fixed rows, so position 2 maps to news index 0;
		// getView calls this only for positions 2 and up.
		return mNewsList != null && mNewsList.size() > position-2 ? mNewsList.get(position-2) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.home_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.news_icon);
			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.content = (TextView) convertView.findViewById(R.id.news_content);
			holder.time = (TextView) convertView.findViewById(R.id.news_time);
			holder.item = (RelativeLayout) convertView.findViewById(R.id.item);
			holder.viewPager = (ChildViewPager) convertView.findViewById(R.id.pager);
			holder.ads = (LinearLayout) convertView.findViewById(R.id.ads);
			// Scale factor against a 640-pixel design; a width of 1080 gives 1.6875, so the pager
			// becomes (int)(200 × 1.6875) = 337 pixels tall.
			float xx = width / 640f;
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(200 * xx));
			holder.viewPager.setLayoutParams(param);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(position == 0){
			// Because isFirst stays true, this runs on every bind of row 0, creating a new
			// AdAdapter and returning the pager to page 0.
			if(isFirst){
				mAdapter = new AdAdapter(context, ads, 1);
				holder.viewPager.setAdapter(mAdapter);
				if(ads != null){
					 holder.viewPager.setCurrentItem(0);
					 mPosition = 0;
				}
				mAdapter.notifyDataSetChanged(); 
			} 
			 // Listeners are attached on every bind, since the pager view may come from a recycled
			 // row.
			 holder.viewPager.setOnPageChangeListener(this);  
			 holder.viewPager.setOnSingleTouchListener(this);  	
			// All three sections are set on each bind, because a recycled view may last have shown
			// a different kind of row.
			holder.item.setVisibility(View.GONE);
			holder.viewPager.setVisibility(View.VISIBLE);
			holder.ads.setVisibility(View.GONE);
		}else if(position == 1){
			holder.ads.setVisibility(View.VISIBLE);
			holder.item.setVisibility(View.GONE);
			holder.viewPager.setVisibility(View.GONE);
			// These views are looked up on every bind rather than cached in the holder.
			LinearLayout layout02 = (LinearLayout) convertView.findViewById(R.id.layout02);
			LinearLayout layout01 = (LinearLayout) convertView.findViewById(R.id.layout01);
			ImageView icon_01 = (ImageView) convertView.findViewById(R.id.icon_01);
			ImageView icon_02 = (ImageView) convertView.findViewById(R.id.icon_02);
			ImageView icon_03 = (ImageView) convertView.findViewById(R.id.icon_03);
			ImageView icon_04 = (ImageView) convertView.findViewById(R.id.icon_04);
			ImageView icon_05 = (ImageView) convertView.findViewById(R.id.icon_05);
			ImageView icon_06 = (ImageView) convertView.findViewById(R.id.icon_06);
			float xx = width / 640f;
			// With width 1080 the two ad bands are 540 and 438 pixels tall (320 × 1.6875 and 260 ×
			// 1.6875 truncated).
			LinearLayout.LayoutParams param01 = new LinearLayout.LayoutParams(width, (int)(320 * xx));
			layout01.setLayoutParams(param01);
			LinearLayout.LayoutParams param02 = new LinearLayout.LayoutParams(width, (int)(260 * xx));
			layout02.setLayoutParams(param02);
			Log.e("xxxxx", "xxxxx:"+xx);
			if(home != null){
				// The six slots expect 1 top-left, 2 top-right and 3 bottom ads; a missing list or
				// entry throws, and the catch silently stops loading, leaving the earlier images
				// in place.
				try{
					imageLoader.displayImage(((HomeAd) home.getAdtopleft().get(0)).getImgurl(), icon_01);
					imageLoader.displayImage(((HomeAd) home.getAdtopright().get(0)).getImgurl(), icon_02);
					imageLoader.displayImage(((HomeAd) home.getAdtopright().get(1)).getImgurl(), icon_03);
					imageLoader.displayImage(((HomeAd) home.getAdbottom().get(0)).getImgurl(), icon_04);
					imageLoader.displayImage(((HomeAd) home.getAdbottom().get(1)).getImgurl(), icon_05);
					imageLoader.displayImage(((HomeAd) home.getAdbottom().get(2)).getImgurl(), icon_06);
				}catch(Exception e){
					
				}
			}
			// All six icons share this adapter's onClick, which tells them apart by view id.
			icon_01.setOnClickListener(this);
			icon_02.setOnClickListener(this);
			icon_03.setOnClickListener(this);
			icon_04.setOnClickListener(this);
			icon_05.setOnClickListener(this);
			icon_06.setOnClickListener(this);
		}else{
			holder.item.setVisibility(View.VISIBLE);
			holder.viewPager.setVisibility(View.GONE);
			holder.ads.setVisibility(View.GONE);
			NewsList news = (NewsList) getItem(position);
			if(news != null){
				holder.title.setText(news.getTitle());
				holder.content.setText("来源：" + news.getFromid());
				// Shows the time text from index 5 onward.
				holder.time.setText(news.getAddtime().substring(5));
				imageLoader.displayImage(news.getImgurl(), holder.icon);
			}
		}
		
		return convertView;
	}
		
	class ViewHolder{
		ImageView icon;
		TextView title;
		TextView content;
		TextView time;
		RelativeLayout item;
		ChildViewPager viewPager;
		LinearLayout ads;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Wraps the page index into the ad list, so page 7 with 3 ads selects ad 1.
		mPosition = position % ads.size();
	}

	@Override
	public void onSingleTouch() {
		if(ads != null){
			if(ads.size() > mPosition){
				// Type 1 opens OLDNewsActivity, 2 opens ConferenceActivity and any other type
				// opens TopicActivity; adurl is parsed as the integer id, and a non-numeric value
				// throws NumberFormatException, which is not caught here.
				if(ads.get(mPosition).getAdtypeid() == 1){
					Intent intent = new Intent(context, OLDNewsActivity.class);
					intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
					context.startActivity(intent);
				}else if(ads.get(mPosition).getAdtypeid() == 2){
					Intent intent = new Intent(context, ConferenceActivity.class);
					intent.putExtra("nid", Integer.valueOf(ads.get(mPosition).getAdurl()));
					context.startActivity(intent);
				}else {
					Intent intent = new Intent(context, TopicActivity.class);
					intent.putExtra("nid", Integer.parseInt(ads.get(mPosition).getAdurl()));
					context.startActivity(intent);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Stays empty unless the clicked icon's ad supplies a URL, which is the fallback below.
		String url = "";
		try{
		switch (v.getId()) {
		case R.id.icon_01:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdtopleft().get(0)).getAdtypeid();
				nid = ((HomeAd) home.getAdtopleft().get(0)).getId();
				url = ((HomeAd) home.getAdtopleft().get(0)).getUriStr();
			}
			break;
		case R.id.icon_02:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdtopright().get(0)).getAdtypeid();
				nid = ((HomeAd) home.getAdtopright().get(0)).getId();
				url = ((HomeAd) home.getAdtopright().get(0)).getUriStr();
			}
			break;
		case R.id.icon_03:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdtopright().get(1)).getAdtypeid();
				nid = ((HomeAd) home.getAdtopright().get(1)).getId();
				url = ((HomeAd) home.getAdtopright().get(1)).getUriStr();
			}
			break;
		case R.id.icon_04:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdbottom().get(0)).getAdtypeid();
				nid = ((HomeAd) home.getAdbottom().get(0)).getId();
				url = ((HomeAd) home.getAdbottom().get(0)).getUriStr();
			}
			break;
		case R.id.icon_05:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdbottom().get(1)).getAdtypeid();
				nid = ((HomeAd) home.getAdbottom().get(1)).getId();
				url = ((HomeAd) home.getAdbottom().get(1)).getUriStr();
			}
			break;
		case R.id.icon_06:
			if(home != null){
				adtypeid = ((HomeAd) home.getAdbottom().get(2)).getAdtypeid();
				nid = ((HomeAd) home.getAdbottom().get(2)).getId();
				url = ((HomeAd) home.getAdbottom().get(2)).getUriStr();
			}
			break;
		default:
			break;
		}
		}catch(IndexOutOfBoundsException e){
			return;
		}
		// An ad with both an id and a type opens an in-app screen; otherwise a non-empty URL opens
		// WebActivity.
		if(nid != -1 && adtypeid != -1){
			intentClass(adtypeid, nid);
		}else if(!url.isEmpty()){
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Maps ad type codes to screens. Types 1, 2 and 5 pass nid as an int. Types 4, 6, 7 and 8 pass
	 * nid as a String together with a type string. Type 3 and unknown codes leave the intent null,
	 * so nothing opens.
	 */
	private void intentClass(int adtypeid, int nid){
		Intent intent = null;
		if(adtypeid == 1){
			intent = new Intent(context, OLDNewsActivity.class);
			intent.putExtra("nid", nid);
		}else if(adtypeid == 2){
			intent = new Intent(context, ConferenceActivity.class);
			intent.putExtra("nid", nid);
		}else if(adtypeid == 3){
			
		}else if(adtypeid == 4){
			intent = new Intent(context, NewCompanyActivity.class);
			intent.putExtra("type", "company");
			intent.putExtra("nid", String.valueOf(nid));
		}else if(adtypeid == 5){
			intent = new Intent(context, TopicActivity.class);
			intent.putExtra("nid", nid);
		}else if(adtypeid == 6){
			intent = new Intent(context, NewGameActivity.class);
			intent.putExtra("type", "game");
			intent.putExtra("nid", String.valueOf(nid));
		}else if(adtypeid == 7){
			intent = new Intent(context, NewMGameActivity.class);
			intent.putExtra("type", "mgame");
			intent.putExtra("nid", String.valueOf(nid));
		}else if(adtypeid == 8){
			intent = new Intent(context, NewPlateActivity.class);
			intent.putExtra("type", "plate");
			intent.putExtra("nid", String.valueOf(nid));
		}
		if(intent != null){
			context.startActivity(intent);
		}
	}
}

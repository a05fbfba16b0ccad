/*
 * Feeds a list of conferences into rows built from the conference_item layout, each row showing
 * the name, the province with the venue, and a shortened start-to-end date range. getView inflates
 * a row once, caches its child views in a ViewHolder kept as the view tag, and on recycled views
 * only rebinds data, so each field it sets has to be set again on every call. Row colors depend on
 * position alone: the background alternates between even and odd positions, and the left color bar
 * cycles through six colors.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.util.Constant;
import com.obdenix.util.ImageLoader;

import java.util.Date;
import java.util.List;

public class ConferenceAdapter extends BaseAdapter{

	private Context context;
	private List<ConferenceList> conferenceList;
	private ImageLoader imageLoader;
	
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView address;
		TextView times;
		LinearLayout lines;
		RelativeLayout item;
	}
	
	public ConferenceAdapter(Context context,
			List<ConferenceList> conferenceList) {
		super();
		this.context = context;
		this.conferenceList = conferenceList;
		imageLoader=new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing on
		// size().
		return conferenceList!=null?conferenceList.size():0;
	}

	@Override
	public ConferenceList getItem(int position) {
		// Gives null for a null list or a position past the end; getView checks for null before
		// binding any text.
		return conferenceList!=null&&conferenceList.size()>position?conferenceList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.conference_item, null);
			holder=new ViewHolder();	
			
			holder.icon=(ImageView) convertView.findViewById(R.id.icon);
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.address=(TextView) convertView.findViewById(R.id.address);
			holder.times=(TextView) convertView.findViewById(R.id.times);
			
			holder.lines=(LinearLayout) convertView.findViewById(R.id.lines);
			holder.item=(RelativeLayout) convertView.findViewById(R.id.item);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		ConferenceList conference=getItem(position);
		System.out.println(""+conference);
		if(conference!=null){
			holder.name.setText(conference.getName());
			holder.address.setText(conference.getProvince()+"     "+conference.getVenues());	
		    // substring(5) drops the first five characters, so a value in yyyy-MM-dd form shows as
		    // MM-dd, and the row reads MM-dd ~ MM-dd without the year.
		    holder.times.setText(conference.getStarttime().substring(5)+" ~ "+conference.getEndtime().substring(5));
		    Date date3 = Constant.StrToDate(conference.getStarttime(), "yyyy-MM-dd");
		    long enttime=date3.getTime();
		    Date date4=Constant.StrToDate(conference.getEndtime(), "yyyy-MM-dd");
		    // 86400000 ms is 24 hours, so endtime points to the start of the day after the end
		    // date and covers the whole last day.
		    long endtime=date4.getTime()+86400000;
		}
		
		/**
		 * 隔行交替背景色，左侧色条按六种颜色循环
		 */
		if(position%2==1){
			holder.item.setBackgroundColor(context.getResources().getColor(R.color.cbg));
		}else{
			holder.item.setBackgroundColor(context.getResources().getColor(R.color.menutv_press));
		}
		// Example: position 7 gives 7%6=1 and the con02 bar, while 7%2=1 picks the cbg background;
		// position 12 starts the cycle again at con01 with the menutv_press background.
		if(position%6==0){
			holder.lines.setBackgroundResource(R.color.con01);
		}else if(position%6==1){
			holder.lines.setBackgroundResource(R.color.con02);
		}else if(position%6==2){
			holder.lines.setBackgroundResource(R.color.con03);
		}else if(position%6==3){
			holder.lines.setBackgroundResource(R.color.con04);
		}else if(position%6==4){
			holder.lines.setBackgroundResource(R.color.con05);
		}else if(position%6==5){
			holder.lines.setBackgroundResource(R.color.con06);
		}
		return convertView;
	}

}

/*
 * Binds a list of archive entries to rows with an icon, a title and two text lines, choosing how
 * to read each row by a type name fixed at construction. The type name decides which model class
 * every list element is cast to: CompanyList, DevelopList, GameList or TopList. Company rows also
 * turn their business codes into names through a lookup array. Icons are loaded through one
 * ImageLoader shared by all rows.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.DevelopList;
import com.obdenix.sdk.http.datamodel.GameList;
import com.obdenix.sdk.http.datamodel.TopList;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ArchivesAdapter extends BaseAdapter {
	private Context context;
	private List<Object> mArchivesLists;
	/**
	 * Must be non-null, since getView calls equals on it. Any name not handled in getView leaves a
	 * row's texts as they were inflated or recycled.
	 */
	private String mTypeName;
	/**
	 * Lookup names for company business codes; code n maps to index n-1.
	 */
	private String[] business;
	
	private ImageLoader imageLoader;
	private int mPosition;
	public ArchivesAdapter(Context context, String typeName,
			String[] business, List<Object> mArchivesLists) {
		this.context = context;
		this.mTypeName = typeName;
		this.mArchivesLists = mArchivesLists;
		this.business = business;
		imageLoader = new ImageLoader(context);
	}

	public int getCount() {
		return mArchivesLists != null ? mArchivesLists.size() : 0;
	}

	/**
	 * Returns null instead of throwing when the position is past the end, and every branch in
	 * getView checks for that null.
	 */
	public Object getItem(int position) {
		return mArchivesLists != null && mArchivesLists.size() > position ? mArchivesLists
				.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Row views are recycled: the holder built here is stored as the view's tag and reused
		// when the list passes the same view back in.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.archives_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.archives_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.archives_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.archives_content);
			holder.gametype = (TextView) convertView.findViewById(R.id.game_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each branch casts the item to the class that its type name stands for. An element of
		// another class throws ClassCastException.
		if (mTypeName.equals("company")) {
			CompanyList archivesList = (CompanyList) getItem(position);
			if (archivesList != null) {
				holder.title.setText(archivesList.getName());
				// The label is cleared only when both game-type strings are exactly empty; a null
				// in either one falls through to the labelled text.
				if ("".equals(archivesList.getMgameType())&&"".equals(archivesList.getWebgameType())) {
					holder.gametype.setText("");
				}else{
					holder.gametype.setText("代表作:" + archivesList.getMgameType()+" "+ archivesList.getWebgameType());	
				}
				String strBusiness=archivesList.getBusiness();
				if (strBusiness!=null){
					// business holds comma-separated 1-based codes into the business array, e.g.
					// "1,3" with {a,b,c} gives "a,c". Empty parts are skipped; any other part must
					// parse as an integer, or Integer.valueOf throws NumberFormatException.
					String[] intBusiness =strBusiness.split(",");
					String finalBusiness="";
					  for(int i=0;i<intBusiness.length;i++){
						  if("".equals(intBusiness[i])){
							  continue;
						  }
						  int j = Integer.valueOf(intBusiness[i]);
						  // Codes above the array length are skipped, so "2,9" with three names
						  // gives only the second name.
						  if(j<=business.length){
							  if("".equals(finalBusiness)){
								  finalBusiness=finalBusiness+business[j-1];
							  }else{
								  finalBusiness=finalBusiness+","+business[j-1];
							  }
						  } 
					   }
					
					holder.content.setText(finalBusiness);
					}else{
						holder.content.setText("");
					}
				imageLoader.displayImage(archivesList.getImgurl(), holder.icon);
			}
		} else if (mTypeName.equals("develop") || mTypeName.equals("plate")) {
			DevelopList archivesList = (DevelopList) getItem(position);
			if (archivesList != null) {
				holder.title.setText(archivesList.getName());
				holder.content.setText("游戏" + archivesList.getGamecount() + "款");
				holder.gametype.setText("开服" + archivesList.getServercount() + "组");
				imageLoader.displayImage(archivesList.getImgurl(), holder.icon);
			}
		} else if (mTypeName.equals("game") ) {
			GameList archivesList = (GameList) getItem(position);
			if (archivesList != null) {
				holder.title.setText(archivesList.getName());
				holder.content.setText("出品公司："+ archivesList.getDevelopname());
				holder.gametype.setText(archivesList.getServercount() + "组开服");
				imageLoader.displayImage(archivesList.getImgurl(), holder.icon);
			}
		} else if (mTypeName.equals("gametop")||mTypeName.equals("platetop")||mTypeName.equals("developtop")) {
			TopList archivesList = (TopList) getItem(position);
			if (archivesList != null) {
				holder.title.setText(archivesList.getName());
				holder.content.setText(archivesList.getServercount()+","+archivesList.getTop());
				imageLoader.displayImage(archivesList.getImgurl(), holder.icon);
			}
		} else if (mTypeName.equals("mgame")) {
			GameList archivesList = (GameList) getItem(position);
			if (archivesList != null) {
				holder.title.setText(archivesList.getName());
				holder.content.setText("操作系统:" + archivesList.getOpersystem());
				holder.gametype.setText("游戏模式:" + archivesList.getModeinfo());
				imageLoader.displayImage(archivesList.getImgurl(), holder.icon);
			}
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView gametype;
	}

}

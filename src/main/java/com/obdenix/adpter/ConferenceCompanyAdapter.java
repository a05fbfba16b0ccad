/*
 * Lists companies tied to a conference, showing name, logo, business areas and representative
 * games. The business field is a comma-separated list of 1-based codes, which getView maps to
 * labels from the business_keys string array loaded once in the constructor and joins with commas.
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
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ConferenceCompanyAdapter extends BaseAdapter{

	private Context context;
	private List<CompanyList> companys;
	private ImageLoader imageLoader;
	private String[] business;
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView duty;
		TextView gametype;
	}
	
	public ConferenceCompanyAdapter(Context context,
			List<CompanyList> companys) {
		super();
		this.context = context;
		this.companys = companys;
		// Loaded once here, so every row bind reuses the same label array, and its length bounds
		// which codes can be shown.
		business = context.getResources().getStringArray(R.array.business_keys);
		imageLoader=new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return companys!=null?companys.size():0;
	}

	@Override
	public CompanyList getItem(int position) {
		return companys!=null&&companys.size()>position?companys.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.conference_company_item, null);
			holder=new ViewHolder();
			
			holder.icon=(ImageView) convertView.findViewById(R.id.icon);
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.duty=(TextView) convertView.findViewById(R.id.duty);
			holder.gametype=(TextView) convertView.findViewById(R.id.game_type);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		CompanyList company=getItem(position);
		if(company!=null){
			String strBusiness = company.getBusiness();
			if(strBusiness!=null && !"".equals(strBusiness)){
				// Example: "1,3" becomes business[0] + "," + business[2]; a code larger than the
				// array length is skipped, so "1,99" with a shorter array shows only the first
				// label.
				String[] intBusiness = strBusiness.split(",");
				
				String finalBusiness = "";
				int j=0;
				for(int i=0;i<intBusiness.length;i++){
					 j=Integer.valueOf(intBusiness[i]);	
					 if(j<=business.length){
						 // The empty check puts a comma only between labels, never before the
						 // first one.
						 if("".equals(finalBusiness)){
							 finalBusiness += business[j-1];
						 }else{
							 finalBusiness+= ","+business[j-1];
						 }
						 
					 }
				}
				
				holder.duty.setText(finalBusiness);
			}else{
				holder.duty.setText("");
			}
			// Blank only when both game types are empty strings; if just one is empty, the prefix
			// still shows, followed by the other value and a space.
			if("".equals(company.getMgameType()) && "".equals(company.getWebgameType())){
				holder.gametype.setText("");
			}else{
				holder.gametype.setText("代表作:"+company.getMgameType() +" "+ company.getWebgameType());
			}
			
			holder.name.setText(company.getName());
			imageLoader.displayImage(company.getImgurl(), holder.icon);
		}
		return convertView;
	}

}

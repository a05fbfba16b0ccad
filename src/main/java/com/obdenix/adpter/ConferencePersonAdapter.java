/*
 * Binds a list of ConPerson records to list rows. Each row shows a circular image, the person's
 * name, their company joined to their duty, and a string resource followed by the comma-joined
 * names of their activities. A row view is inflated only when none is recycled, and its child
 * views are cached in a ViewHolder kept as the view's tag. All images go through the single
 * ImageLoader created with the adapter.
 */
package com.obdenix.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.ui.widget.CircularImage;
import com.obdenix.util.ImageLoader;

import java.util.List;

public class ConferencePersonAdapter extends BaseAdapter {

	private Context context;
	private List<ConPerson> conPersons;
	private ImageLoader imageLoader;
	/**
	 * Kept as a field, so getView must clear it for each row before appending names.
	 */
	private String act = "";

	public ConferencePersonAdapter(Context context, List<ConPerson> conPersons) {
		this.context = context;
		this.conPersons = conPersons;
		imageLoader = new ImageLoader(context);
	}
	@Override
	public int getCount() {
		// A null list yields an empty list view rather than an exception.
		return conPersons != null ? conPersons.size() : 0;
	}

	@Override
	public ConPerson getItem(int position) {
		// Positions past the end return null, and getView then leaves the recycled row showing
		// whatever it held before.
		return conPersons != null && conPersons.size() > position? conPersons.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_person_item, null);
			holder = new ViewHolder();
			holder.icon = (CircularImage) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.duty = (TextView) convertView.findViewById(R.id.duty);
			holder.message = (TextView) convertView.findViewById(R.id.message);	
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		ConPerson conPerson = getItem(position);
		if(conPerson != null){
			// Without this reset, a row would also show the activity names of every row bound
			// before it.
			act = "";
			List<Activity> acts = conPerson.getActivitys();
			if(acts != null){
				for(int i = 0; i < acts.size(); i++){
					// The last name gets no separator, so activities A, B and C produce "A,B,C"
					// with no trailing comma.
					if(i == acts.size()-1){
						act += acts.get(i).getName();
					}else{
						act += acts.get(i).getName() + ",";
					}
				}
			}
			holder.message.setText(context.getResources().getString(R.string.schedule) + act);
			System.out.println("消息：" + holder.message);
			holder.duty.setText(conPerson.getCompany() + conPerson.getDuty());
			System.out.println("职位：" + holder.duty);
			holder.name.setText(conPerson.getName());
			System.out.println("姓名：" + holder.name);
			imageLoader.displayImage(conPerson.getImgurl(), holder.icon);
			System.out.println("头像：" + holder.icon);
		}	
		return convertView;
	}
	class ViewHolder{
		CircularImage icon;
		TextView name;
		TextView duty;
		TextView message;
	}
}

/*
 * Lists the sessions of one conference, showing each one's name, time span and guest names. Its
 * remind button stores the session in a local alarm table and schedules a broadcast to
 * AlarmReceiver two hours before the session starts. A session already in the table is neither
 * stored nor scheduled again. The conference id given at construction travels with every alarm
 * intent.
 */
package com.obdenix.adpter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.receiver.AlarmReceiver;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.ConPerson;

import java.util.List;

public class ConferenceActivityAdapter extends BaseAdapter {
	private Context context;
	private List<Activity> activitys;
	private int conid;

	/**
	 * Reminder lead time in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000, that is two hours.
	 */
	private long time = 2*60*60*1000;
	private DataBaseHelper dataBaseHelper;
	public ConferenceActivityAdapter(Context context,List<Activity> activitys,int nid) {
		this.context = context;
		this. activitys =  activitys;
		this. conid=nid;
		if(null==dataBaseHelper){
			dataBaseHelper=new DataBaseHelper(context);
		} 
	}

	public int getCount() {
		return activitys!=null?activitys.size():0;
	}

	public Activity getItem(int position) {
		return activitys != null && activitys.size() > position ? activitys
				.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.conference_activity_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.times);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.remind = (Button) convertView.findViewById(R.id.remind);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final	Activity act = getItem(position);
		if(act!=null){
			holder.name.setText(act.getName());
			// Only the part of each time string from index 10 on is shown, with start and end on
			// separate lines. A string shorter than ten characters throws here.
			holder.times.setText(act.getStarttime().substring(10)+"\n   -  \n"+act.getEndtime().substring(10));
			String poaple = "";
			List<ConPerson> conPersons = act.getConPersons();
			// Guest names are joined with ", " and no trailing separator, for example "A, B, C";
			// with no guest list the label is left bare.
			if(conPersons!=null){
				for (int i=0;i<conPersons.size();i++) {
					if(i==(conPersons.size()-1)){
						poaple = poaple + conPersons.get(i).getName();
					}else{
						poaple = poaple + conPersons.get(i).getName()+", ";
					}
				}
			}
			holder.introduce.setText("参与嘉宾： "+poaple);
			holder.remind.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) { 
					// Reminder fields in the order insertAlarmColock receives them: id, alarm
					// time, name, venue, guests, start, end, dtime.
					String [] strArray = new String [8];
					strArray[0] = String.valueOf(act.getNid());
					// The start time must parse as a long in milliseconds. Start 1,000,000,000,000
					// gives an alarm at 999,992,800,000.
					strArray[1] = String.valueOf(Long.valueOf(act.getsUnixtime())-time);
					Log.e("name, address", act.getName()+"..."+act.getAddress());
					strArray[2] = act.getName().toString();
					strArray[3] = act.getVenues().toString();
					String poaple = "";
					List<ConPerson> conPersons = act.getConPersons();
					if(conPersons!=null){
						for (int i=0;i<conPersons.size();i++) {
							if(i==(conPersons.size()-1)){
								poaple = poaple + conPersons.get(i).getName();
							}else{
								poaple = poaple + conPersons.get(i).getName()+", ";
							}
						}
					}
					strArray[4] = poaple;
					strArray[5] = act.getStarttime().toString();
					strArray[6] = act.getEndtime().toString();  
					strArray[7] = act.getDtime().toString();
					// Looks up an existing reminder for this session id; a non-empty cursor means
					// it was already added.
					Cursor cu = dataBaseHelper.getAlarmColock(String.valueOf(act.getNid()));
					if(cu!=null){
						// Already stored: only resources are closed, though the toast below still
						// shows.
						if(cu.getCount()>0){
							cu.close();
							dataBaseHelper.close();
						}else{
							cu.close();
							dataBaseHelper.insertAlarmColock(strArray);
							dataBaseHelper.close();
							Intent intent = new Intent(context, AlarmReceiver.class); 
							intent.setAction("android.alarm.demo.action");
							intent.putExtra("nid", act.getNid());  
							intent.putExtra("conid", conid);
							// The session id is the request code, so each session has its own
							// pending broadcast, and setting one again for the same id replaces
							// the earlier one.
							PendingIntent pi = PendingIntent.getBroadcast(context, act.getNid(),  
									intent, 0);    
							AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);   
							// Here the alarm is only set when the reminder time is still in the
							// future. The row is stored either way.
							if(Long.valueOf(act.getsUnixtime())-time>System.currentTimeMillis()){
								am.set(AlarmManager.RTC_WAKEUP, Long.valueOf(act.getsUnixtime())-time, pi);    
								
							}
						} 
					}else{  
						// With a null cursor the reminder is stored and the alarm fires at the
						// reminder time.
						dataBaseHelper.insertAlarmColock(strArray);
						dataBaseHelper.close();
						Intent intent = new Intent(context, AlarmReceiver.class); 
						intent.setAction("android.alarm.demo.action");
						intent.putExtra("nid", act.getNid());  
						intent.putExtra("conid", conid);
						PendingIntent pi = PendingIntent.getBroadcast(context, act.getNid(),  
								intent, 0);    
						AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);    
						am.set(AlarmManager.RTC_WAKEUP, Long.valueOf(act.getsUnixtime())-time, pi);    


					}  
					// Shown on every click, whether a reminder was newly added or already existed.
					Toast.makeText(context, "添加提醒", Toast.LENGTH_SHORT).show();
				} 
			});
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView times;
		TextView introduce;
		Button remind;
	}

}

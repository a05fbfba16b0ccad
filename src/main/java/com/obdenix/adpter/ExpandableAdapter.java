/*
 * Feeds an expandable list where each group is a string heading and each child is an Activity row
 * showing its name, times, guest names and a button that toggles a reminder. The group and child
 * lists are parallel: child.get(i) holds the activities under group i. The button label comes from
 * whether DataBaseHelper holds a reminder row for the activity's nid. Clicking it either stores a
 * row and schedules an RTC_WAKEUP broadcast to AlarmReceiver two hours before the activity starts,
 * or deletes the row and cancels that broadcast. Alarms are identified by receiver, action and nid
 * as request code, so setting and cancelling must build the same intent.
 */
package com.obdenix.adpter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.receiver.AlarmReceiver;
import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.ConPerson;

import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter{
	private List<String> group;
	private List<List<Activity>> child;
	private Context context;
	/**
	 * Two hours in milliseconds, 1000 × 60 × 60 × 2 = 7,200,000; the reminder fires this long
	 * before the start.
	 */
	private long time = 1000L * 60L * 60L * 2L;
	/**
	 * Sent as an extra with every alarm so the receiver knows which conference the activity
	 * belongs to.
	 */
	private int conid;
	private DataBaseHelper dataBaseHelper;
	public ExpandableAdapter (Context context, List<String> group, List<List<Activity>> child, int conid)  {
		this.group = group;
		this.child = child;
		this.context = context;
		this.conid = conid;
		// The field is always null during construction, so each adapter creates its own helper.
		if (dataBaseHelper == null) {
			dataBaseHelper = new DataBaseHelper(context);
		}
		
	}
	@Override
	public Activity getChild(int groupPosition, int childPosition) {
		// Indexes the parallel lists without bounds checks, so both positions must be valid.
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list or a null inner list counts as a group with no children.
		return child != null && child.get(groupPosition) != null ? child.get(groupPosition).size() : 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call and convertView is ignored, so each click
		// listener is bound to its own row's activity.
		View view = LayoutInflater.from(context).inflate(R.layout.conference_activity_item, null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView times = (TextView) view.findViewById(R.id.times);
		TextView introduce = (TextView) view.findViewById(R.id.introduce);
		final Button remind = (Button) view.findViewById(R.id.remind);
		final Activity act = getChild(groupPosition, childPosition);
		if(act != null){
			name.setText(act.getName());
			// Only the text from index 10 onward of the start and end strings is shown, stacked on
			// three lines with a dash line between.
			times.setText(act.getStarttime().substring(10) + "\n" + "   -  " + "\n" +
								act.getEndtime().substring(10));
			// Guest names are joined with ", ", with no separator after the last one.
			String poaple = "";
			List<ConPerson> conPersons = act.getConPersons();
			if(conPersons != null){
				for(int i = 0; i < conPersons.size(); i++){
					if(i == conPersons.size()-1){
						poaple += conPersons.get(i).getName();
					}else{
						poaple += conPersons.get(i).getName()+", ";
					}
				}
			}
			// With no guests the field is left blank instead of showing the prefix with nothing
			// after it.
			if("".equals(poaple)){
				introduce.setText("");
			}else{
				introduce.setText("参与嘉宾： " + poaple);
			}
			//如果数据库中有参加会议的提醒，就显示 撤销，
			Cursor cursor = dataBaseHelper.getAlarmColock(act.getNid()+"");//查询活动的提醒
			// A null cursor is treated like an empty result, so the button offers to add a
			// reminder; the cursor is closed once counted.
			if (cursor != null) {
				if(cursor.getCount() > 0){
					remind.setText("撤销");
				}else {
					remind.setText("提醒");
				}
				cursor.close();
			}else {
				remind.setText("提醒");
			}
			remind.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The action is chosen from the current label, so the label must stay in step
					// with the database row set above.
					String text = remind.getText().toString();
					//判断按钮是撤销还是提醒，进行添加或撤销操作
					if("提醒".equals(text)){
						// Eight fields in the order insertAlarmColock receives them.
						String[] strArray = new String[8];
						strArray[0] = act.getNid()+"";//活动ID
						// Start time minus two hours, treated as milliseconds to match the
						// System.currentTimeMillis comparison below; a start of 1,000,007,200,000
						// gives 1,000,000,000,000.
						strArray[1] = (Long.valueOf(act.getsUnixtime()) - time)+"";//提醒时间
						Log.e("name, address", act.getName()+"..."+act.getAddress());
						strArray[2] = act.getName().toString();//活动名称
						strArray[3] = act.getVenues().toString();//活动地点
						String poaple = "";
						List<ConPerson> conPersons = act.getConPersons();
						if(conPersons != null){
							for(int i = 0; i < conPersons.size(); i++){
								if(i == conPersons.size()-1){
									poaple += conPersons.get(i).getName();
								}else{
									poaple += conPersons.get(i).getName()+", ";
								}
							}
						}
						strArray[4] = poaple;//嘉宾
						strArray[5] = act.getStarttime().toString();//活动开始时间
						strArray[6] = act.getEndtime().toString();//活动结束时间
						strArray[7] = act.getDtime().toString();//活动日期
						// The database is queried again at click time; if a row already exists,
						// nothing is inserted or scheduled, yet the label still switches to the
						// cancel text below.
						Cursor cursor = dataBaseHelper.getAlarmColock(act.getNid()+"");//查询活动的提醒
						if (cursor != null) {
							if(cursor.getCount() > 0){//活动提醒信息已存在，关闭查询，关闭数据库
								cursor.close();
								dataBaseHelper.close();
							}else {//活动提醒信息不存在，就插入，
								cursor.close();
								
								dataBaseHelper.insertAlarmColock(strArray);//插入活动提醒
								dataBaseHelper.close();
								// The action and the request code (the nid) are what the cancel
								// branch must reproduce to find this alarm.
								Intent intent = new Intent(context,AlarmReceiver.class);
								intent.setAction("android.alarm.demo.action");
								intent.putExtra("nid", act.getNid());
								intent.putExtra("conid", conid);
								// 在Intent里添加一个pending对象，他可以在执行AlarmManager的时候才执行
								// 我们需要将向用户推送的消息本质上是一个广播
								PendingIntent pi = PendingIntent.getBroadcast(context, act.getNid(), intent, 0);

								// 调用AlarmManager的set方法，设置pending在什么时候执行
								// 第一个参数：Alarm类型
								// 第二个参数：触发的时间，long整数类型的毫秒
								// 第三个参数：将要执行的pending对象
								AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
								//判断现在的系统时间是否小于提醒时间
								if((Long.valueOf(act.getsUnixtime()) - time) > System.currentTimeMillis()){
									// The alarm is set only while the reminder time is still in
									// the future; otherwise the row is stored but no alarm fires.
									am.set(AlarmManager.RTC_WAKEUP, (Long.valueOf(act.getsUnixtime()) - time), pi);
								}
							}
						}else {//活动提醒信息不存在，就插入，
							
							// A null cursor takes the same path as an empty one.
							dataBaseHelper.insertAlarmColock(strArray);//插入活动提醒
							dataBaseHelper.close();
							Intent intent = new Intent(context,AlarmReceiver.class);
							intent.setAction("android.alarm.demo.action");
							intent.putExtra("nid", act.getNid());
							intent.putExtra("conid", conid);
							PendingIntent pi = PendingIntent.getBroadcast(context, act.getNid(), intent, 0);
							AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
							//判断现在的系统时间是否小于提醒时间
							if((Long.valueOf(act.getsUnixtime()) - time) > System.currentTimeMillis()){
								am.set(AlarmManager.RTC_WAKEUP, (Long.valueOf(act.getsUnixtime()) - time), pi);
							}
						}
						remind.setText("撤销");
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(context, "添加提醒", 0).show();
					}else {//如果活动提醒已存在，那么就删除活动的提醒信息，并把撤销按钮变为提醒。
						// The stored row is removed and the alarm set for it (same receiver,
						// action and request code) is cancelled.
						dataBaseHelper.deleteAlarmColock(act.getNid()+"");
						dataBaseHelper.close();
						Intent intent = new Intent(context,AlarmReceiver.class);
						intent.setAction("android.alarm.demo.action");
						// Extras are not compared when intents are matched, so nid and conid need
						// not be re-added; FLAG_NO_CREATE returns null when no matching pending
						// intent exists, and then only the row is removed.
						PendingIntent pi = PendingIntent.getBroadcast(context, act.getNid(), intent, PendingIntent.FLAG_NO_CREATE);
						if (pi != null) {
							AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
							am.cancel(pi);
							// Cancelling the PendingIntent itself as well means a later
							// FLAG_NO_CREATE lookup for this nid returns null.
							pi.cancel();
						}
						remind.setText("提醒");
					}
				}
			});
		}
		return view;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group and child ids are just positions, consistent with hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return group != null ? group.size() : 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group views are also inflated anew on every call, and each group shows its heading
		// string.
		View view = LayoutInflater.from(context).inflate(R.layout.title_item, null);
		TextView title = (TextView) view.findViewById(R.id.title03);
		title.setText(group.get(groupPosition));
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Builds a plain TextView that fills the parent's width and is 54 pixels tall. Its text is
	 * left-aligned and vertically centered, with 23 pixels of left padding, 20 pixels of bottom
	 * padding and a text size of 12 sp.
	 */
	public TextView getGenericView(String content) {
		// Layout parameters for the ExpandableListView
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 54);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		// Center the text vertically
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// Set the text starting position
		textView.setPadding(23, 0, 0, 20);

		textView.setTextSize(12);
		textView.setText(content);
		return textView;
	}

	
}

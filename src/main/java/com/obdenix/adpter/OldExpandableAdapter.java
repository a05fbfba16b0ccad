/*
 * Shows conference activities under string headers in an expandable list, where each child row
 * carries a button that toggles a reminder. The button label comes from a DataBaseHelper lookup by
 * the activity's nid. A click either deletes the stored row and cancels its alarm, or stores an
 * eight-field record and schedules an AlarmReceiver broadcast. The nid serves both as the database
 * key and as the PendingIntent request code, which is what lets the cancel path find the alarm set
 * earlier.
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

public class OldExpandableAdapter extends BaseExpandableListAdapter {

	private List<String> group;
	private List<List<Activity>> child;
	private Context context;
	private DataBaseHelper dataBaseHelper;
	/**
	 * Subtracted from the activity's start time, so an activity starting at 14:00 has its alarm at
	 * 12:00.
	 */
	private long time = 2 * 60 * 60 * 1000; // 闹钟的时间（2个小时）
	/**
	 * Sent to AlarmReceiver as the "conid" extra with each scheduled reminder.
	 */
	private int conid; // 会议的id

	public OldExpandableAdapter(Context context, List<String> group,
			List<List<Activity>> child) {
		this.group = group;
		this.child = child;
		this.context = context;
		if (dataBaseHelper == null) {
			dataBaseHelper = new DataBaseHelper(context);
		}
	}

	@Override
	public Activity getChild(int groupPosition, int childPosition) {
		// The outer list and the inner list for the group must exist for any index the list view
		// asks for.
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null outer list or a null inner list counts as an empty group.
		if (child != null && child.get(groupPosition) != null) {
			return child.get(groupPosition).size();
		} else {
			return 0;
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Child rows keep their views in the holder class named GroupViewHolder.
		GroupViewHolder groupViewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.conference_activity_item, null);
			groupViewHolder = new GroupViewHolder();
			groupViewHolder.name = (TextView) convertView
					.findViewById(R.id.name);
			groupViewHolder.times = (TextView) convertView
					.findViewById(R.id.times);
			groupViewHolder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			groupViewHolder.remind = (Button) convertView
					.findViewById(R.id.remind);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		final Activity act = getChild(groupPosition, childPosition);
		if (act != null) {
			groupViewHolder.name.setText(act.getName());
			// substring(10) drops the first ten characters of each time, and start and end are
			// stacked on three lines with a dash between them.
			groupViewHolder.times.setText(act.getStarttime().substring(10)
					+ "\n   -  \n" + act.getEndtime().substring(10));

			String poaple = "";
			List<ConPerson> conPersons = act.getConPersons();
			if (conPersons != null) {
				// Joins guest names with ", " and no separator after the last, e.g. "A, B, C"; a
				// missing or empty list leaves the intro text blank.
				for (int i = 0; i < conPersons.size(); i++) {
					if (i == conPersons.size() - 1) {
						poaple = poaple + conPersons.get(i).getName();
					} else {
						poaple = poaple + conPersons.get(i).getName() + ", ";
					}
				}
			}
			if ("".equals(poaple)) {
				groupViewHolder.introduce.setText("");
			} else {
				groupViewHolder.introduce.setText("参与嘉宾： " + poaple);
			}
			// Any stored row for this nid means a reminder exists, so the button offers to cancel
			// it; a null cursor counts as no reminder.
			Cursor cursor = dataBaseHelper
					.getAlarmColock(String.valueOf(act.getNid()));
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					groupViewHolder.remind.setText("撤销");
				} else {
					groupViewHolder.remind.setText("提醒");
				}
				cursor.close();
			} else {
				groupViewHolder.remind.setText("提醒");
			}
			groupViewHolder.remind
			.setOnClickListener(new View.OnClickListener() { //会议提醒

				@Override
				public void onClick(View v) {

					// Record order is nid, alarm time in ms (start minus two hours), name, venue,
					// guests, start, end and dtime, as passed to insertAlarmColock.
					String[] alarmcolock = new String[8];
					alarmcolock[0] = String.valueOf(act.getNid());
					// getsUnixtime is compared with System.currentTimeMillis below, so it is
					// treated as milliseconds here as well.
					alarmcolock[1] = String.valueOf(Long.valueOf(act
							.getsUnixtime())
							- time);
					Log.e("name, address", act.getName() + "..." + act.getAddress());
					alarmcolock[2] = act.getName().toString();//会议的名字
					alarmcolock[3] = act.getVenues().toString();//会议的会场
					String poaple = "";
					List<ConPerson> conPersons = act.getConPersons();
					if (conPersons != null) {
						for (int i = 0; i < conPersons.size(); i++) {
							if (i == conPersons.size() - 1) {
								poaple = poaple + conPersons.get(i).getName();
							} else {
								poaple = poaple + conPersons.get(i).getName()
										+ ", ";
							}
						}
					}
					alarmcolock[4] = poaple;//会议参与者
					alarmcolock[5] = act.getStarttime().toString();//会议开始时间
					alarmcolock[6] = act.getEndtime().toString();//会议结束时间
					alarmcolock[7] = act.getDtime().toString();
					Cursor cursor = dataBaseHelper.getAlarmColock(String
							.valueOf(act.getNid()));
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							// The label offers to cancel: the stored row is removed and its alarm
							// (same receiver, action and request code) is cancelled.
							cursor.close();
							dataBaseHelper.deleteAlarmColock(String.valueOf(act.getNid()));
							dataBaseHelper.close();
							Intent intent = new Intent(context, AlarmReceiver.class);
							intent.setAction("android.alarm.demo.action");
							// With FLAG_NO_CREATE the call returns null instead of creating a new
							// intent when no matching one exists, so only a previously scheduled
							// alarm gets cancelled.
							PendingIntent pi = PendingIntent.getBroadcast(context,
									act.getNid(), intent, PendingIntent.FLAG_NO_CREATE);
							if (pi != null) {
								AlarmManager am = (AlarmManager) context
										.getSystemService(Context.ALARM_SERVICE);
								am.cancel(pi);
								pi.cancel();
							}
							((Button) v).setText("提醒");
							return;
						} else {
							cursor.close();
							// The row is inserted before scheduling, so it is stored even when the
							// alarm time has already passed and no alarm is set.
							dataBaseHelper.insertAlarmColock(alarmcolock);
							dataBaseHelper.close();
							Intent intent = new Intent(context,
									AlarmReceiver.class);
							intent.setAction("android.alarm.demo.action");
							intent.putExtra("nid", act.getNid());
							intent.putExtra("conid", conid);
							PendingIntent pi = PendingIntent.getBroadcast(
									context, act.getNid(), intent, 0);
							AlarmManager am = (AlarmManager) context
									.getSystemService(Context.ALARM_SERVICE);
							// Example: an activity starting one hour from now gives a trigger time
							// an hour in the past, so only the database row is written.
							if (Long.valueOf(act.getsUnixtime()) - time > System
									.currentTimeMillis()) {
								am.set(AlarmManager.RTC_WAKEUP,
										Long.valueOf(Long.valueOf(act
												.getsUnixtime()) - time),
										pi);
								
							}
						}
					} else {
						// When the lookup returns no cursor the record is still inserted, but the
						// alarm is set ten seconds from now instead of two hours before the start.
						dataBaseHelper.insertAlarmColock(alarmcolock);
						dataBaseHelper.close();
						Intent intent = new Intent(context,
								AlarmReceiver.class);
						intent.setAction("android.alarm.demo.action");
						intent.putExtra("nid", act.getNid());
						intent.putExtra("conid", conid);
						PendingIntent pi = PendingIntent.getBroadcast(
								context, act.getNid(), intent, 0);
						AlarmManager am = (AlarmManager) context
								.getSystemService(Context.ALARM_SERVICE);

						am.set(AlarmManager.RTC_WAKEUP,
								System.currentTimeMillis()+10000, pi);
					}
					// The toast shows whenever the click has stored a reminder.
					Toast.makeText(context, "添加提醒", 0).show();

				}
			});
		}
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return (group != null ? group.size() : 0);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group headers are inflated fresh on every call; convertView is not reused here.
		View view = LayoutInflater.from(context).inflate(R.layout.title_item,
				null);
		TextView title01 = (TextView) view.findViewById(R.id.title03);
		title01.setText(group.get(groupPosition));
		return view;
	}

	/**
	 * Builds a plain header 54 pixels tall with left and bottom padding and 12 sp text,
	 * independent of the list's own layouts.
	 */
	public TextView getGenericView(String title) {
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 54);
		TextView textView = new TextView(context);
		textView.setLayoutParams(layoutParams);
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		textView.setPadding(23, 0, 0, 20);
		textView.setTextSize(12);
		textView.setText(title);
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are reported as not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	class GroupViewHolder {
		TextView name;
		TextView times;
		TextView introduce;
		Button remind;
	}

}

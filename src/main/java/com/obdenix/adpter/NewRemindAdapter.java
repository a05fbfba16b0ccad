package com.obdenix.adpter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.bean.MyRemind;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.receiver.AlarmReceiver;

import java.util.List;

/**
 * The stored reminders grouped by day, laid out like ExpandableAdapter's schedule. Each child's
 * button undoes its reminder: the row is deleted from the database, the pending alarm is
 * cancelled and the child leaves the list (with its day, once that day is empty). conid, the
 * conference the screen shows, is not needed to cancel an alarm.
 */
public class NewRemindAdapter extends BaseExpandableListAdapter {
	private List<String> group;
	private List<List<MyRemind>> child;
	private Context context;
	private DataBaseHelper dataBaseHelper;

	public NewRemindAdapter(Context context, List<String> group, List<List<MyRemind>> child, int conid) {
		this.context = context;
		this.group = group;
		this.child = child;
		dataBaseHelper = new DataBaseHelper(context);
	}

	@Override
	public MyRemind getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return child != null && child.size() > groupPosition && child.get(groupPosition) != null
				? child.get(groupPosition).size() : 0;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, final ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.conference_activity_item, null);
			holder = new ChildHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.times = (TextView) convertView.findViewById(R.id.times);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);
			holder.remind = (Button) convertView.findViewById(R.id.remind);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		final MyRemind remind = getChild(groupPosition, childPosition);
		if (remind != null) {
			holder.name.setText(remind.getName());
			holder.times.setText(clock(remind.getStarttime()) + "\n   -  \n" + clock(remind.getEndtime()));
			if (remind.getPerson() == null || "".equals(remind.getPerson())) {
				holder.introduce.setText("");
			} else {
				holder.introduce.setText(context.getString(R.string.guests) + remind.getPerson());
			}
			holder.remind.setText(R.string.remind_undo);
			holder.remind.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					undo(groupPosition, remind);
					// Expansion is kept by position, so the days after a removed one would fold;
					// every day is shown expanded, as the screens set it up.
					if (parent instanceof ExpandableListView) {
						for (int i = 0; i < getGroupCount(); i++) {
							((ExpandableListView) parent).expandGroup(i);
						}
					}
				}
			});
		}
		return convertView;
	}

	/**
	 * Removes the reminder from the database, cancels its alarm (same receiver, action and request
	 * code the schedule used to set it) and drops it from the list.
	 */
	private void undo(int groupPosition, MyRemind remind) {
		dataBaseHelper.deleteAlarmColock(remind.getNid() + "");
		dataBaseHelper.close();
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.setAction("android.alarm.demo.action");
		PendingIntent pi = PendingIntent.getBroadcast(context, remind.getNid(), intent,
				PendingIntent.FLAG_NO_CREATE);
		if (pi != null) {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.cancel(pi);
			pi.cancel();
		}
		List<MyRemind> reminds = child.get(groupPosition);
		reminds.remove(remind);
		if (reminds.isEmpty()) {
			child.remove(groupPosition);
			group.remove(groupPosition);
		}
		notifyDataSetChanged();
	}

	/**
	 * The time part of "yyyy-MM-dd HH:mm": the first ten characters are dropped, as the schedule
	 * does. Shorter text is shown whole.
	 */
	private String clock(String time) {
		return time != null && time.length() > 10 ? time.substring(10) : time;
	}

	@Override
	public String getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public int getGroupCount() {
		return group != null ? group.size() : 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.title_item, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title03);
		title.setText(getGroup(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class ChildHolder {
		TextView name;
		TextView times;
		TextView introduce;
		Button remind;
	}
}

/*
 * Reacts to the broadcast action android.alarm.demo.action by showing a toast and posting a
 * notification. The title and content come from columns 3 and 4 of the first alarm row found for
 * the intent's int extra nid. Fixed defaults are kept when the extra is missing or no row matches.
 * Tapping the notification opens NewConferenceActListActivity, passing the conid extra under the
 * key nid, and dismisses the notification.
 */
package com.obdenix.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.obdenix.R;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.ui.NewConferenceActListActivity;

public class AlarmReceiver extends BroadcastReceiver {

	private DataBaseHelper dataBaseHelper;
	private MediaPlayer mediaPlayer01 = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("收到广播");
		String action = intent.getAction();
		if (action!=null) {
			Log.e("action", action+"....");
		}
	    if ("android.alarm.demo.action".equals(intent.getAction())) {
	    	Toast.makeText(context, "闹钟", Toast.LENGTH_SHORT).show();
	    	String title="测试";
	    	String content="内容";
	    	//生成通知
	    	int nid=intent.getIntExtra("nid", -1);
	    	// -1 is the default when nid is absent; in that case no database lookup happens and
	    	// the default title and content stay.
	    	if (nid!=-1) {
	    		dataBaseHelper = new DataBaseHelper(context);
				Cursor cursor = dataBaseHelper.getAlarmColock(String.valueOf(nid));
				Log.e("nid", "nid: "+nid);
				if (cursor.getCount() > 0) {
					Log.e("cursor", "cursor");
					cursor.moveToPosition(0);
					title=cursor.getString(3);
					content=cursor.getString(4);
				}
				cursor.close();
				dataBaseHelper.close();
			}else {
				Log.e("nid", "nid-1");
			}
	    	
	    	NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
	    	//通知图标，消息提示，时间  
	    	Notification n = new Notification(R.drawable.ic_launcher,  "通知",System.currentTimeMillis()); 
	    	Intent intents=new Intent(context, NewConferenceActListActivity.class);
	    	// conid also defaults to -1 and is forwarded even then.
	    	int conid=intent.getIntExtra("conid", -1);
			intents.putExtra("nid", conid);//参数：关键字，对应值
	    	// Extras do not make PendingIntents distinct. FLAG_UPDATE_CURRENT replaces the
	    	// extras of an existing match with the current ones.
	    	PendingIntent pi = PendingIntent.getActivity(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
	    	n.setLatestEventInfo(context, title, content, pi);
	    	// This is an assignment rather than an OR, so auto-cancel is the only flag set.
	    	n.flags = Notification.FLAG_AUTO_CANCEL;  
	    	
	    	n.sound=Uri.parse("android.resource://" + context.getPackageName() + "/2131034113");
			n.defaults|=Notification.DEFAULT_VIBRATE;
	    	
	    	// Because the id is always 1, each new alarm replaces the previous notification
	    	// instead of adding another.
	    	nm.notify(1, n); 

	    }
	}

}

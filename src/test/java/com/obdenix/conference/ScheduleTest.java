/*
 * Drives the conference schedule screen on a screen 2000dp tall. Before each test it opens the
 * YEARLY conference from the started app, taps its date to reach the schedule list, and waits for
 * the OPENING row. The tests cover the day grouping, a reminder's database row and alarm, the undo
 * path from both views, and the notification a fired alarm posts. They also cover the activity
 * page, where a comment and a reply are posted and then looked up on the test server. The two
 * helpers read the row's current remind button and count the stored reminders.
 */
package com.obdenix.conference;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.conference.ConferenceSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import com.obdenix.R;
import com.obdenix.db.DataBaseHelper;
import com.obdenix.ui.ConferenceActActivity;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.ConferenceCommentActivity;
import com.obdenix.ui.ConferenceCommentListActivity;
import com.obdenix.ui.NewConferenceActListActivity;

/** E4 the schedule and reminders, H1 a reminder's alarm, E5 an activity's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScheduleTest {

	/**
	 * Name of the row that every test works on; the page it opens carries nid 701, and reminders
	 * for it are stored under "701".
	 */
	static final String OPENING = "开幕式暨产业报告发布";

	/**
	 * Set in setUp; the tests click through this schedule and its expandable list.
	 */
	private NewConferenceActListActivity schedule;
	private ExpandableListView list;

	@Before
	public void setUp() {
		fresh();
		// Tapping the page's date view starts the schedule, which startNext returns as the
		// activity started from the page.
		ConferenceActivity page = openConference(startApp(), YEARLY);
		page.findViewById(R.id.date).performClick();
		schedule = startNext(page, NewConferenceActListActivity.class);
		list = schedule.getExpandableListView();
		// The list fills asynchronously, so the tests only start once the OPENING row is present.
		awaitRow(list, R.id.name, OPENING);
	}

	@Test
	public void scheduleGroupsActivitiesByDayAndSetsAReminder() throws Exception {
		// Group headers hold the day strings in order, and the three activity rows are spread
		// across those days.
		assertEquals("2030-12-10", rowTexts(list, R.id.title03).get(0));
		assertEquals("2030-12-11", rowTexts(list, R.id.title03).get(1));
		assertEquals(3, rowTexts(list, R.id.name).size());

		// One tap adds a reminder: a toast, the button switches to the undo label, one database
		// row for "701", and one scheduled alarm.
		remindButton(OPENING).performClick();
		awaitToast("添加提醒");
		assertEquals("撤销", remindButton(OPENING).getText().toString());
		assertEquals(1, reminders("701"));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
		// The start time is parsed in GMT+8, so the expected trigger does not depend on the JVM's
		// zone.
		SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		beijing.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		long start = beijing.parse("2030-12-10 09:00").getTime();
		// The alarm is set two hours before the start: start minus 2 * 3600 * 1000 = 7,200,000 ms.
		assertEquals(start - 2 * 3600 * 1000L, alarms.peekNextScheduledAlarm().triggerAtTime);

		// title02 switches the list to a view of reminded activities only: one row now, none after
		// the undo below.
		schedule.findViewById(R.id.title02).performClick();
		awaitRow(list, R.id.name, OPENING);
		assertEquals(1, rowTexts(list, R.id.name).size());
		tapRow(list, R.id.name, OPENING);
		// Tapping the row starts the activity page with the same nid 701 that keys the reminder.
		assertEquals(701, startNext(schedule, ConferenceActActivity.class).getIntent().getIntExtra("nid", 0));
		// Undo from this view removes the database row, cancels the alarm and drops the row from
		// the list.
		remindButton(OPENING).performClick();
		assertEquals(0, reminders("701"));
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(rowTexts(list, R.id.name).isEmpty());
	}

	@Test
	public void undoOnTheScheduleTabCancelsTheAlarm() {
		// Two taps on the schedule tab mean add and then undo, which leaves the remind label, no
		// database row and no alarm.
		remindButton(OPENING).performClick();
		remindButton(OPENING).performClick();
		assertEquals("提醒", remindButton(OPENING).getText().toString());
		assertEquals(0, reminders("701"));
		assertTrue(shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
	}

	@Test
	public void firedReminderPostsNotificationThatOpensTheSchedule() {
		remindButton(OPENING).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
		// Fires the alarm that the reminder scheduled; idle() then lets the queued work run so the
		// notification gets posted.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 carries the activity name as its title, the venue as its text and the
		// raw music resource as its sound.
		Notification n = shadowOf(nm).getNotification(1);
		assertNotNull("no notification", n);
		assertEquals(OPENING, shadowOf(n).getContentTitle().toString());
		assertEquals("国家会议中心", shadowOf(n).getContentText().toString());
		assertEquals("android.resource://" + context().getPackageName() + "/" + R.raw.music, n.sound.toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NewConferenceActListActivity.class.getName(), open.getComponent().getClassName());
		// The content intent opens the schedule for the conference, nid 501, rather than the
		// activity page.
		assertEquals(501, open.getIntExtra("nid", 0));
	}

	@Test
	public void activityPageCommentsAndRepliesReachTheServer() {
		tapRow(list, R.id.name, OPENING);
		ConferenceActActivity act = startNext(schedule, ConferenceActActivity.class);
		// The activity page shows the room, the speaker list and the comment already on the
		// server.
		assertEquals("一层主会场", text(act, R.id.address));
		awaitRow((ListView) act.findViewById(R.id.persons), R.id.name, "赵明");
		awaitRow((ListView) act.findViewById(R.id.comments), R.id.message, "开幕式的报告很有价值。");

		act.findViewById(R.id.comment).performClick();
		ConferenceCommentListActivity comments = startNext(act, ConferenceCommentListActivity.class);
		ListView rows = (ListView) comments.findViewById(R.id.conference_activity_list);
		awaitRow(rows, R.id.message, "开幕式的报告很有价值。");
		((EditText) comments.findViewById(R.id.content)).setText("期待产业报告");
		comments.findViewById(R.id.comment).performClick();
		awaitToast("评论成功！");
		awaitRow(rows, R.id.message, "期待产业报告");
		assertEquals("期待产业报告", rowTexts(rows, R.id.message).get(0));
		assertNotNull(server().find("confcomments", "nid", 701, "pid", 0, "content", "期待产业报告"));

		// The existing comment's own comment button opens the reply dialog; answerDialog types
		// "同意" and presses the post button.
		rowWith(rows, R.id.message, "开幕式的报告很有价值。").findViewById(R.id.comment).performClick();
		answerDialog("同意", "发布");
		awaitRow(rows, R.id.replynum, "更多1条回复...");
		// The reply is stored with pid 1, unlike the top-level comment's pid 0, and its row then
		// shows a reply count of one.
		assertNotNull(server().find("confcomments", "pid", 1, "content", "同意"));
		rowWith(rows, R.id.replynum, "更多1条回复...").findViewById(R.id.replynum).performClick();
		// Tapping the reply count opens that comment's thread.
		ConferenceCommentActivity thread = startNext(comments, ConferenceCommentActivity.class);
		ListView threadRows = (ListView) thread.findViewById(R.id.comments);
		awaitRow(threadRows, R.id.message, "同意");
		// The reply's duty field stays blank.
		assertEquals("", ((TextView) rowWith(threadRows, R.id.message, "同意").findViewById(R.id.duty)).getText().toString());
	}

	@Test
	public void emptyCommentIsRefused() {
		tapRow(list, R.id.name, OPENING);
		ConferenceActActivity act = startNext(schedule, ConferenceActActivity.class);
		act.findViewById(R.id.comment).performClick();
		ConferenceCommentListActivity comments = startNext(act, ConferenceCommentListActivity.class);
		// Pressing post with the field never filled gives the refusal toast, and the server ends
		// up with no comment whose content is empty.
		comments.findViewById(R.id.comment).performClick();
		awaitToast("请填写评论内容！");
		assertNull(server().find("confcomments", "content", ""));
	}

	/**
	 * Looks the row up by name on each call, so it always gets the button the list shows now.
	 */
	private Button remindButton(String name) {
		return (Button) rowWith(list, R.id.name, name).findViewById(R.id.remind);
	}

	/**
	 * Counts the rows getAlarmColock returns for this nid, then closes the cursor and the helper.
	 */
	private static int reminders(String nid) {
		DataBaseHelper db = new DataBaseHelper(context());
		Cursor cursor = db.getAlarmColock(nid);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}
}

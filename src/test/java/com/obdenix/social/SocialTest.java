package com.obdenix.social;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.obdenix.R;
import com.obdenix.sdk.http.HttpJsonParse;
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.sdk.http.datamodel.Vist;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.MessageActivity;
import com.obdenix.ui.OtherInfoActivity;
import com.obdenix.ui.PersonInfoActivity;
import com.obdenix.ui.PrivateLetterActivity;
import com.obdenix.ui.VisitActivity;
import com.obdenix.ui.WebActivity;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

/**
 * A member's page and private messages (F1), the inbox and a conversation (F2), my visit plans
 * (F3), from the "me" panel of the main screen, against the stand-in server. Members 1 (张伟),
 * 2 (李娜) and 3 (王芳) are verified, 4 is under review.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	private MainActivity main;

	@Before
	public void setUp() {
		fresh();
	}

	/** Starts the app signed in with the member's saved account. */
	private void signIn(String username) {
		// These are set before startApp so that the main screen starts with this saved account.
		// The assertion confirms the sign-in worked, since getUname then returns the same
		// username.
		SettingManager.setOtherid(2);
		SettingManager.setUsername(username);
		SettingManager.setPassword("123456");
		main = startApp();
		assertEquals(username, SettingManager.getUname());
	}

	@Test
	public void sendsPrivateMessageFromVisitAvatar() {
		signIn("zhangwei");
		VisitActivity visits = openRow(R.id.visit, VisitActivity.class);
		ListView list = (ListView) visits.findViewById(R.id.list);
		// row builds this view from the adapter, not from the laid-out list, so the tap reaches
		// whatever click handler the adapter set on the avatar.
		row(list, rowOf(list, "王芳")).findViewById(R.id.nicon).performClick();
		OtherInfoActivity info = startNext(visits, OtherInfoActivity.class);
		await("profile", textIs(info, R.id.name, "王芳"));
		assertEquals("产品经理", text(info, R.id.post));
		assertEquals("星河互娱", text(info, R.id.company_name));
		// The count comes from the server. Member 3's inbox holds one entry per sender, so the +1
		// below also shows that zhangwei had no entry there before.
		int before = inbox(3).size();

		info.findViewById(R.id.sixin).performClick();
		send("年会见面详谈");
		await("sent", toastIs("私信发送成功！"));

		List<MessageInfo> inbox = inbox(3);
		assertEquals(before + 1, inbox.size());
		MessageInfo first = inbox.get(0);
		// The inbox is newest first, so the new message sits at index 0, comes from member 1 and
		// is unread with status 0.
		assertEquals("1", first.getUserid());
		assertEquals("年会见面详谈", first.getContent());
		assertEquals("0", first.getStatus());
	}

	/** A page of the inbox that fails is given back: the next refresh lists each sender once. */
	@Test
	public void failedInboxPageIsNotAddedToTheNextRefresh() {
		signIn("zhangwei");
		PrivateLetterActivity letters = openRow(R.id.privateletter, PrivateLetterActivity.class);
		final ListView list = (ListView) letters.findViewById(R.id.message_list);
		rowOf(list, "李娜");
		// rowOf waits for the first page to load, so the count below covers the whole loaded list.
		final int senders = items(list).size();
		int me = SettingManager.getMemberid();
		// Member id 999 makes the load-more request fail with the http_error toast. The real id is
		// put back before the refresh, so only that one page failed.
		SettingManager.setMemberid(999);
		letters.onLoadMore();
		await("load-more failed", toastIs(letters.getString(R.string.http_error)));
		SettingManager.setMemberid(me);
		// The refresh may replace the adapter or only change its items, and waiting on either
		// avoids a fixed sleep. The count must then equal the number of senders from before the
		// failed page.
		final ListAdapter before = list.getAdapter();
		letters.onRefresh();
		await("refreshed", () -> list.getAdapter() != before || items(list).size() != senders);
		assertEquals(senders, items(list).size());
	}

	@Test
	public void inboxMarksReadAndThreadTakesReply() {
		signIn("zhangwei");
		PrivateLetterActivity letters = openRow(R.id.privateletter, PrivateLetterActivity.class);
		ListView list = (ListView) letters.findViewById(R.id.message_list);
		int lina = rowOf(list, "李娜");
		View row = row(list, lina);
		assertEquals("想约您在年会期间会面。", ((TextView) row.findViewById(R.id.message)).getText().toString());
		// The read marker shows on 李娜's row, whose message the server holds with status 0, and is
		// hidden on 王芳's row.
		assertEquals(View.VISIBLE, row.findViewById(R.id.read).getVisibility());
		assertEquals(View.GONE, row(list, rowOf(list, "王芳")).findViewById(R.id.read).getVisibility());
		assertEquals("0", from(inbox(1), "2").getStatus());

		// Opening the thread is what changes that message's status to 1 on the server, which the
		// await below checks.
		list.performItemClick(row, lina, lina);
		MessageActivity thread = startNext(letters, MessageActivity.class);
		await("read", () -> "1".equals(from(inbox(1), "2").getStatus()));
		assertEquals("李娜", text(thread, R.id.title));
		final ListView talk = (ListView) thread.findViewById(R.id.message_list);
		// The message rows are read at positions 1 and 2, so position 0 is not one of them. items
		// drops null entries and counts only the messages.
		await("thread", () -> items(talk).size() == 1);
		View theirs = row(talk, 1);
		// uleft shown with mright hidden marks the other member's message. The reply below shows
		// the reverse.
		assertEquals(View.VISIBLE, theirs.findViewById(R.id.uleft).getVisibility());
		assertEquals(View.GONE, theirs.findViewById(R.id.mright).getVisibility());

		thread.findViewById(R.id.release).performClick();
		send("好的，年会见");
		await("reply shown", () -> items(talk).size() == 2);
		View mine = row(talk, 2);
		assertEquals(View.VISIBLE, mine.findViewById(R.id.mright).getVisibility());
		assertEquals(View.GONE, mine.findViewById(R.id.uleft).getVisibility());
		assertEquals("好的，年会见", ((TextView) mine.findViewById(R.id.mmessage)).getText().toString());
		// The reply lands in member 2's inbox as a message from member 1, still unread.
		MessageInfo atLina = from(inbox(2), "1");
		assertEquals("好的，年会见", atLina.getContent());
		assertEquals("0", atLina.getStatus());
	}

	@Test
	public void visitPlansRouteAndDelete() {
		signIn("zhangwei");
		VisitActivity visits = openRow(R.id.visit, VisitActivity.class);
		final ListView list = (ListView) visits.findViewById(R.id.list);
		int company = rowOf(list, "蓝鲸游戏");
		View row = row(list, company);
		assertEquals("张江路88号", ((TextView) row.findViewById(R.id.address)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.cicon).getVisibility());

		// Tapping call starts WebActivity with a url that carries the row's address as
		// destination, driving mode and 上海 as the region.
		row.findViewById(R.id.call).performClick();
		Intent route = nextStarted(visits);
		assertEquals(WebActivity.class.getName(), route.getComponent().getClassName());
		String url = route.getStringExtra("url");
		assertTrue(url, url.contains("&destination=张江路88号&mode=driving"));
		assertTrue(url, url.contains("&destination_region=上海"));

		final int count = items(list).size();
		// The long-click listener is called directly with the adapter's row view. The confirm
		// dialog's negative button is the one that deletes.
		list.getOnItemLongClickListener().onItemLongClick(list, row, company, company);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(visits.getString(R.string.delvist), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await("row removed", () -> items(list).size() == count - 1);
		// After the deletion, the server's visit list for member 1 must hold no plan with
		// companyid 103.
		for (Vist v : visits(1)) {
			assertNotEquals("103", v.getCompanyid());
		}
	}

	@Test
	public void refusesMessageToSelfAndToUnverifiedMember() {
		signIn("zhangwei");
		// Both refusals show up as a dialog before any input dialog: member 1 is the signed-in
		// member, and member 4 is the one under review.
		assertEquals("无法发送私信给自己", refusal(profile(1)));
		assertEquals("对方未通过认证，无法发送私信", refusal(profile(4)));
	}

	@Test
	public void emptyMessageIsNotSent() {
		signIn("zhangwei");
		OtherInfoActivity info = profile(3);
		int before = inbox(3).size();
		info.findViewById(R.id.sixin).performClick();
		// Empty text is refused on the device with a toast. The half-second settle gives any stray
		// request time to land before the inbox is counted again.
		send("");
		assertEquals("请输入私信信息！", ShadowToast.getTextOfLatestToast());
		settle(500);
		assertEquals(before, inbox(3).size());
	}

	@Test
	public void replyToUnknownMemberIsRefused() {
		signIn("zhangwei");
		// A MessageInfo built by hand for member 999, whom the server does not know, is passed as
		// the message extra, so the thread opens without coming from the inbox.
		MessageInfo gone = new MessageInfo();
		gone.setUserid("999");
		gone.setSenduser("已注销");
		MessageActivity thread = Robolectric.buildActivity(MessageActivity.class,
				new Intent(context(), MessageActivity.class).putExtra("message", gone)).setup().get();
		thread.findViewById(R.id.release).performClick();
		send("还在吗？");
		await("refused", toastIs("收件人不存在"));
	}

	@Test
	public void unverifiedSenderIsSentToVerification() {
		// Without signIn, the fresh app's member has states 2. The private-message tap then shows
		// the 用户未认证 dialog, and its negative button starts PersonInfoActivity and finishes the
		// profile.
		main = startApp();
		assertEquals(2, SettingManager.getStates());
		OtherInfoActivity info = profile(3);
		info.findViewById(R.id.sixin).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户未认证！", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(PersonInfoActivity.class.getName(), nextStarted(info).getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	/** Taps a row of the "me" panel and follows it to the screen it opens. */
	private <T extends Activity> T openRow(int id, Class<T> type) {
		// performClick returns true only when a click listener is set, so a missing handler fails
		// here and not later in startNext.
		assertTrue(main.findViewById(id).performClick());
		return startNext(main, type);
	}

	/** A member's page as the avatars open it, once the profile is shown. */
	private static OtherInfoActivity profile(int memberid) {
		// The memberid extra is all the page is given. The await holds until the name field is
		// filled.
		final OtherInfoActivity info = Robolectric.buildActivity(OtherInfoActivity.class,
				new Intent(context(), OtherInfoActivity.class).putExtra("memberid", memberid)).setup().get();
		await("profile " + memberid, () -> !"".equals(text(info, R.id.name)));
		return info;
	}

	/** Taps "sixin" and returns the message of the dialog it shows. */
	private static String refusal(OtherInfoActivity info) {
		// The dialog is read as the latest one shown, so this tap must be the last thing to open a
		// dialog.
		info.findViewById(R.id.sixin).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Types the text into the open input dialog and taps its send button. */
	private static void send(String text) {
		// The dialog's custom view is taken to be the EditText itself, and its negative button is
		// the send button.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// idle runs the work the click posted, so toasts and requests have started before the
		// caller checks them.
		idle();
	}

	/** The list's data items (header and footer left out). */
	private static List<Object> items(ListView list) {
		List<Object> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives an empty list, so await conditions can poll before the list is set
		// up.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) != null) {
				out.add(adapter.getItem(i));
			}
		}
		return out;
	}

	/** The list position of the row showing the name, waiting for the list to load. */
	private static int rowOf(final ListView list, final String name) {
		// A one-element array carries the position out of the lambda, which may only capture
		// effectively final locals.
		final int[] found = { -1 };
		await("row " + name, () -> {
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// A fresh row view is built for each position, so rows are found whether or not
				// they are laid out on screen. -1 is never returned, because a timeout fails
				// inside await.
				if (adapter.getItem(i) != null && name.equals(((TextView) row(list, i).findViewById(R.id.name)).getText().toString())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** The row view the list's adapter makes for the position. */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static Condition textIs(final Activity activity, final int id, final String text) {
		return () -> text.equals(text(activity, id));
	}

	private static Condition toastIs(final String text) {
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** As AppTestSupport.await, letting the main thread's clock run so delayed rendering happens. */
	private static void await(String message, Condition condition) {
		long deadline = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			// Moves the main looper's clock forward by 100 ms and runs what falls due, so
			// postDelayed rendering happens. The 20 ms real sleep below lets the server's threads
			// make progress.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.holds()) {
				return;
			}
			// Fails with the message once TIMEOUT ms of real time have passed.
			assertTrue(message, System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	// ------------------------------------------------------------------ the server's answers

	/** The member's inbox as the server answers it: one entry per sender, newest first. */
	@SuppressWarnings("unchecked")
	private static List<MessageInfo> inbox(int uid) {
		List<MessageInfo> list = (List<MessageInfo>) HttpJsonParse.parseMessageListJson(
				post("message/list", "message", "page", "1", "uid", String.valueOf(uid))).getResultObject();
		// A null object, as in a reply with no data, becomes an empty list, so counts start at
		// zero.
		return list == null ? new ArrayList<MessageInfo>() : list;
	}

	/**
	 * Throws instead of returning null, so a missing sender fails with its id.
	 */
	private static MessageInfo from(List<MessageInfo> inbox, String userid) {
		for (MessageInfo m : inbox) {
			if (userid.equals(m.getUserid())) {
				return m;
			}
		}
		throw new AssertionError("no message from " + userid);
	}

	@SuppressWarnings("unchecked")
	private static List<Vist> visits(int uid) {
		List<Vist> list = (List<Vist>) HttpJsonParse.parseVistListJson(
				post("vist/list", "vist", "page", "1", "uid", String.valueOf(uid))).getResultObject();
		return list == null ? new ArrayList<Vist>() : list;
	}

	/** Posts a request as the app's HttpAPI does and returns the reply. */
	private static String post(String path, String type, String... fields) {
		try {
			// The fixed fields form a sele request. Only the extra values are URL-encoded, taken
			// in key, value pairs, and an odd trailing field is dropped.
			StringBuilder body = new StringBuilder("type=" + type + "&mod=sele&user=" + SettingManager.getUser()
					+ "&centerkey=" + Constant.getCenterkey(type));
			for (int i = 0; i + 1 < fields.length; i += 2) {
				body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + "/" + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
				// The \A delimiter makes next() return the whole reply as one token.
				return s.useDelimiter("\\A").next();
			}
		} catch (java.io.IOException e) {
			// An IO failure becomes an AssertionError, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}
}

/*
 * Robolectric tests that drive the app's start page and main screen against the StubServer that
 * setUp assigns before each test. Each test first seeds state: it either edits a server record
 * (the version row, a user row) or stores credentials in the static SettingManager. It then
 * launches the app and waits with await on a polled Condition for dialogs, toasts or rows. Finally
 * it checks SettingManager's member id and the main screen's views. Dialogs and toasts are read
 * back through Robolectric's latest-dialog and latest-toast shadows, so each check sees the most
 * recent one shown.
 */
package com.obdenix.start;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.Arrays;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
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
import com.obdenix.stubserver.StubServer;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.ui.StartPageActivity;
import com.obdenix.util.SettingManager;
import com.obdenix.util.TelManager;

/** The app's start (version check, silent sign-in) and the main screen's shell. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Tests edit this server's records before launching, so the app reads the changed values.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		// Assigned before every test, so the records changed below are set on the server that test
		// uses.
		server = fresh();
	}

	@Test
	public void newDeviceGetsAnAccountAndTheMainScreen() throws Exception {
		MainActivity main = startApp();

		String device = TelManager.getDeviceId(main);
		assertNotNull(device);
		// The device id is the signid of the user row the server created; that row's memberid must
		// be the one the app stored.
		int memberid = server.find("users", "signid", device).getInt("memberid");
		assertEquals(memberid, SettingManager.getMemberid());
		assertEquals("首页", text(main, R.id.title));
		// A guest's name is the fixed prefix followed by its memberid, e.g. memberid 7 gives the
		// prefix plus "7".
		assertEquals("游客" + memberid, text(main, R.id.name));
		assertEquals("账号尚未实名认证", text(main, R.id.address));
		assertEquals("立即认证", text(main, R.id.medal));
	}

	@Test
	public void savedAccountLogsIn() {
		// Otherid 2 with a username and password makes the start page sign in with these saved
		// credentials. The server's chenjie user has memberid 4, as asserted below.
		SettingManager.setOtherid(2);
		SettingManager.setUsername("chenjie");
		SettingManager.setPassword("123456");

		MainActivity main = startApp();

		assertEquals(4, SettingManager.getMemberid());
		assertEquals("陈杰", text(main, R.id.name));
		assertEquals("云端网络", text(main, R.id.address));
		assertEquals("认证中", text(main, R.id.medal));
	}

	@Test
	public void newerServerVersionOffersUpdateThenDeclineSignsIn() throws Exception {
		// The field name is spelled as the server record has it; "12" is taken to be newer than
		// the app, so the update dialog is offered.
		server.record("version").put("vertions", "12");
		Activity start = launch();
		await("no update dialog", new Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("软件更新", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("会展日程提醒"));
		// Until the dialog is answered, the start page launches nothing.
		assertNull(shadowOf(start).peekNextStartedActivity());

		// Declining the update lets sign-in continue to MainActivity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		startNext(start, MainActivity.class);
		assertTrue(SettingManager.getMemberid() > 0);
	}

	@Test
	public void updateThatIsNotThisAppIsRefusedAndSignInGoesOn() throws Exception {
		// The url names an image instead of the app, so taking the update fails with the
		// http_failed toast.
		server.record("version").put("vertions", "12").put("url", "img/user.png");
		Activity start = launch();
		acceptUpdate();

		startNext(start, MainActivity.class);
		assertEquals(start.getString(R.string.http_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(SettingManager.getMemberid() > 0);
	}

	@Test
	public void failedUpdateDownloadStillSignsIn() throws Exception {
		// Binding port 0 yields a free port; closing it at once makes connections to it refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		server.record("version").put("vertions", "12").put("url", "http://127.0.0.1:" + closed.getLocalPort() + "/new.apk");
		Activity start = launch();
		acceptUpdate();

		startNext(start, MainActivity.class);
		assertTrue(SettingManager.getMemberid() > 0);
	}

	/** Waits for the update dialog and takes the update. */
	private static void acceptUpdate() {
		await("no update dialog", new Condition() {
			public boolean holds() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// The positive button takes the update.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void unreachableServerStillOpensMainScreen() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		// Points the server address property at the closed port, so the app's requests are
		// refused.
		System.setProperty("obdenix.server", "http://127.0.0.1:" + closed.getLocalPort());
		Activity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();

		startNext(start, MainActivity.class);
		// A member id of 0 means no account was obtained.
		assertEquals(0, SettingManager.getMemberid());
	}

	@Test
	public void refusedSavedAccountStaysOnSplash() {
		SettingManager.setOtherid(2);
		SettingManager.setUsername("chenjie");
		// This password differs from the server's, so the saved-account sign-in is refused.
		SettingManager.setPassword("changed elsewhere");
		Activity start = launch();

		await("no failure toast", new Condition() {
			public boolean holds() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertEquals(start.getString(R.string.http_failed), ShadowToast.getTextOfLatestToast());
		// A null next activity shows the start page stayed open after the refusal.
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void quickSectionSwitchKeepsTheMainScreenRunning() throws Exception {
		MainActivity main = startApp();
		openSection(main, 1);
		// the news section's replies arrive; their screens draw a second later
		Thread.sleep(1500);
		idle();
		openSection(main, 2);
		settle(1500);
		// The main screen must still be open after switching while the earlier section's work was
		// pending.
		assertFalse(main.isFinishing());
		assertEquals(main.getResources().getStringArray(R.array.nav_settings)[2], text(main, R.id.title));
	}

	@Test
	public void bottomBarOpensEachSection() {
		final MainActivity main = startApp();
		String[] nav = main.getResources().getStringArray(R.array.nav_settings);
		// Indexed by section: null marks a section without top tabs, and content names the view
		// whose rows are counted.
		String[][] tabs = { null, main.getResources().getStringArray(R.array.news),
				main.getResources().getStringArray(R.array.archives), null,
				{ main.getString(R.string.conferen01), main.getString(R.string.conferen02) } };
		final int[] content = { R.id.flayout, R.id.vPager, R.id.vPager, R.id.select_layout, R.id.vPager };
		for (int i = 4; i >= 0; i--) {
			openSection(main, i);
			assertEquals(nav[i], text(main, R.id.title));
			// Only section 2 shows the search box.
			assertEquals(i == 2, shown(main, R.id.all_search) != null);
			if (tabs[i] != null) {
				assertEquals(Arrays.asList(tabs[i]), texts(main.findViewById(R.id.toptabs)));
			} else {
				assertNull(shown(main, R.id.toptabs));
			}
			// Copied into a final local so the anonymous Condition can read it.
			final int section = i;
			await("no rows in section " + i, new Condition() {
				public boolean holds() {
					return listRows(shown(main, content[section])) > 0;
				}
			});
		}
	}

	@Test
	public void leftMenuRowRefreshesVerificationState() throws Exception {
		SettingManager.setOtherid(2);
		SettingManager.setUsername("chenjie");
		SettingManager.setPassword("123456");
		MainActivity main = startApp();
		assertEquals("认证中", text(main, R.id.medal));
		// Changed on the server after login, so the app still holds the old state until it
		// refreshes.
		server.find("users", "memberid", 4).put("states", 1);

		ListView menu = (ListView) main.findViewById(R.id.primaryMenu).findViewById(R.id.list);
		// Row 2 of the left menu both refreshes the verification state and opens the section
		// asserted below.
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		await("verification state not refreshed", new Condition() {
			public boolean holds() {
				return SettingManager.getStates() == 1;
			}
		});
		// Runs the view updates posted after the state change, before visibility is checked.
		idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.image_medal).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.medal).getVisibility());
		assertEquals("档案", text(main, R.id.title));
	}

	@Test
	public void logoutFromUserPanelReachesLogin() {
		MainActivity main = startApp();
		main.findViewById(R.id.all_user).performClick();
		// Gives the user panel time to open before its logout row is looked up.
		settle(500);
		assertNotNull("user panel not open", shown(main, R.id.loginout));

		main.findViewById(R.id.loginout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.LOGOUT), shadowOf(dialog).getMessage().toString());
		// In this dialog the negative button confirms the logout, which then leads to
		// NewLoginActivity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		startNext(main, NewLoginActivity.class);
		assertTrue(main.isFinishing());
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
	 * is absent.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

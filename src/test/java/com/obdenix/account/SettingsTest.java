/*
 * Robolectric tests of the settings screen opened from the main screen: linking the device account
 * to a username, the version check, clearing the cache, the about screen's share, and offline
 * download. setUp starts the app as its own device account and opens SettingActivity, which every
 * test then drives by tapping. Server effects are checked through server() records, and local ones
 * through SettingManager values.
 */
package com.obdenix.account;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.account.AccountSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.ui.AboutUsActivity;
import com.obdenix.ui.LinkAccountActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.ManualActivity;
import com.obdenix.ui.NewLoginActivity;
import com.obdenix.ui.OfflineActivity;
import com.obdenix.ui.SettingActivity;
import com.obdenix.util.SettingManager;

/** G2–G4 and A6: the "me" panel's settings and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Set up again before every test; main is kept so a test can log out from it.
	 */
	private MainActivity main;
	private SettingActivity setting;

	@Before
	public void setUp() {
		fresh();
		main = startApp();
		tap(main, R.id.setting);
		setting = startNext(main, SettingActivity.class);
	}

	@Test
	public void linkTheDeviceAccountToAUsername() throws Exception {
		// The device account's member id before linking; afterwards the username row and a later
		// manual login both carry this same id.
		int device = SettingManager.getMemberid();
		tap(setting, R.id.link);
		LinkAccountActivity link = startNext(setting, LinkAccountActivity.class);
		type(link, R.id.username, "bound01");
		type(link, R.id.password, "secret88");
		type(link, R.id.password2, "secret88");
		tap(link, R.id.ok);
		// The email is still empty, so the form is refused with the fill-in toast.
		assertEquals("请填写信息！", ShadowToast.getTextOfLatestToast());

		type(link, R.id.email, "bound@example.com");
		tap(link, R.id.ok);
		awaitToast("绑定成功！");
		assertTrue(link.isFinishing());
		// After linking, otherid is 2, the same value ArchivesSteps.startAs sets for a signed-in
		// saved account.
		assertEquals(2, SettingManager.getOtherid());
		JSONObject member = server().find("users", "username", "bound01");
		assertEquals(device, member.getInt("memberid"));

		NewLoginActivity start = logout(main);
		tap(start, R.id.login);
		login(startNext(start, ManualActivity.class), "bound01", "secret88");
		assertEquals(device, SettingManager.getMemberid());
	}

	@Test
	public void versionCheckTellsCurrentOrOffersTheNewOne() throws Exception {
		tap(setting, R.id.update);
		// With the seeded version record, the check only reports through a toast that the app is
		// current.
		awaitToast(setting.getString(R.string.version_true));

		// Raising the server's vertions field to 99 makes the next check offer an update.
		server().record("version").put("vertions", "99");
		tap(setting, R.id.update);
		await("update dialog", new Condition() {
			public boolean holds() {
				// A ProgressDialog shown during the check is excluded, so the wait ends only at
				// the update offer itself.
				return latestDialog() != null && !(latestDialog() instanceof ProgressDialog) && latestDialog().isShowing();
			}
		});
		latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The positive button opens the APK URL with ACTION_VIEW rather than downloading inside
		// the app.
		assertTrue(download.getDataString().endsWith("apk/obdenix.apk"));
	}

	@Test
	public void clearCache() {
		tap(setting, R.id.cache);
		assertEquals(setting.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutUsShowsVersionAndSharesTheApp() {
		// Clears the static share record so the assert below cannot pass on a value left over from
		// an earlier test.
		ReflectionHelpers.setStaticField(OnekeyShare.class, "sLastShown", null);
		tap(setting, R.id.about);
		AboutUsActivity about = startNext(setting, AboutUsActivity.class);
		// Any version name without spaces passes, but the build number must be 139.
		assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().matches("version \\S+ build 139"));
		tap(about, R.id.share);
		HashMap<String, Object> shared = OnekeyShare.getLastShown();
		assertNotNull(shared);
		assertEquals("游戏观察Share", shared.get("title"));
	}

	@Test
	public void offlineDownloadOfACategory() {
		tap(setting, R.id.download);
		OfflineActivity offline = startNext(setting, OfflineActivity.class);
		ListView list = (ListView) offline.findViewById(R.id.offline_list);
		String[] names = offline.getResources().getStringArray(R.array.offlines);
		// One list row for each entry of the offlines string array.
		assertEquals(names.length, list.getAdapter().getCount());
		// the second category (catid 2) has the 4 articles of type 2 in the server's data
		shadowOf(list).performItemClick(1);
		// offline_done is formatted with the number of articles downloaded, 4 here.
		awaitToast(offline.getString(R.string.offline_done, 4));
	}
}

package com.obdenix.archives;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.obdenix.R;
import com.obdenix.application.MyApplication;
import com.obdenix.stubserver.StubServer;
import com.obdenix.ui.MainActivity;
import com.obdenix.util.SettingManager;

/** The ways the archive tests move through the app: tabs, rows, screens, popups and the server's tables. */
final class ArchivesSteps {

	private ArchivesSteps() {
	}

	/** Starts the app signed in with a saved account (otherwise as a new, unverified device account). */
	static MainActivity startAs(String username) {
		fresh();
		// the archive tab last selected, as a new process has it
		MyApplication.mode = 0;
		if (username != null) {
			SettingManager.setOtherid(2);
			SettingManager.setUsername(username);
			SettingManager.setPassword("123456");
		}
		return startApp();
	}

	/** Opens section 2 (archives) and the tab; returns the tab's fragment once its list has rows. */
	static Fragment openTab(MainActivity main, int tab) {
		openSection(main, 2);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);
		pager.setCurrentItem(tab, false);
		idle();
		final Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
		await("tab " + tab + " shows no rows", new Condition() {
			public boolean holds() {
				return fragment.getView() != null && listRows(fragment.getView()) > 0;
			}
		});
		return fragment;
	}

	/** Taps a data row of the list (its adapter position, headers counted) and returns the screen started. */
	static Intent tapRow(AbsListView list, int position) {
		list.performItemClick(null, position, 0);
		return shadowOf((Activity) list.getContext()).getNextStartedActivity();
	}

	/** Builds the screen an intent starts and waits until it shows its content. */
	static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		final T activity = Robolectric.buildActivity(type, intent).setup().get();
		final View content = activity.findViewById(R.id.content_layout);
		if (content != null) {
			await(type.getSimpleName() + " shows no content", new Condition() {
				public boolean holds() {
					return content.getVisibility() == View.VISIBLE;
				}
			});
		}
		return activity;
	}

	/** The company page of the company tab's row (1-based, after the list header). */
	static <T extends Activity> T openCompany(MainActivity main, int row, Class<T> type) {
		ListView list = (ListView) openTab(main, 0).getView().findViewById(R.id.archives_list);
		return open(type, tapRow(list, row));
	}

	/** The content of the popup the activity shows (route/visit or the map chooser). */
	static View popup(Activity activity) {
		PopupWindow window = ReflectionHelpers.getField(activity, "mPopupWindow");
		assertNotNull("no popup", window);
		assertTrue("popup not showing", window.isShowing());
		return window.getContentView();
	}

	static void click(View root, int id) {
		View view = root.findViewById(id);
		assertNotNull("no view " + root.getResources().getResourceEntryName(id), view);
		assertTrue(view.performClick());
		idle();
	}

	static void awaitToast(final String text) {
		await("no toast " + text, new Condition() {
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** A table of the server's data, changed in place. */
	static List<JSONObject> table(String name) {
		StubServer server = server();
		Object api = ReflectionHelpers.getField(server, "api");
		Object db = ReflectionHelpers.getField(api, "db");
		return ReflectionHelpers.callInstanceMethod(db, "table", ReflectionHelpers.ClassParameter.from(String.class, name));
	}

	/** The server's row of the table whose field has the value, or null. */
	static JSONObject row(String table, String field, Object value) {
		for (JSONObject row : table(table)) {
			if (String.valueOf(value).equals(row.optString(field))) {
				return row;
			}
		}
		return null;
	}
}

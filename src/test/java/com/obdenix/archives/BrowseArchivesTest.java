/*
 * Robolectric tests of the archive section: the list tabs, search by name with hints and results,
 * and the company filter with its area picker. Each test starts through
 * ArchivesSteps.startAs(null) as a device account, opens a tab with openTab, and checks the list
 * texts against the stub server's seeded rows. Row taps return the started intent through tapRow,
 * so a test checks which page class and which type and nid extras would open without building the
 * page. Screens started for a result are built from the recorded intent, and their result is
 * replayed into the caller.
 */
package com.obdenix.archives;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.archives.ArchivesSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import com.obdenix.R;
import com.obdenix.ui.CityActivity;
import com.obdenix.ui.DevelopActivity;
import com.obdenix.ui.FilterActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewCompanyActivity;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.NewMGameActivity;
import com.obdenix.ui.NewPlateActivity;
import com.obdenix.ui.SearchActivity;

/** C1 browsing the archive tabs, C2 searching by name, C3 filtering companies. */
@RunWith(RobolectricTestRunner.class)
public class BrowseArchivesTest {

	@Test
	public void eachTabListsItsArchivesAndOpensTheirPages() {
		MainActivity main = startAs(null);
		// tab: first row's name, its second line, the page it opens with its type and nid
		Object[][] tabs = {
				{ "星河互娱", "研发,运营", NewCompanyActivity.class, "company", "101" },
				{ "仙域传说", "出品公司：星河工作室", NewGameActivity.class, "game", "201" },
				{ "三国霸业", "1240,1", NewGameActivity.class, "game", "202" },
				{ "萌宠大作战", "操作系统:iOS/Android", NewMGameActivity.class, "mgame", "211" },
				{ "星河工作室", "游戏2款", DevelopActivity.class, "develop", "301" },
				{ "星河工作室", "2100,1", DevelopActivity.class, "develop", "301" },
				{ "云端游戏平台", "游戏3款", NewPlateActivity.class, "plate", "401" },
				{ "云端游戏平台", "1010,1", NewPlateActivity.class, "plate", "401" } };
		// All tabs are opened in turn on the same main screen; openTab waits until each one has
		// rows.
		for (int tab = 0; tab < tabs.length; tab++) {
			ListView list = (ListView) openTab(main, tab).getView().findViewById(R.id.archives_list);
			List<String> rows = texts(list);
			// Entry 0 of texts belongs to the list header, so entries 1 and 2 are the first row's
			// name and its second line.
			assertEquals("tab " + tab, Arrays.asList(tabs[tab][0], tabs[tab][1]), rows.subList(1, 3));
			// Adapter position 1 is the first data row, because the header takes position 0.
			Intent page = tapRow(list, 1);
			assertEquals("tab " + tab, ((Class<?>) tabs[tab][2]).getName(), page.getComponent().getClassName());
			assertEquals("tab " + tab, tabs[tab][3], page.getStringExtra("type"));
			assertEquals("tab " + tab, tabs[tab][4], page.getStringExtra("nid"));
		}
	}

	@Test
	public void companyWithoutBusinessCodesStillLists() throws Exception {
		MainActivity main = startAs(null);
		// The server table is changed in place before the tab loads, so this company's row is
		// built with empty business codes.
		row("companies", "nid", 101).put("businessids", "");
		ListView list = (ListView) openTab(main, 0).getView().findViewById(R.id.archives_list);
		assertEquals("星河互娱", texts(list).get(1));
		// The row is still listed, but without the business line it shows in the first test.
		assertFalse(texts(list).contains("研发,运营"));
	}

	@Test
	public void searchHintsThenResultsOpenThePage() {
		MainActivity main = startAs(null);
		openTab(main, 1);
		// all_search sits outside the pager, so it is looked up from the root view.
		click(main.findViewById(R.id.vPager).getRootView(), R.id.all_search);
		final SearchActivity search = startNext(main, SearchActivity.class);

		((EditText) search.findViewById(R.id.et_search)).setText("三国");
		// Typing alone, without pressing search, fills the hint list; exactly one hint matches the
		// partial name.
		await("no hints", new Condition() {
			public boolean holds() {
				return shown(search, R.id.name_list) != null && listRows(shown(search, R.id.name_list)) == 1;
			}
		});
		assertEquals(Arrays.asList("三国霸业"), texts(search.findViewById(R.id.name_list)));
		ListView hints = (ListView) search.findViewById(R.id.name_list);
		// The hint list has no header, so position 0 is the first hint.
		Intent page = tapRow(hints, 0);
		assertEquals(NewGameActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("202", page.getStringExtra("nid"));

		// mysearch runs the full search, whose results go to archives_list, at position 0 in this
		// case.
		click(search.findViewById(R.id.mysearch).getRootView(), R.id.mysearch);
		await("no results", new Condition() {
			public boolean holds() {
				return shown(search, R.id.archives_list) != null && listRows(shown(search, R.id.archives_list)) == 1;
			}
		});
		assertEquals("三国霸业", texts(search.findViewById(R.id.archives_list)).get(0));
		page = tapRow((ListView) search.findViewById(R.id.archives_list), 0);
		assertEquals(NewGameActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("game", page.getStringExtra("type"));
		assertEquals("202", page.getStringExtra("nid"));

		// a name nobody has: the no-data panel echoes it
		((EditText) search.findViewById(R.id.et_search)).setText("无此游戏");
		await("no no-data panel", new Condition() {
			public boolean holds() {
				return shown(search, R.id.no_data) != null;
			}
		});
		// The no-data panel's centent view holds the echoed text.
		assertEquals("无此游戏", texts(search.findViewById(R.id.centent)).get(0));
	}

	@Test
	public void filterByBusinessAndAreaListsTheMatchingCompanies() {
		MainActivity main = startAs(null);
		openTab(main, 0);
		click(main.findViewById(R.id.vPager).getRootView(), R.id.all_search);
		SearchActivity search = startNext(main, SearchActivity.class);

		// The search button of SearchActivity opens the filter for a result.
		click(search.getWindow().getDecorView(), R.id.search);
		IntentForResult filtering = shadowOf(search).getNextStartedActivityForResult();
		FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filtering.intent).setup().get();
		// The filter's own search button stays disabled until a business mode such as mode01 is
		// chosen.
		assertFalse(filter.findViewById(R.id.search).isEnabled());
		click(filter.getWindow().getDecorView(), R.id.mode01);
		assertTrue(filter.findViewById(R.id.search).isEnabled());

		// the area picker: the first province, its first city, the whole city
		click(filter.getWindow().getDecorView(), R.id.area);
		IntentForResult pick = shadowOf(filter).getNextStartedActivityForResult();
		CityActivity city = Robolectric.buildActivity(CityActivity.class, pick.intent).setup().get();
		click(city.getWindow().getDecorView(), R.id.confirm);
		assertTrue(city.isFinishing());
		// The picker's result is replayed into the filter, which then shows the chosen area on its
		// area button.
		shadowOf(filter).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("北京市全部", texts(filter.findViewById(R.id.area)).get(0));

		click(filter.getWindow().getDecorView(), R.id.search);
		// The filter finishes itself after searching; the test waits for that before passing its
		// result to the search screen.
		await("filter gave no result", () -> filter.isFinishing());
		shadowOf(search).receiveResult(filtering.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		final ListView results = (ListView) search.findViewById(R.id.archives_list);
		await("no rows", () -> results.getChildCount() > 0);
		// Only one seeded company matches both the business and the area.
		assertEquals(1, listRows(results));
		assertEquals("星河互娱", texts(results).get(0));
	}
}

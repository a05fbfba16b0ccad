/*
 * Tests the data tools in bottom-bar section 3, where grids of tiles open chart and query screens.
 * setUp starts the app and opens that section. tapTile clicks a tile and returns the screen it
 * starts. Each check then reaches a ViewPager page through its FragmentPagerAdapter and reads the
 * address its WebView last loaded, using Robolectric's WebView shadow. The query tests fill the
 * form, pick dates through the dialog and check the query string the search builds. They also
 * check when the search button is enabled.
 */
package com.obdenix.depth;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.obdenix.R;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewDepthResultActivity;
import com.obdenix.ui.RankingActivity;

/** D1 a ranking's chart tabs, D2 a statistics query (bottom-bar section 3, the data tools). */
@RunWith(RobolectricTestRunner.class)
public class DepthToolsTest {

	/**
	 * Holds the tile grids; each tapTile starts its screen from here.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		fresh();
		main = startApp();
		openSection(main, 3);
	}

	@Test
	public void storeTileOpensRankingTabsWithTheirCharts() {
		// Tile 7 of the list03 grid, so the ranking title is element 7 of the android_names array.
		RankingActivity ranking = tapTile(R.id.list03, 7, RankingActivity.class);

		assertEquals(main.getResources().getStringArray(R.array.android_names)[7],
				((TextView) ranking.findViewById(R.id.title)).getText().toString());
		// The tabs sit in toptabs' first child, and there are four of them.
		ViewGroup tabRow = (ViewGroup) ((ViewGroup) ranking.findViewById(R.id.toptabs)).getChildAt(0);
		assertEquals(4, tabRow.getChildCount());
		// Tab 0 loads the chart with ptype=new.
		assertEquals("http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=new", pageUrl(ranking, 0));

		((ViewPager) ranking.findViewById(R.id.vPager)).setCurrentItem(3);
		// Lets the pager build page 3 and load it; the last tab ends with ptype=rank.
		idle();
		assertEquals("http://charts.provider-a.example/rank/?aname=xiaomiGame&os=android&ptype=rank", pageUrl(ranking, 3));
	}

	@Test
	public void queryWithTwoKeywordsAndDatesLoadsThem() {
		NewDepthResultActivity result = tapTile(R.id.list04, 1, NewDepthResultActivity.class);
		View page = page(result, 0);
		// Before any search the query page loads its base address, which has no search parameters.
		assertEquals("http://tool.gamedata.example/game.php?app=1&ac=server", url(page));

		// rsearch shows the search form that holds the keyword and date fields.
		page.findViewById(R.id.rsearch).performClick();
		((EditText) page.findViewById(R.id.search_name01)).setText("A1");
		((EditText) page.findViewById(R.id.search_name02)).setText("B2");
		// DatePicker months are zero-based: month 0 and month 10 appear as 01 and 11 in starttime,
		// with the from and to dates joined by "_".
		pickDate(page, R.id.from, 2024, 0, 5);
		pickDate(page, R.id.to, 2024, 10, 20);
		View search = page.findViewById(R.id.search);
		assertTrue(search.isEnabled());
		search.performClick();

		assertEquals("http://tool.gamedata.example/game.php?app=1&ac=server"
				+ "&keys=A1&keys1=B2&keys2=&platename=&starttime=2024-01-05_2024-11-20", url(page));
		// After a search the form is hidden again.
		assertEquals(View.GONE, page.findViewById(R.id.search_layout).getVisibility());
	}

	@Test
	public void searchStaysDisabledWithoutKeyword() {
		NewDepthResultActivity result = tapTile(R.id.list04, 1, NewDepthResultActivity.class);
		View page = page(result, 0);
		View search = page.findViewById(R.id.search);
		// With every field empty the button is disabled.
		assertFalse(search.isEnabled());

		EditText third = (EditText) page.findViewById(R.id.search_name03);
		third.setText("C");
		// The third keyword field alone is enough to enable search.
		assertTrue(search.isEnabled());
		third.setText("");
		((EditText) page.findViewById(R.id.search_name04)).setText("platform only");
		// Text only in search_name04 does not count as a keyword, so the button goes back to
		// disabled.
		assertFalse(search.isEnabled());
	}

	/**
	 * Builds the tile's view through the grid's adapter and clicks it at that position, with id
	 * equal to position. It returns the screen of the given type that main started.
	 */
	private <T extends Activity> T tapTile(int grid, int position, Class<T> type) {
		GridView tiles = shown(main, grid);
		assertNotNull(tiles);
		tiles.performItemClick(tiles.getAdapter().getView(position, null, tiles), position, position);
		return startNext(main, type);
	}

	/**
	 * Asserts the page fragment already has a view, which requires the pager to have built it.
	 */
	private static View page(Activity activity, int index) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
		assertNotNull("page " + index + " not built", view);
		return view;
	}

	private static String pageUrl(Activity activity, int index) {
		return url(page(activity, index));
	}

	private static String url(View page) {
		return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
	}

	/**
	 * Opens the date dialog from the button, sets year, zero-based month and day, and confirms
	 * with sure. The assertions require the dialog to be shown first and closed after.
	 */
	private static void pickDate(View page, int button, int year, int month, int day) {
		page.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(year, month, day);
		dialog.findViewById(R.id.sure).performClick();
		assertFalse(dialog.isShowing());
	}
}

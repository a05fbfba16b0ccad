/*
 * Robolectric tests that open a game, platform or developer page from the first row of an archives
 * tab, then check its header texts and the list screens its entries start. The page helper opens a
 * tab of the main screen and taps row 1 of its archives list. The screen helper clicks an entry on
 * that page, takes the activity the page started next, and waits for list rows before the texts
 * are read. Every test starts with startAs(null) and expects fixed sample data, so the expected
 * strings and row counts follow that data.
 */
package com.obdenix.archives;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.archives.ArchivesSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obdenix.AppTestSupport;
import com.obdenix.R;
import com.obdenix.ui.DevelopActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewGameActivity;
import com.obdenix.ui.NewMGameActivity;
import com.obdenix.ui.NewPlateActivity;
import com.obdenix.ui.PlateServerShowActivity;
import com.obdenix.ui.Server10DaysShowActivity;
import com.obdenix.ui.ServerShowActivity;

/** C9 a web game, C10 a mobile game, C11 a platform, C12 a developer, each with its lists. */
@RunWith(RobolectricTestRunner.class)
public class GamePagesTest {

	@Test
	public void webGameShowsItsPlatformsAndTenDayServers() {
		// Tab 1 leads to the web game page; tabs 3, 6 and 4 below lead to the mobile game,
		// platform and developer pages.
		NewGameActivity game = page(startAs(null), 1, NewGameActivity.class);
		assertEquals("仙域传说", text(game, R.id.name));
		assertEquals("开服数量：860组", text(game, R.id.servercount));
		assertEquals("优质平台：云端游戏平台", text(game, R.id.plate));

		// The texts come in layout order: title texts, the column headings, then three cells
		// (name, total, 30-day count) for each platform row. The whole list is compared, so an
		// extra row or a reordered column fails this check.
		assertEquals(Arrays.asList("优质平台", "优质平台", "开服总数", "30天开服\n(仙域传说)", "云端游戏平台", "320", "25", "星河游戏中心", "400", "30"),
				texts(screen(game, R.id.quality, PlateServerShowActivity.class)));
		Activity days = screen(game, R.id.server10days, Server10DaysShowActivity.class);
		// The ten-day screen must show exactly ten rows. The subList(0, 5) below compares only the
		// heading and the first two rows' date and count.
		assertEquals(10, listRows(days.getWindow().getDecorView()));
		assertEquals(Arrays.asList("新服10天", "2014-03-01", "4", "2014-03-02", "5"), texts(days).subList(0, 5));
	}

	@Test
	public void mobileGameShowsItsSystemAndPublisher() {
		NewMGameActivity game = page(startAs(null), 3, NewMGameActivity.class);
		assertEquals("萌宠大作战", text(game, R.id.name));
		assertEquals("操作系统：iOS/Android", text(game, R.id.opersystem));
		assertEquals("发行商：云端网络", text(game, R.id.plate));
		assertEquals("研发商：蓝鲸研发中心", text(game, R.id.company));
	}

	@Test
	public void platformShowsItsServerAndGameLists() {
		NewPlateActivity plate = page(startAs(null), 6, NewPlateActivity.class);
		assertEquals("云端游戏平台", text(plate, R.id.name));
		assertEquals("开服数量：1010组", text(plate, R.id.servercount));

		// After the heading come two server rows of four cells each, and the full list is
		// compared, so any extra server in the data fails here.
		assertEquals(Arrays.asList("开服列表", "401", "三国霸业", "双线510服", "2014-03-10 10:00", "401", "仙域传说", "双线320服",
				"2014-03-10 14:00"), texts(screen(plate, R.id.serverlist, ServerShowActivity.class)));
		// Only the first seven texts are compared: the heading, three column titles and the first
		// game row. Later rows may differ without failing the test.
		assertEquals(Arrays.asList("游戏列表", "游戏名称", "开服总数", "30天开服\n(云端游戏平台)", "仙域传说", "25", "25"),
				texts(screen(plate, R.id.gamelist, PlateServerShowActivity.class)).subList(0, 7));
		assertEquals(Arrays.asList("开服游戏", "游戏名称", "开服总数", "30天开服\n(云端游戏平台)", "仙域传说", "320", "25"),
				texts(screen(plate, R.id.servergameall, PlateServerShowActivity.class)).subList(0, 7));
		assertEquals(10, listRows(screen(plate, R.id.server10days, Server10DaysShowActivity.class).getWindow().getDecorView()));
	}

	@Test
	public void developerShowsItsWorksPlatformsAndServers() {
		DevelopActivity develop = page(startAs(null), 4, DevelopActivity.class);
		assertEquals("星河工作室", text(develop, R.id.name));
		assertEquals("旗下作品：仙域传说、三国霸业", text(develop, R.id.works_list));
		assertEquals("公司简介：星河互娱旗下研发团队。", text(develop, R.id.introduce));

		assertEquals(Arrays.asList("优质平台", "优质平台", "开服总数", "30天开服\n(星河工作室)", "云端游戏平台", "830", "65", "星河游戏中心", "1000", "75"),
				texts(screen(develop, R.id.quality, PlateServerShowActivity.class)));
		// The developer's server list must hold exactly three rows.
		assertEquals(3, listRows(screen(develop, R.id.serverlist, ServerShowActivity.class).getWindow().getDecorView()));
	}

	/** The page of the tab's first row. */
	private static <T extends Activity> T page(MainActivity main, int tab, Class<T> type) {
		// The archives list is looked up in the view of what openTab returns, not in the main
		// activity.
		ListView list = (ListView) openTab(main, tab).getView().findViewById(R.id.archives_list);
		// Whatever tapRow yields for row 1 is handed to open, together with the page class the
		// caller expects.
		return open(type, tapRow(list, 1));
	}

	private static String text(Activity activity, int id) {
		// Only the first text found under the view is returned, so a view holding several texts
		// yields just its first.
		return AppTestSupport.texts(activity.findViewById(id)).get(0);
	}

	/** Taps the entry and returns the list screen it starts, once its rows are shown. */
	private static Activity screen(Activity page, int entry, Class<? extends Activity> type) {
		// The screen is read from the page's next started activity, so it must be taken right
		// after this click, before anything else starts an activity.
		click(page.getWindow().getDecorView(), entry);
		final Activity shown = open(type, shadowOf(page).getNextStartedActivity());
		// The list screen fills its rows after it opens. The wait requires at least one row, and a
		// screen that stays empty fails with "no rows".
		await("no rows", () -> listRows(shown.getWindow().getDecorView()) > 0);
		idle();
		return shown;
	}

	private static List<String> texts(Activity activity) {
		// The texts are read from the decor view, so the title bar's texts come before the list
		// cells, as the expected lists above show.
		return AppTestSupport.texts(activity.getWindow().getDecorView());
	}
}

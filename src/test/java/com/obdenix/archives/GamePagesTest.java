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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		NewGameActivity game = page(startAs(null), 1, NewGameActivity.class);
		assertEquals("仙域传说", text(game, R.id.name));
		assertEquals("开服数量：860组", text(game, R.id.servercount));
		assertEquals("优质平台：云端游戏平台", text(game, R.id.plate));

		List<String> plates = rows(game, R.id.quality, PlateServerShowActivity.class, R.id.plateserver_list);
		System.out.println("PLATES " + plates);
		List<String> days = rows(game, R.id.server10days, Server10DaysShowActivity.class, R.id.server10days_list);
		System.out.println("DAYS " + days);
	}

	@Test
	public void mobileGameShowsItsSystemAndPublisher() {
		NewMGameActivity game = page(startAs(null), 3, NewMGameActivity.class);
		assertEquals("萌宠大作战", text(game, R.id.name));
		assertEquals("操作系统：iOS/Android", text(game, R.id.opersystem));
		assertEquals("发行商：云端网络", text(game, R.id.plate));
	}

	@Test
	public void platformShowsItsServerAndGameLists() {
		NewPlateActivity plate = page(startAs(null), 6, NewPlateActivity.class);
		assertEquals("云端游戏平台", text(plate, R.id.name));
		assertEquals("开服数量：1010组", text(plate, R.id.servercount));
		System.out.println("SERVERS " + rows(plate, R.id.serverlist, ServerShowActivity.class, R.id.server_list));
		System.out.println("GAMES " + rows(plate, R.id.gamelist, PlateServerShowActivity.class, R.id.plateserver_list));
		System.out.println("ALL " + rows(plate, R.id.servergameall, PlateServerShowActivity.class, R.id.plateserver_list));
		System.out.println("DAYS " + rows(plate, R.id.server10days, Server10DaysShowActivity.class, R.id.server10days_list));
	}

	@Test
	public void developerShowsItsWorksPlatformsAndServers() {
		DevelopActivity develop = page(startAs(null), 4, DevelopActivity.class);
		assertEquals("星河工作室", text(develop, R.id.name));
		assertEquals("旗下作品：仙域传说、三国霸业", text(develop, R.id.works_list));
		System.out.println("PLATES " + rows(develop, R.id.quality, PlateServerShowActivity.class, R.id.plateserver_list));
		System.out.println("SERVERS " + rows(develop, R.id.serverlist, ServerShowActivity.class, R.id.server_list));
	}

	/** The page of the tab's first row. */
	private static <T extends Activity> T page(MainActivity main, int tab, Class<T> type) {
		ListView list = (ListView) openTab(main, tab).getView().findViewById(R.id.archives_list);
		return open(type, tapRow(list, 1));
	}

	private static String text(Activity activity, int id) {
		return texts(activity.findViewById(id)).get(0);
	}

	/** Taps the entry and returns the texts of the list the started screen shows (its title first). */
	private static List<String> rows(Activity page, int entry, Class<? extends Activity> type, int listId) {
		click(page.getWindow().getDecorView(), entry);
		Activity shown = Robolectric.buildActivity(type, shadowOf(page).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) shown.findViewById(listId);
		await("no rows", () -> list.getChildCount() > 0);
		return texts(shown.getWindow().getDecorView());
	}
}

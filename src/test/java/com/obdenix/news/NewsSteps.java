package com.obdenix.news;

import static com.obdenix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdenix.R;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.OLDNewsActivity;

/** The steps the news tests share: the lists they read and the article they open. */
final class NewsSteps {

	/** The newest article of the server's data: first in the home feed and in the 手游 channel. */
	static final String NEWEST = "卡牌英雄登顶畅销榜";
	/** An older article (nid 1001) with one comment and one reply to it. */
	static final String COMMENTED = "2030年游戏产业年会即将开幕";

	private NewsSteps() {
	}

	/** Texts of the view with this id in the list's rows on screen. */
	static List<String> shownTexts(ListView list, int id) {
		settle(50);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view instanceof TextView && view.isShown()) {
				texts.add(((TextView) view).getText().toString());
			}
		}
		return texts;
	}

	/** Waits until the list shows a row whose view with this id has the text. */
	static void awaitRow(final ListView list, final int id, final String text) {
		await("row " + text, new Condition() {
			public boolean holds() {
				return shownTexts(list, id).contains(text);
			}
		});
	}

	/** The list position of the shown row whose view with this id has the text. */
	static int positionOf(ListView list, int id, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View view = list.getChildAt(i).findViewById(id);
			if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
				return list.getFirstVisiblePosition() + i;
			}
		}
		fail("no row " + text);
		return -1;
	}

	/** Taps the shown row whose view with this id has the text. */
	static void tapRow(ListView list, int id, String text) {
		int position = positionOf(list, id, text);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
		idle();
	}

	/** The home feed of a freshly started app (section 0), once its news rows are shown. */
	static ListView homeFeed(MainActivity main) {
		openSection(main, 0);
		ListView list = (ListView) main.findViewById(R.id.news_list);
		awaitRow(list, R.id.news_title, NEWEST);
		return list;
	}

	/** Opens the article with this title from the home feed and waits until it is shown. */
	static OLDNewsActivity openArticle(MainActivity main, String title) {
		ListView list = homeFeed(main);
		awaitRow(list, R.id.news_title, title);
		tapRow(list, R.id.news_title, title);
		final OLDNewsActivity article = startNext(main, OLDNewsActivity.class);
		await("article shown", new Condition() {
			public boolean holds() {
				settle(100);
				return !article.findViewById(R.id.tip).isShown()
						&& shadowOf((android.webkit.WebView) article.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL() != null;
			}
		});
		// the member's info (favourite state, reply count) is asked for alongside the article
		pause(300);
		return article;
	}

	/** Opens a row of the "me" panel (search, collect, ...) and returns the screen it starts. */
	static <T extends Activity> T openMeRow(MainActivity main, int rowId, Class<T> type) {
		assertTrue(main.findViewById(R.id.all_user).performClick());
		idle();
		assertTrue(main.findViewById(rowId).performClick());
		return startNext(main, type);
	}

	/** Waits for a toast with this text. */
	static void awaitToast(final String text) {
		await("toast " + text, new Condition() {
			public boolean holds() {
				return org.robolectric.shadows.ShadowToast.showedToast(text);
			}
		});
	}

	/** Lets replies to requests already sent arrive (real time) and runs what they post. */
	static void pause(long millis) {
		waitFor(new Condition() {
			public boolean holds() {
				return false;
			}
		}, millis);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

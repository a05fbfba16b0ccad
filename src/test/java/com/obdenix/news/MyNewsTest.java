/*
 * Covers two rows of the "me" panel on a screen 2000dp tall: news search, and favourites, where a
 * long press deletes one. The favourites list is opened a second time to check that the deletion
 * holds after a fresh load.
 */
package com.obdenix.news;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.news.NewsSteps.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.obdenix.R;
import com.obdenix.ui.CollectActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewsSearchActivity;
import com.obdenix.ui.OLDNewsActivity;

/** B9 search news, B10 my favourites (from the "me" panel). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyNewsTest {

	private MainActivity main;

	@Before
	public void setUp() {
		fresh();
		main = startApp();
	}

	@Test
	public void searchFindsOnlyArticlesWithTheWord() {
		final NewsSearchActivity search = openMeRow(main, R.id.search, NewsSearchActivity.class);
		ListView results = (ListView) search.findViewById(R.id.archives_list);
		((EditText) search.findViewById(R.id.et_search)).setText("财报");
		search.findViewById(R.id.mysearch).performClick();
		awaitRow(results, R.id.news_title, "游戏公司一季度财报汇总");
		// Only the article containing the word is listed.
		assertEquals(Arrays.asList("游戏公司一季度财报汇总"), shownTexts(results, R.id.news_title));

		((EditText) search.findViewById(R.id.et_search)).setText("没有这个词");
		search.findViewById(R.id.mysearch).performClick();
		// With no match, the no_name view appears and the list is empty.
		await("not found", new Condition() {
			public boolean holds() {
				return search.findViewById(R.id.no_name).isShown();
			}
		});
		assertTrue(shownTexts(results, R.id.news_title).isEmpty());
	}

	@Test
	public void favouriteShowsInMyFavouritesAndLongPressDeletesIt() {
		OLDNewsActivity article = openArticle(main, NEWEST);
		article.findViewById(R.id.fav).performClick();
		awaitToast(article.getString(R.string.add_collect));
		// Finishes the article so that main starts the next screen.
		article.finish();

		CollectActivity collect = openMeRow(main, R.id.collect, CollectActivity.class);
		ListView list = (ListView) collect.findViewById(R.id.list);
		awaitRow(list, R.id.title, NEWEST);
		int position = positionOf(list, R.id.title, NEWEST);
		// Calls the long-click listener directly; getChildAt(position) equals the row only while
		// the list is at the top.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm action is the negative button, labelled with the SURE string.
		assertEquals(collect.getString(R.string.SURE), confirm.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await("row removed", new Condition() {
			public boolean holds() {
				return shownTexts(list, R.id.title).isEmpty();
			}
		});

		// the server no longer holds it either
		collect.finish();
		CollectActivity again = openMeRow(main, R.id.collect, CollectActivity.class);
		// The second screen loads the list again, and data_null shows once that load returns
		// nothing.
		final android.view.View empty = again.findViewById(R.id.data_null);
		await("no favourites", new Condition() {
			public boolean holds() {
				return empty.isShown();
			}
		});
	}
}

package com.obdenix.news;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.news.NewsSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.obdenix.R;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.ui.TopicActivity;
import com.obdenix.ui.WebActivity;
import com.obdenix.viewpager.ViewPagerCompat;

/** B1 home feed, B2 news by channel, B3 topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewsFeedTest {

	private MainActivity main;

	@Before
	public void setUp() {
		fresh();
		main = startApp();
	}

	@Test
	public void homeFeedShowsAdsAndNewsLoadsMoreRefreshesAndOpensItems() {
		final ListView list = homeFeed(main);
		// ad carousel, six-image grid, then the newest articles with source and date
		assertTrue(list.getChildAt(1).findViewById(R.id.pager).isShown());
		assertEquals(0, ((ViewPager) list.getChildAt(1).findViewById(R.id.pager)).getCurrentItem());
		View grid = list.getChildAt(2);
		assertTrue(grid.findViewById(R.id.icon_06).isShown());
		assertEquals(NEWEST, shownTexts(list, R.id.news_title).get(0));
		assertEquals("来源：游戏资讯网", shownTexts(list, R.id.news_content).get(0));
		assertEquals("03-20 10:20:00", shownTexts(list, R.id.news_time).get(0));
		// an ad slot holding a link opens it in the web screen
		assertTrue(grid.findViewById(R.id.icon_03).performClick());
		WebActivity web = startNext(main, WebActivity.class);
		assertEquals("http://www.example.com/special",
				shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());

		// a tap on the carousel opens the ad shown (the first: a conference)
		tap(list.getChildAt(1).findViewById(R.id.pager));
		Intent ad = nextStarted(main);
		assertEquals(ConferenceActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(501, ad.getIntExtra("nid", 0));

		final int firstPage = list.getAdapter().getCount();

		assertTrue(main.findViewById(R.id.xlistview_footer_content).performClick());
		await("second page", new Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() == firstPage + 10;
			}
		});

		pullDown(list);
		await("first page again", new Condition() {
			public boolean holds() {
				settle(500);
				return list.getAdapter().getCount() == firstPage;
			}
		});

		tapRow(list, R.id.news_title, NEWEST);
		Intent article = nextStarted(main);
		assertEquals(OLDNewsActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(1021, article.getIntExtra("nid", 0));
	}

	@Test
	public void channelTabShowsOnlyItsNews() {
		openSection(main, 1);
		ListView list = channelList(3);
		awaitRow(list, R.id.news_title, NEWEST);
		assertEquals(3, shownTexts(list, R.id.news_title).size());
		assertFalse(shownTexts(list, R.id.news_title).contains(COMMENTED));
		// the channel's ads sit in the first row, with one dot per ad
		assertEquals(3, ((ViewGroup) list.getChildAt(1).findViewById(R.id.viewGroup)).getChildCount());

		tapRow(list, R.id.news_title, NEWEST);
		assertEquals(1021, nextStarted(main).getIntExtra("nid", 0));

		// the carousel shows the channel ad its dots mark; a tap opens that ad (here an article)
		ViewPager pager = (ViewPager) list.getChildAt(1).findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem() % 3);
		tap(pager);
		assertEquals(1002, nextStarted(main).getIntExtra("nid", 0));
	}

	@Test
	public void topicTabOpensTopicWithItsNews() {
		openSection(main, 1);
		final ListView topics = channelList(4);
		await("topics", new Condition() {
			public boolean holds() {
				settle(200);
				return topics.getAdapter() != null && topics.getAdapter().getCount() == 3 + 2;
			}
		});
		assertTrue(topics.performItemClick(topics.getChildAt(1), 1, 0));
		TopicActivity topic = startNext(main, TopicActivity.class);
		ListView news = (ListView) topic.findViewById(R.id.news_list);
		awaitRow(news, R.id.news_title, "页游市场季度报告发布");
		assertEquals("年度游戏产业报告", text(topic, R.id.name));
		assertEquals(4, shownTexts(news, R.id.news_title).size());

		tapRow(news, R.id.news_title, "游戏公司一季度财报汇总");
		assertEquals(1014, nextStarted(topic).getIntExtra("nid", 0));
	}

	/** Swipes section 1 to the tab at this index and returns that tab's list. */
	private ListView channelList(int tab) {
		ViewPagerCompat pager = (ViewPagerCompat) main.findViewById(R.id.vPager);
		pager.setCurrentItem(tab);
		idle();
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
		return (ListView) fragment.getView().findViewById(R.id.news_list);
	}

	/** A finger's tap (down and up at one point). */
	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
	}

	/** Pulls the list down far enough to refresh it. */
	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 460; y += 50) {
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 460, 0));
		idle();
	}
}

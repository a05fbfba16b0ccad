/*
 * Robolectric tests of the conference lists in section 4 of the main screen and of a conference's
 * page: its detail and part lists, sharing, the carousel, and the chain of related-conference
 * screens. Every test calls fresh before startApp, and most reach the page through openConference,
 * which waits until the sponsor text and the related list are filled. The row helpers read only
 * rows laid out as list children, so the tall h2000dp screen decides which rows can be checked.
 * Each new screen is taken with startNext from the screen that started it.
 */
package com.obdenix.conference;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.conference.ConferenceSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.ui.AboutConferenceActivity;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.CopyOfAboutConferenceActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.OneConferenceActivity;
import com.obdenix.ui.TwoConferenceActivity;

/** E1 the conference lists, E2 a conference's page, E3 sharing it, E14 related conferences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConferencePageTest {

	@Test
	public void sectionFourListsUpcomingAndPastConferences() {
		fresh();
		MainActivity main = startApp();
		openSection(main, 4);
		// Two lists share the conference_list id: the first holds upcoming conferences and the
		// second past ones.
		List<View> lists = all(main.getWindow().getDecorView(), R.id.conference_list);
		assertEquals(2, lists.size());
		awaitRow((ListView) lists.get(0), R.id.name, YEARLY);
		awaitRow((ListView) lists.get(1), R.id.name, "2013中国游戏产业年会");
		// The yearly conference must appear only in the upcoming list.
		assertFalse(rowTexts((ListView) lists.get(1), R.id.name).contains(YEARLY));
		// The list shows the dates with spaces around the tilde, but the time extra checked below
		// carries them without spaces.
		assertTrue(rowTexts((ListView) lists.get(0), R.id.times).contains("12-10 ~ 12-12"));

		tapRow((ListView) lists.get(0), R.id.name, YEARLY);
		Intent opened = nextStarted(main);
		assertEquals(ConferenceActivity.class.getName(), opened.getComponent().getClassName());
		// The nid extra is 501, the yearly conference's id.
		assertEquals(501, opened.getIntExtra("nid", 0));
		assertEquals("12-10~12-12", opened.getStringExtra("time"));
	}

	@Test
	public void conferencePageShowsItsDetailAndSevenParts() {
		fresh();
		final ConferenceActivity page = openConference(startApp(), YEARLY);
		assertEquals(YEARLY, text(page, R.id.conference_name));
		assertEquals("北京市朝阳区天辰东路7号", text(page, R.id.conference_address));
		assertEquals("极光传媒", text(page, R.id.conference_sponsor));
		// the back button shows the word 返回, not the placeholder of a photo
		assertEquals(R.drawable.title_back, shadowOf(((ImageView) page.findViewById(R.id.back)).getDrawable()).getCreatedFromResId());
		// The page loads its sections separately; the news and interaction lists must both have
		// rows before the named rows are looked for.
		await("all sections", new Condition() {
			public boolean holds() {
				return listRows(page.findViewById(R.id.news_list)) > 0 && listRows(page.findViewById(R.id.conference_interact)) > 0;
			}
		});
		awaitRow((ListView) page.findViewById(R.id.peoples), R.id.name, "赵明");
		awaitRow((ListView) page.findViewById(R.id.companys), R.id.name, "星河互娱");
		awaitRow((ListView) page.findViewById(R.id.conference_download_list), R.id.title, "大会议程");
		awaitRow((ListView) page.findViewById(R.id.conference_list), R.id.name, "2030全球移动游戏大会");
		// The guest and exhibitor lists must show exactly three rows each.
		assertEquals(3, listRows(page.findViewById(R.id.peoples)));
		assertEquals(3, listRows(page.findViewById(R.id.companys)));
	}

	@Test
	public void homeFeedAdOpensTheConferenceAndItCanBeShared() {
		fresh();
		final MainActivity main = startApp();
		// A one-element array lets the anonymous Condition store the icon it finds, since a local
		// variable it captures cannot be reassigned.
		final View[] ad = new View[1];
		await("home ads", new Condition() {
			public boolean holds() {
				for (View icon : all(main.getWindow().getDecorView(), R.id.icon_01)) {
					// Many views share icon_01; the last visible one in layout order wins, and
					// hidden ones never replace a found icon.
					ad[0] = icon.isShown() ? icon : ad[0];
				}
				return ad[0] != null;
			}
		});
		ad[0].performClick();
		final ConferenceActivity page = startNext(main, ConferenceActivity.class);
		// The address is empty until the detail loads, so sharing waits for it.
		await("conference detail", new Condition() {
			public boolean holds() {
				return "北京市朝阳区天辰东路7号".equals(text(page, R.id.conference_address));
			}
		});
		page.findViewById(R.id.share).performClick();
		// Reads the parameters of the last share that was shown, as a map of field names.
		HashMap<String, Object> shared = OnekeyShare.getLastShown();
		assertEquals(YEARLY, shared.get("title"));
		// The shared link carries the conference's nid 501.
		assertEquals("http://m.confer-news.example/conf/view/501/", shared.get("url"));
		assertTrue(String.valueOf(shared.get("imageUrl")).endsWith("img/conference.png"));
	}

	/** The carousel's conference ad gives only the conference's id; the page it opens still shows the name. */
	@Test
	public void carouselConferenceAdOpensThatConferenceWithItsName() {
		fresh();
		ConferenceActivity page = openConference(startApp(), YEARLY);
		ViewPager carousel = (ViewPager) page.findViewById(R.id.pager);
		// Moves the carousel to its next item before tapping it.
		carousel.setCurrentItem(carousel.getCurrentItem() + 1);
		// A down and an up at the same point, 50 ms apart, make a tap on the current carousel
		// item.
		carousel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		carousel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
		final ConferenceActivity other = startNext(page, ConferenceActivity.class);
		await("other's detail", new Condition() {
			public boolean holds() {
				return text(other, R.id.conference_sponsor).length() > 0;
			}
		});
		assertEquals("2030全球移动游戏大会", text(other, R.id.conference_name));
		// The title bar also shows the name, though the ad hands over only the conference's id.
		assertEquals("2030全球移动游戏大会", text(other, R.id.title));
	}

	@Test
	public void relatedConferencesAlternateAlongTheChain() {
		fresh();
		ConferenceActivity page = openConference(startApp(), YEARLY);
		tapRow((ListView) page.findViewById(R.id.conference_list), R.id.name, "2030全球移动游戏大会");
		// Tapping a related row on the page opens AboutConferenceActivity, and tapping there opens
		// OneConferenceActivity and finishes the about screen.
		AboutConferenceActivity about = startNext(page, AboutConferenceActivity.class);
		tapRow((ListView) about.findViewById(R.id.conference_list), R.id.name, "2030全球移动游戏大会");
		assertTrue(about.isFinishing());
		final OneConferenceActivity one = startNext(about, OneConferenceActivity.class);
		await("one's detail", new Condition() {
			public boolean holds() {
				return "上海市浦东新区滨江大道2727号".equals(text(one, R.id.conference_address));
			}
		});
		assertEquals("2030全球移动游戏大会", text(one, R.id.conference_name));
		tapRow((ListView) one.findViewById(R.id.conference_list), R.id.name, YEARLY);
		// From OneConferenceActivity the chain goes on through CopyOfAboutConferenceActivity to
		// TwoConferenceActivity, alternating screen types at each step.
		CopyOfAboutConferenceActivity copy = startNext(one, CopyOfAboutConferenceActivity.class);
		tapRow((ListView) copy.findViewById(R.id.conference_list), R.id.name, YEARLY);
		final TwoConferenceActivity two = startNext(copy, TwoConferenceActivity.class);
		await("two's detail", new Condition() {
			public boolean holds() {
				return "北京市朝阳区天辰东路7号".equals(text(two, R.id.conference_address));
			}
		});
		tapRow((ListView) two.findViewById(R.id.conference_list), R.id.name, "2030游戏开发者峰会");
		// Tapping the summit row on the last screen opens an about screen that receives nid 501,
		// the conference shown on that last screen, rather than the tapped row's conference.
		assertEquals(501, startNext(two, AboutConferenceActivity.class).getIntent().getIntExtra("nid", 0));
	}
}

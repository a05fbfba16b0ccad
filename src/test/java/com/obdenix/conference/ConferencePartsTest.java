/*
 * Robolectric tests of the screens a conference's page opens: guestbook, venue map, venue image,
 * guests, exhibitors, interaction feed, news, downloads and notices. They also cover refusals for
 * an empty entry and for a missing address or image. The open helper resets with fresh, starts the
 * app and returns the named conference's page after openConference has waited for its detail.
 * Results are checked on screen, through the extras of started intents, through toasts, and
 * through server().find on stored guestbook rows. YEARLY has every part filled, while SUMMIT lacks
 * an address and a venue image.
 */
package com.obdenix.conference;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.conference.ConferenceSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import com.obdenix.R;
import com.obdenix.ui.ConPersonActivity;
import com.obdenix.ui.ConferenceActivity;
import com.obdenix.ui.ConferenceCommentActivity;
import com.obdenix.ui.ConferenceCompanyActivity;
import com.obdenix.ui.ConferenceDownloadActivity;
import com.obdenix.ui.ConferenceGuestbookActivity;
import com.obdenix.ui.ConferenceImageActivity;
import com.obdenix.ui.ConferenceInteractiveActivity;
import com.obdenix.ui.ConferenceMessageActivity;
import com.obdenix.ui.ConferenceMessageListActivity;
import com.obdenix.ui.ConferenceNewsListActivity;
import com.obdenix.ui.ConferencePersonActivity;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.ui.OverlayActivity;
import com.obdenix.ui.WebActivity;

/** E6..E13 and E15: the parts a conference's page opens, and the page's own checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConferencePartsTest {

	/**
	 * Every test goes through this, so entries posted or deleted in one test do not reach the
	 * next.
	 */
	private ConferenceActivity open(String name) {
		fresh();
		return openConference(startApp(), name);
	}

	@Test
	public void guestbookEntryPostedComesFirstAndCanBeDeleted() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.leave_word).performClick();
		ConferenceGuestbookActivity book = startNext(page, ConferenceGuestbookActivity.class);
		ListView rows = (ListView) book.findViewById(R.id.conference_guestbook_list);
		// Waiting for the existing entry makes sure the list has loaded before posting, so the new
		// row's place can be checked.
		awaitRow(rows, R.id.content, "希望能和更多发行商交流。");
		book.findViewById(R.id.release).performClick();
		// Types the entry into the dialog and presses the button labelled for publishing.
		answerDialog("会后一起交流", "发布");
		awaitRow(rows, R.id.content, "会后一起交流");
		// The new entry must come first in the list, ahead of the existing entry.
		assertEquals("会后一起交流", rowTexts(rows, R.id.content).get(0));
		// rowTexts keeps only visible views, so exactly one row, the new entry, must show the
		// own-entry mark.
		assertEquals(Arrays.asList(book.getString(R.string.guestbook_mine)), rowTexts(rows, R.id.text));
		// The stored row must carry the yearly conference's nid 501.
		assertNotNull(server().find("guestbooks", "nid", 501, "content", "会后一起交流"));

		View own = rowWith(rows, R.id.content, "会后一起交流");
		// The long-click listener is called directly, with the row's position found from its view.
		rows.getOnItemLongClickListener().onItemLongClick(rows, own, rows.getPositionForView(own), 0);
		idle();
		// Confirms the delete dialog through its button labelled for confirming.
		press(ShadowAlertDialog.getLatestAlertDialog(), "确定");
		awaitToast("删除成功！");
		// The lookup has no nid, so the entry must be gone from every conference.
		assertNull(server().find("guestbooks", "content", "会后一起交流"));
		assertFalse(rowTexts(rows, R.id.content).contains("会后一起交流"));
	}

	@Test
	public void emptyGuestbookEntryIsRefused() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.leave_word).performClick();
		ConferenceGuestbookActivity book = startNext(page, ConferenceGuestbookActivity.class);
		book.findViewById(R.id.release).performClick();
		answerDialog("", "发布");
		awaitToast("请输入留言信息！");
		// Fresh data holds one guestbook entry, so the count stays at 1 when the empty post is
		// refused.
		assertEquals(1, countGuestbooks());
	}

	@Test
	public void venueMapSearchesNearbyPlacesAndRoutes() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.rl1).performClick();
		OverlayActivity map = startNext(page, OverlayActivity.class);
		assertEquals("国家会议中心", text(map, R.id.name));
		// The map screen shows the venue address with its province and city put in front.
		assertEquals("北京北京市朝阳区天辰东路7号", text(map, R.id.address));
		// Gives the grid time to fill before its items are counted.
		settle(100);
		GridView grid = (GridView) map.findViewById(R.id.grid_view);
		assertEquals(4, grid.getAdapter().getCount());
		// The first of the four grid items starts a WebActivity that searches for hotels.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent hotels = nextStarted(map);
		assertEquals(WebActivity.class.getName(), hotels.getComponent().getClassName());
		// The message argument prints the whole URL if the check fails.
		assertTrue(hotels.getStringExtra("url"), hotels.getStringExtra("url").startsWith("http://api.map.baidu.com/place/search?query=酒店&location="));
		// A location of 0.0,0.0 would mean the venue's coordinates were not resolved before the
		// search URL was built.
		assertFalse(hotels.getStringExtra("url").contains("location=0.0,0.0"));
		map.findViewById(R.id.go).performClick();
		Intent route = nextStarted(map);
		// The go button builds a driving route that ends at the venue's name.
		assertTrue(route.getStringExtra("url"), route.getStringExtra("url").contains("&destination=国家会议中心&mode=driving"));
	}

	@Test
	public void conferenceWithoutAddressOffersNoNavigation() {
		ConferenceActivity page = open(SUMMIT);
		page.findViewById(R.id.rl1).performClick();
		awaitToast("暂不提供该地点导航");
		// Only a toast answers; no navigation screen is started.
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void conferenceWithoutVenueImageSaysSo() {
		ConferenceActivity page = open(SUMMIT);
		page.findViewById(R.id.rl6).performClick();
		awaitToast("暂无场馆图片");
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void guestsListOpensAGuestsPage() {
		ConferenceActivity page = open(YEARLY);
		// Tapping a guest on the page opens the full guest list, not that guest's own page.
		tapRow((ListView) page.findViewById(R.id.peoples), R.id.name, "赵明");
		ConferencePersonActivity guests = startNext(page, ConferencePersonActivity.class);
		ListView rows = (ListView) guests.findViewById(R.id.conference_person_list);
		tapRow(rows, R.id.name, "孙丽");
		// The guest's page opens only from a row of that list.
		ConPersonActivity guest = startNext(guests, ConPersonActivity.class);
		assertEquals("孙丽", text(guest, R.id.name));
		assertEquals("蓝鲸游戏创始人。", text(guest, R.id.introduce));
		awaitRow((ListView) guest.findViewById(R.id.activity_list), R.id.name, "移动游戏圆桌论坛");
	}

	@Test
	public void exhibitorsListShowsTheCompanies() {
		ConferenceActivity page = open(YEARLY);
		tapRow((ListView) page.findViewById(R.id.companys), R.id.name, "星河互娱");
		ConferenceCompanyActivity companies = startNext(page, ConferenceCompanyActivity.class);
		ListView rows = (ListView) companies.findViewById(R.id.conference_company_list);
		awaitRow(rows, R.id.name, "星河互娱");
		// Exactly three exhibitor rows are shown.
		assertEquals(3, rowTexts(rows, R.id.name).size());
	}

	@Test
	public void interactionFeedMergesGuestbookCommentsAndSignsAndOpensAComment() {
		ConferenceActivity page = open(YEARLY);
		// Tapping an interaction row on the page opens the merged feed.
		tapRow((ListView) page.findViewById(R.id.conference_interact), R.id.type, "日程留言");
		ConferenceInteractiveActivity feed = startNext(page, ConferenceInteractiveActivity.class);
		ListView rows = (ListView) feed.findViewById(R.id.conference_activity_list);
		awaitRow(rows, R.id.type, "签到");
		// The feed shows three rows: one guestbook entry, one comment and one sign-in, as the test
		// name sets out.
		assertEquals(3, rowTexts(rows, R.id.type).size());
		tapRow(rows, R.id.message, "开幕式的报告很有价值。");
		ConferenceCommentActivity comment = startNext(feed, ConferenceCommentActivity.class);
		// The comment screen receives nid 701 and pid 1 for the tapped comment.
		assertEquals(701, comment.getIntent().getIntExtra("nid", 0));
		assertEquals(1, comment.getIntent().getIntExtra("pid", 0));
	}

	@Test
	public void venueImageIsShown() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.rl6).performClick();
		final ConferenceImageActivity image = startNext(page, ConferenceImageActivity.class);
		// The venue image path arrives as the imgurl extra.
		assertTrue(image.getIntent().getStringExtra("imgurl").endsWith("img/conference.png"));
		// The image loads after the screen opens, so the test waits until a drawable is set.
		await("venue image", new Condition() {
			public boolean holds() {
				return ((ImageView) image.findViewById(R.id.image)).getDrawable() != null;
			}
		});
	}

	@Test
	public void conferenceNewsListOpensAnArticle() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.rl7).performClick();
		ConferenceNewsListActivity news = startNext(page, ConferenceNewsListActivity.class);
		ListView rows = (ListView) news.findViewById(R.id.news_list);
		tapRow(rows, R.id.news_title, "2030年游戏产业年会即将开幕");
		OLDNewsActivity article = startNext(news, OLDNewsActivity.class);
		// The article opens with nid 1001 for the tapped news row.
		assertEquals(1001, article.getIntent().getIntExtra("nid", 0));
	}

	@Test
	public void downloadsOpenTheFile() {
		ConferenceActivity page = open(YEARLY);
		page.findViewById(R.id.rl8).performClick();
		ConferenceDownloadActivity downloads = startNext(page, ConferenceDownloadActivity.class);
		ListView rows = (ListView) downloads.findViewById(R.id.conference_download_list);
		awaitRow(rows, R.id.title, "产业报告摘要");
		// The row's download button, not the row itself, starts the file view.
		rowWith(rows, R.id.title, "产业报告摘要").findViewById(R.id.download).performClick();
		Intent file = nextStarted(downloads);
		// The file is opened as an ACTION_VIEW intent whose data points at the file's path.
		assertEquals(Intent.ACTION_VIEW, file.getAction());
		assertTrue(file.getDataString(), file.getDataString().endsWith("img/file.png"));
	}

	@Test
	public void noticesListOpensANotice() {
		ConferenceActivity page = open(YEARLY);
		// The notices entry has the rll id.
		page.findViewById(R.id.rll).performClick();
		ConferenceMessageListActivity notices = startNext(page, ConferenceMessageListActivity.class);
		ListView rows = (ListView) notices.findViewById(R.id.conference_message_list);
		tapRow(rows, R.id.title, "交通指引");
		ConferenceMessageActivity notice = startNext(notices, ConferenceMessageActivity.class);
		assertEquals("交通指引", text(notice, R.id.name));
		assertEquals("地铁8号线奥林匹克公园站下车。", text(notice, R.id.content));
	}

	private static int countGuestbooks() {
		int n = 0;
		// Counts gids 1, 2, 3 and so on until the first missing one. Gids 1 and 3 count as 1,
		// because the missing gid 2 stops the count.
		while (server().find("guestbooks", "gid", n + 1) != null) {
			n++;
		}
		return n;
	}
}

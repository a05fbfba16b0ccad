/*
 * Opens the COMMENTED article from the home screen before each test, on a screen 2000dp tall. The
 * tests check the article's HTML and reply count, the picture bridge and the related list. They
 * check that a title and source containing markup characters are escaped, and that the favourite
 * toggle changes the icon and shows a toast. They also check the shared title and link, and the
 * error-report dialog, including the refusal of an empty report.
 */
package com.obdenix.news;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.news.NewsSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obdenix.R;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.OLDNewsActivity;
import com.obdenix.ui.ShowWebImageActivity;

/** B4 read an article, B5 favourite, B7 share, B8 error report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ArticleTest {

	private MainActivity main;
	private OLDNewsActivity article;

	@Before
	public void setUp() {
		fresh();
		main = startApp();
		article = openArticle(main, COMMENTED);
	}

	@Test
	public void showsArticleRelatedNewsAndReplyCount() {
		// The article body is loaded through loadDataWithBaseURL, so its HTML is read from the
		// shadow's last loaded data.
		String html = shadowOf((WebView) article.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<h2>" + COMMENTED + "</h2>"));
		assertTrue(html, html.contains("<p>本文为示例资讯正文。</p>"));
		assertTrue(html, html.contains("游戏资讯网 03-20 10:05:00"));
		// The comment view shows the article's reply count, which is 1 here.
		assertEquals("1", text(article, R.id.comment));

		// a picture tapped in the page (the page's script calls the "imagelistner" bridge) opens full screen
		String picture = server().getBaseUrl() + "/img/news.png";
		((OLDNewsActivity.JavascriptInterface) shadowOf((WebView) article.findViewById(R.id.tv_content))
				.getJavascriptInterface("imagelistner")).openImage(picture);
		// openImage starts the full-screen image screen, which shows the same path.
		ShowWebImageActivity image = startNext(article, ShowWebImageActivity.class);
		assertEquals(picture, text(image, R.id.show_webimage_imagepath_textview));

		ListView related = (ListView) article.findViewById(R.id.news_activity_lv);
		assertTrue(related.isShown());
		// The related list holds three other articles and leaves out the current one.
		assertEquals(3, shownTexts(related, R.id.news_activity_tv).size());
		assertFalse(shownTexts(related, R.id.news_activity_tv).contains(COMMENTED));
		tapRow(related, R.id.news_activity_tv, "页游市场季度报告发布");
		// Tapping a related row finishes this screen and starts a new article screen with nid
		// 1002.
		assertTrue(article.isFinishing());
		Intent next = nextStarted(article);
		assertEquals(OLDNewsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1002, next.getIntExtra("nid", 0));
	}

	/** The title and source go into the page as text: "&" and "<" show as written. */
	@Test
	public void titleAndSourceShowAsWritten() throws Exception {
		// The server record is changed before the tap, so the next screen loads the edited title
		// and source.
		server().find("news", "nid", 1002).put("title", "R&D <年度> 报告").put("sources", "A&B");
		tapRow((ListView) article.findViewById(R.id.news_activity_lv), R.id.news_activity_tv, "页游市场季度报告发布");
		// The started intent is only recorded, so the screen is built from it here.
		final WebView page = (WebView) Robolectric.buildActivity(OLDNewsActivity.class, nextStarted(article)).setup().get()
				.findViewById(R.id.tv_content);
		await("article shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// "&", "<" and ">" reach the HTML as entities.
		assertTrue(html, html.contains("<h2>R&amp;D &lt;年度&gt; 报告</h2>"));
		assertTrue(html, html.contains("来源：A&amp;B "));
	}

	@Test
	public void favouritesAndUnfavourites() {
		ImageView fav = (ImageView) article.findViewById(R.id.fav);
		// all_fav marks an article not yet favourited and all_fav2 a favourited one; the icon is
		// compared by resource id.
		assertEquals(R.drawable.all_fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
		fav.performClick();
		awaitToast(article.getString(R.string.add_collect));
		// the screen then reloads the article
		pause(500);
		assertEquals(R.drawable.all_fav2, shadowOf(fav.getDrawable()).getCreatedFromResId());

		fav.performClick();
		awaitToast(article.getString(R.string.delcollect));
		// The second tap removes the favourite, which brings back the first icon.
		assertEquals(R.drawable.all_fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void sharesTitleAndLink() {
		article.findViewById(R.id.share).performClick();
		// The share call's last shown parameters carry the title and a link ending in the article
		// id 1001.
		Map<String, Object> shared = OnekeyShare.getLastShown();
		assertEquals(COMMENTED, shared.get("title"));
		assertTrue(String.valueOf(shared.get("url")), String.valueOf(shared.get("url")).endsWith("/article/1001"));
	}

	@Test
	public void sendsErrorReport() {
		article.findViewById(R.id.errorreport).performClick();
		// The report form opens as an alert dialog holding the content field and the send button.
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.content)).setText("标题有错字");
		dialog.findViewById(R.id.eerrorreport).performClick();
		awaitToast("发送成功！");
		// A sent report closes the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyErrorReportIsNotSent() {
		article.findViewById(R.id.errorreport).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.eerrorreport).performClick();
		awaitToast("请输入错误信息！");
		// Waits so that a success toast would have time to show, then checks that none was shown.
		pause(500);
		assertFalse(org.robolectric.shadows.ShadowToast.showedToast("发送成功！"));
	}
}

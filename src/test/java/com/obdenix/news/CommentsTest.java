/*
 * Opens the COMMENTED article before each test, on a screen 2000dp tall. It posts comments through
 * the article's field and checks the reply count and the comment list, where the newest comment
 * comes first. It checks the count handed back as a result, the refusal of an empty comment, and a
 * reply that shows in the comment's row and in its thread. The comment view is a count while the
 * field has no focus and the post button while it does.
 */
package com.obdenix.news;

import static com.obdenix.AppTestSupport.*;
import static com.obdenix.news.NewsSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.obdenix.R;
import com.obdenix.ui.CommentActivity;
import com.obdenix.ui.MainActivity;
import com.obdenix.ui.NewsCommentListActivity;
import com.obdenix.ui.OLDNewsActivity;

/** B6 comment on an article, the comment list, replies and a reply's thread. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommentsTest {

	private OLDNewsActivity article;

	@Before
	public void setUp() {
		fresh();
		MainActivity main = startApp();
		article = openArticle(main, COMMENTED);
	}

	@Test
	public void commentFromArticleAppearsInCommentList() {
		// Reads the count before posting; after the post it should be one higher.
		final int replies = Integer.parseInt(text(article, R.id.comment));
		comment("写得很好，支持");
		awaitToast("评论成功！");
		// The count updates asynchronously, after the success toast.
		await("reply count", new Condition() {
			public boolean holds() {
				return String.valueOf(replies + 1).equals(text(article, R.id.comment));
			}
		});
		// With the field unfocused again, the view shows the count and opens the comment list.
		article.findViewById(R.id.comment).performClick();
		NewsCommentListActivity list = startNext(article, NewsCommentListActivity.class);
		ListView comments = (ListView) list.findViewById(R.id.conference_activity_list);
		awaitRow(comments, R.id.message, "写得很好，支持");
		// The new comment is row 0, so the older one moves to row 1.
		assertEquals("期待今年的年会！", shownTexts(comments, R.id.message).get(1));
	}

	@Test
	public void commentListHandsBackTheArticlesCount() {
		String count = text(article, R.id.comment);
		article.findViewById(R.id.comment).performClick();
		NewsCommentListActivity list = startNext(article, NewsCommentListActivity.class);
		awaitRow((ListView) list.findViewById(R.id.conference_activity_list), R.id.message, "期待今年的年会！");
		list.onBackPressed();
		// Robolectric does not deliver the result itself, so the back press's result is fed to the
		// article by hand; nothing was posted, so the count stays the same.
		shadowOf(article).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals(count, text(article, R.id.comment));
	}

	@Test
	public void emptyCommentIsRefused() {
		comment("");
		awaitToast("请填写评论内容！");
		pause(500);
		assertFalse(ShadowToast.showedToast("评论成功！"));
		// The field keeps its focus, so the view still reads as the post button rather than a
		// count.
		assertEquals("发布", text(article, R.id.comment));
	}

	@Test
	public void replyToCommentAppearsInItsThread() {
		article.findViewById(R.id.comment).performClick();
		NewsCommentListActivity list = startNext(article, NewsCommentListActivity.class);
		ListView comments = (ListView) list.findViewById(R.id.conference_activity_list);
		awaitRow(comments, R.id.message, "期待今年的年会！");
		assertEquals("更多1条回复...", shownTexts(comments, R.id.replynum).get(0));

		// positionOf gives an adapter position; subtracting the first visible position turns it
		// into a child index.
		int row = positionOf(comments, R.id.message, "期待今年的年会！") - comments.getFirstVisiblePosition();
		comments.getChildAt(row).findViewById(R.id.comment).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("我也会去");
		// In this dialog the negative button posts the reply.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		awaitToast(list.getString(R.string.add_ok));
		// The row's count goes from one reply to two.
		awaitRow(comments, R.id.replynum, "更多2条回复...");
		// the row shows both replies at full height
		ListView nested = (ListView) comments.getChildAt(positionOf(comments, R.id.message, "期待今年的年会！")
				- comments.getFirstVisiblePosition()).findViewById(R.id.reply);
		assertEquals(2, nested.getAdapter().getCount());
		// The nested list lays out a child for every adapter item.
		assertEquals(2, nested.getChildCount());

		// The row is looked up again because the list was rebuilt after the reply.
		row = positionOf(comments, R.id.message, "期待今年的年会！") - comments.getFirstVisiblePosition();
		comments.getChildAt(row).findViewById(R.id.replynum).performClick();
		CommentActivity thread = startNext(list, CommentActivity.class);
		ListView replies = (ListView) thread.findViewById(R.id.comments);
		awaitRow(replies, R.id.content, "我也会去");
		assertEquals("期待今年的年会！", text(thread, R.id.message));
		// The thread shows the parent's text, the new reply and the one it already had.
		assertTrue(shownTexts(replies, R.id.content).contains("同感，现场见。"));
	}

	/** Focuses the article's comment field, types the text and taps the button ("发布"). */
	private void comment(String text) {
		EditText content = (EditText) article.findViewById(R.id.content);
		// Focuses the field and lets the UI settle, so the view has turned into the post button
		// before the check.
		content.requestFocus();
		idle();
		assertEquals("发布", text(article, R.id.comment));
		content.setText(text);
		((Button) article.findViewById(R.id.comment)).performClick();
	}
}

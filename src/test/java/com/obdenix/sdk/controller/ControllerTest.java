/*
 * Calls the SDK controllers directly, the way the screens call them. Each request goes through
 * send, which counts delegate callbacks and waits until the count rises. finished and failed then
 * check the request type and whether a result or an error arrived, and data and code unwrap the
 * MyResultInfo a result carries. Each test starts from fresh(), and key and user supply the centre
 * key and user the screens would send.
 */
package com.obdenix.sdk.controller;

import static com.obdenix.AppTestSupport.await;
import static com.obdenix.AppTestSupport.fresh;
import static org.junit.Assert.*;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.CtrlRetCode;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.HttpJsonParse;
import com.obdenix.sdk.http.HttpURLAndAPIId;
import com.obdenix.sdk.http.datamodel.Collect;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.util.Constant;
import com.obdenix.util.SettingManager;

/**
 * The controllers called as the screens call them, against the stand-in server: what reaches
 * the delegate for each kind of request and each kind of answer.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ControllerTest {

	/** Records the last callback. */
	static class Delegate implements BoDelegate {
		/**
		 * Both callbacks raise this count. send compares it before and after a request because
		 * type and result can be the same for two answers in a row.
		 */
		int calls;
		NetRequestType type;
		ControllerResult result; // null after an error
		/**
		 * Set only by the error callback and never cleared by a finished one, so it is meaningful
		 * only after failed.
		 */
		int error;

		public void OnNetRequestFinished(NetRequestType t, ControllerResult r) {
			calls++;
			type = t;
			result = r;
		}

		public void OnNetRequestError(NetRequestType t, int code) {
			calls++;
			type = t;
			result = null;
			error = code;
		}
	}

	/**
	 * JUnit makes a new test instance for each test, so every test gets its own recorder with
	 * calls at zero.
	 */
	private final Delegate d = new Delegate();

	@Before
	public void setUp() {
		fresh();
	}

	@Test
	public void newsListThenDetail() {
		final NewsInfoController c = new NewsInfoController(d);
		// The first item's nid feeds the detail request, so the titles match only if both requests
		// reach the same article.
		List<NewsList> list = (List<NewsList>) data(finished(NetRequestType.TYPE_NEWSLIST,
				() -> c.getNewsList("news", "sele", key("news"), user(), 1, 1, false, false)));
		final NewsList first = list.get(0);
		News news = (News) data(finished(NetRequestType.TYPE_NEWS,
				() -> c.getNews("news", "sele", key("news"), user(), "show", first.getNid(), false)));
		assertEquals(first.getTitle(), news.getTitle());
	}

	@Test
	public void addedCommentIsListed() {
		final CommentController c = new CommentController(d);
		final String text = "comment " + System.nanoTime();
		// The nanoTime suffix makes the text unique. The check on list.get(0) below also needs
		// article 1002's comments to come back newest first.
		finished(NetRequestType.TYPE_ADDCOMMENT,
				() -> c.addComment("comment", "sele", key("comment"), user(), 1002, "add", text, "android", 2, 0));
		List<Comment> list = (List<Comment>) data(finished(NetRequestType.TYPE_COMMENTLIST,
				() -> c.getCommentList("comment", "sele", key("comment"), user(), 1002, 1, false, false)));
		assertEquals(text, list.get(0).getContent());
	}

	@Test
	public void collectAddThenDelete() {
		final CollectController c = new CollectController(d);
		finished(NetRequestType.TYPE_ADDCOLLECT,
				() -> c.addCollect("collect", "sele", key("collect"), user(), "add", 3, 1, 1004));
		// collected asks the server for the member's collection after each change, so the add and
		// the delete are both checked against the server's answer and not just the callback.
		assertTrue(collected(c).contains("1004"));
		finished(NetRequestType.TYPE_DELCOLLECT,
				() -> c.delCollect("collect", "sele", key("collect"), user(), "dele", 3, 1, 1004));
		assertFalse(collected(c).contains("1004"));
	}

	@Test
	public void login() {
		final RegisterController c = new RegisterController(d);
		LoginInfo info = (LoginInfo) data(finished(NetRequestType.TYPE_RLOGIN,
				() -> c.login("register", "sele", key("register"), user(), "login", "zhangwei", "123456")));
		assertEquals("1", info.getMemberid());
	}

	/** Code 0 (refused key) and unknown codes are data errors; code 2 is finished with no data. */
	@Test
	public void resultCodes() {
		final NewsInfoController news = new NewsInfoController(d);
		assertEquals(CtrlRetCode.CTRLRET_ERR_DATA, failed(NetRequestType.TYPE_NEWSLIST,
				() -> news.getNewsList("news", "sele", "wrong key", user(), 1, 1, false, false)));
		final CommentController comments = new CommentController(d);
		// An empty comment text also ends in the error callback as CTRLRET_ERR_DATA.
		assertEquals(CtrlRetCode.CTRLRET_ERR_DATA, failed(NetRequestType.TYPE_ADDCOMMENT,
				() -> comments.addComment("comment", "sele", key("comment"), user(), 1002, "add", "", "android", 2, 0)));

		// A code-2 body goes straight into onHttpSuccess with no network involved. The delegate is
		// read right after the call, so the callback must run within it.
		int apiId = HttpURLAndAPIId.GETNEWSLIST.apiId;
		String body = "{\"result\":{\"code\":2,\"msg\":\"\"},\"data\":\"\"}";
		news.onHttpSuccess(apiId, HttpJsonParse.parseJson(apiId, body), body);
		assertEquals(NetRequestType.TYPE_NEWSLIST, d.type);
		assertEquals(CtrlRetCode.CTRLRET_NODATA, d.result.getRetCode());
		assertNull(d.result.getObj());
	}

	/** The refusals the screens tell apart arrive as finished, with their code. */
	@Test
	public void refusalCodesReachTheDelegate() {
		final RegisterController account = new RegisterController(d);
		// Here the controller result's own code is 1008. For getPassword and addCollect the
		// refusal code sits inside the MyResultInfo, which code unwraps.
		assertEquals(1008, finished(NetRequestType.TYPE_RLOGIN,
				() -> account.login("register", "sele", key("register"), user(), "login", "zhangwei", "wrong")).getRetCode());
		assertEquals(1007, code(finished(NetRequestType.TYPE_GETPASSWORD,
				() -> account.getPassword("register", "sele", key("register"), user(), "getpasswd", "zhangwei", "no mail"))));
		final CollectController collect = new CollectController(d);
		assertEquals(1038, code(finished(NetRequestType.TYPE_ADDCOLLECT,
				() -> collect.addCollect("collect", "sele", key("collect"), user(), "add", 1, 1, 999999))));
	}

	/** The conference's news list and a conference share answer under their own request types. */
	@Test
	public void conferenceNewsListAndShareReachTheDelegate() {
		final ConferenceController c = new ConferenceController(d);
		List<NewsList> news = (List<NewsList>) data(finished(NetRequestType.TYPE_CONNEWSLIST,
				() -> c.getConNewsList("news", "sele", key("news"), user(), 501, 1, false, false)));
		assertFalse(news.isEmpty());
		// Conference 501 has news and accepts the share with code 1, while the same share for
		// conference 999 ends in the error callback as a data error.
		assertEquals(1, code(finished(NetRequestType.TYPE_CONFERENCESHARE, () -> c.getConferenceShare("conference",
				"share", key("conference"), user(), "sign", 501, 1, "张伟", "星河互娱", "分享"))));
		assertEquals(CtrlRetCode.CTRLRET_ERR_DATA, failed(NetRequestType.TYPE_CONFERENCESHARE, () -> c.getConferenceShare(
				"conference", "share", key("conference"), user(), "sign", 999, 1, "张伟", "星河互娱", "分享")));
	}

	@Test
	public void unreachableServerIsANetError() throws IOException {
		// Port 0 makes the OS pick a free port. The socket is closed before the request, so
		// nothing listens there and the connection should fail.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String server = System.getProperty("obdenix.server");
		// The test relies on requests taking their base address from the obdenix.server property.
		System.setProperty("obdenix.server", "http://127.0.0.1:" + port);
		try {
			final NewsInfoController c = new NewsInfoController(d);
			assertEquals(CtrlRetCode.CTRLRET_ERR_NET, failed(NetRequestType.TYPE_NEWSLIST,
					() -> c.getNewsList("news", "sele", key("news"), user(), 1, 1, false, false)));
		} finally {
			System.setProperty("obdenix.server", server);
		}
	}

	private List<String> collected(final CollectController c) {
		List<Collect> list = (List<Collect>) data(finished(NetRequestType.TYPE_COLLECTLIST,
				() -> c.getCollectList("collect", "sele", key("collect"), user(), 1, 3, false, false)));
		List<String> ids = new ArrayList<String>();
		// A null list, meaning nothing is collected, gives an empty id list instead of throwing.
		for (int i = 0; list != null && i < list.size(); i++) {
			ids.add(list.get(i).getMid());
		}
		return ids;
	}

	/**
	 * The count is read before run, so an answer that reaches the delegate during run itself still
	 * counts.
	 */
	private void send(Runnable request) {
		final int before = d.calls;
		request.run();
		await("no answer reached the delegate", () -> d.calls > before);
	}

	private ControllerResult finished(NetRequestType type, Runnable request) {
		send(request);
		assertEquals(type, d.type);
		// A null result means the error callback ran last, and the message shows its code.
		assertNotNull("error " + d.error, d.result);
		return d.result;
	}

	private int failed(NetRequestType type, Runnable request) {
		send(request);
		assertEquals(type, d.type);
		assertNull(d.result);
		return d.error;
	}

	/**
	 * Both unwrappers cast getObj to MyResultInfo, so a result with a null object, such as a
	 * CTRLRET_NODATA one, throws NullPointerException here.
	 */
	private static Object data(ControllerResult r) {
		return ((MyResultInfo) r.getObj()).getResultObject();
	}

	private static int code(ControllerResult r) {
		return ((MyResultInfo) r.getObj()).getMyResult().getCode();
	}

	private static String key(String type) {
		return Constant.getCenterkey(type);
	}

	private static String user() {
		return SettingManager.getUser();
	}
}

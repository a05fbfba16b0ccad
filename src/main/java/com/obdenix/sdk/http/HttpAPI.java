/*
 * Each request method fixes one endpoint from HttpURLAndAPIId and passes its fields to post, which
 * builds the list with form and sends it URL-encoded. attest and upUsercenter go through upload
 * instead, which builds a multipart body. Both paths end in execute, which runs one request on a
 * new thread over the static pooled client shared by every instance. The reply then goes to
 * deliver, which parses it and posts the callback through this instance's main-looper Handler.
 * Nothing orders or cancels requests, so replies reach the callback in completion order, not call
 * order.
 */
package com.obdenix.sdk.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obdenix.sdk.http.datamodel.MyResultInfo;

/**
 * 网络接口：把各个请求发送到服务器，并把结果回调给控制器。
 * <p>
 * Every request is a form-encoded POST (multipart when it carries a file) to
 * &lt;server&gt;/&lt;HttpURLAndAPIId.url&gt;. The first four fields are always type, mod, centerkey
 * and user; the rest are named after HttpKey. The server address is the system property
 * obdenix.server (default http://127.0.0.1:8787); only plain http is supported.
 * <p>
 * Requests run on their own thread. The reply is parsed there with HttpJsonParse and handed to
 * the callback on the main thread: onHttpSuccess(apiId, parsed result, reply text) for any HTTP
 * 200 reply, onHttpError(apiId, HTTP_ERROR) when the server cannot be reached or answers another
 * status. The paging/refresh flags the controllers pass along only steer the screens and are not
 * sent.
 */
public class HttpAPI {

	/**
	 * Used both as the log tag and as the prefix of each request thread's name.
	 */
	private static final String TAG = "HttpAPI";

	/** 服务器地址的设置项（系统属性） */
	private static final String SERVER_PROPERTY = "obdenix.server";
	/** 默认服务器地址 */
	private static final String DEFAULT_SERVER = "http://127.0.0.1:8787";

	/** 连接和读取超时（毫秒） */
	private static final int TIMEOUT = 20000;

	/**
	 * Shared by every HttpAPI instance; created lazily by client() and kept for the life of the
	 * process.
	 */
	private static CloseableHttpClient sClient;

	/**
	 * deliver calls this for every reply without a null check, so a null callback fails on the
	 * main thread when the reply arrives.
	 */
	private HttpCallBackIF mCallBack;
	/**
	 * Bound to the main looper whatever thread builds the HttpAPI, so callbacks always run on the
	 * main thread.
	 */
	private Handler mHandler;

	public HttpAPI(HttpCallBackIF callback) {
		mCallBack = callback;
		mHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 服务器地址，不带末尾的"/"
	 */
	private static String getServer() {
		// Read again on every request, so a new property value applies from the next request on.
		String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
		// Strips every trailing slash, not just one: a value ending in "//" loses both. execute's
		// "/" + path then yields exactly one separator.
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server;
	}

	// ---------------------------------------------------------------- 档案馆

	public void getArchivesList(String type, String mod, String centerkey, String user, String typeid, int page,
			String keys, boolean isFirstLoad, boolean isLoadMore) {
		// Fields follow the four fixed ones in the order typeid, page, keys. page is sent as its
		// decimal text, for example 3 as "3".
		post(HttpURLAndAPIId.ARCHIVESLIST, type, mod, centerkey, user, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_PAGE, page, HttpKey.JSONKEY_KEYS, keys);
	}

	public void getArchivesList(String type, String mod, String centerkey, String user, String typeid, int page,
			String keys, boolean isFirstLoad, boolean isLoadMore, boolean isSearch) {
		// Forwards unchanged, so this overload sends the same request and reports under the same
		// ARCHIVESLIST id as the one it calls.
		getArchivesList(type, mod, centerkey, user, typeid, page, keys, isFirstLoad, isLoadMore);
	}

	public void getArchives(String type, String mod, String centerkey, String user, String ac, String typeid,
			int nid) {
		// nid is an int, but it travels as text like every other field.
		post(HttpURLAndAPIId.ARCHIVES, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_TYPEID,
				typeid, HttpKey.JSONKEY_NID, nid);
	}

	/** 按名称联想 */
	public void getName(String type, String mod, String centerkey, String user, String typeid, String keys) {
		// The reply comes back under GETNAME's id, separate from the archive list, so a screen can
		// handle suggestions apart from results.
		post(HttpURLAndAPIId.GETNAME, type, mod, centerkey, user, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_KEYS, keys);
	}

	/** 公司筛选：adrestype 1 办公地址 / 2 注册地址，business、yewu 为逗号分隔的编号 */
	public void getFilter(String type, String mod, String centerkey, String user, String typeid, String province,
			String city, String area, int adrestype, String business, String yewu, int page, boolean isSearch) {
		// adrestype and page are ints converted with String.valueOf. Comma lists in business and
		// yewu are sent as given, with no splitting or validation.
		post(HttpURLAndAPIId.GETFILTER, type, mod, centerkey, user, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_PROVINCE, province, HttpKey.JSONKEY_CITY, city, HttpKey.JSONKEY_AREA, area,
				HttpKey.JSONKEY_ADRESTYPE, adrestype, HttpKey.JSONKEY_BUSINESS, business, HttpKey.JSONKEY_YEWU,
				yewu, HttpKey.JSONKEY_PAGE, page);
	}

	// ---------------------------------------------------------------- 会议关注

	public void getAttentionList(String type, String mod, String centerkey, String user, int nid, int page,
			boolean isFirstLoad, boolean isLoadMore) {
		// Paging is by page number only; the screen tracks which page to ask for next.
		post(HttpURLAndAPIId.GETATTENTIONLIST, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid,
				HttpKey.JSONKEY_PAGE, page);
	}

	public void addAttention(String type, String mod, String centerkey, String user, String ac, int uid, int nid) {
		// Adding and removing use separate ids, so onHttpSuccess can tell which of the two
		// finished.
		post(HttpURLAndAPIId.ADDATTENTION, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID,
				uid, HttpKey.JSONKEY_NID, nid);
	}

	public void delAttention(String type, String mod, String centerkey, String user, String ac, int uid, int nid) {
		post(HttpURLAndAPIId.DELATTENTION, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID,
				uid, HttpKey.JSONKEY_NID, nid);
	}

	// ---------------------------------------------------------------- 认证状态

	public void getCertificate(String type, String mod, String centerkey, String user, int memberid) {
		// memberid is sent as a field named by HttpKey.JSONKEY_MEMBERID; there is no list paging
		// here.
		post(HttpURLAndAPIId.CERTIFICATE, type, mod, centerkey, user, HttpKey.JSONKEY_MEMBERID, memberid);
	}

	// ---------------------------------------------------------------- 收藏

	public void getCollectList(String type, String mod, String centerkey, String user, int page, int uid,
			boolean isFirstLoad, boolean isLoadMore) {
		// The page field is sent before uid, the reverse of most list calls; field order does not
		// change the form's meaning.
		post(HttpURLAndAPIId.COLLECTLIST, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page,
				HttpKey.JSONKEY_UID, uid);
	}

	/** typeid 1 = 新闻，nid 为被收藏对象的编号 */
	public void addCollect(String type, String mod, String centerkey, String user, String ac, int uid, int typeid,
			int nid) {
		// For a news item: typeid 1 and the article's nid, e.g. fields ac, uid, "1", "57" for
		// article 57.
		post(HttpURLAndAPIId.ADDCOLLECT, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID,
				uid, HttpKey.JSONKEY_TYPEID, typeid, HttpKey.JSONKEY_NID, nid);
	}

	public void delCollect(String type, String mod, String centerkey, String user, String ac, int uid, int typeid,
			int nid) {
		// Needs the same uid, typeid and nid as the matching addCollect to refer to the same
		// favourite.
		post(HttpURLAndAPIId.DELCOLLECT, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID,
				uid, HttpKey.JSONKEY_TYPEID, typeid, HttpKey.JSONKEY_NID, nid);
	}

	// ---------------------------------------------------------------- 新闻评论

	public void getCommentList(String type, String mod, String centerkey, String user, int newsid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// isRefresh and isLoadMore are dropped; two calls for the same page send identical bodies.
		post(HttpURLAndAPIId.GETCOMMENTLIST, type, mod, centerkey, user, HttpKey.JSONKEY_NEWSID, newsid,
				HttpKey.JSONKEY_PAGE, page);
	}

	public void getComReply(String type, String mod, String centerkey, String user, int newsid, String ac,
			int page, int commentid, boolean isRefresh, boolean isLoadMore) {
		// commentid picks the comment whose replies are paged; newsid is still sent with it.
		post(HttpURLAndAPIId.COMREPLY, type, mod, centerkey, user, HttpKey.JSONKEY_NEWSID, newsid,
				HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_PAGE, page, HttpKey.JSONKEY_COMMENTID, commentid);
	}

	public void getGoodPoint(String type, String mod, String centerkey, String user, int commentid, String ac,
			int memberid, int newsid) {
		// The like is sent with both the comment and its news id, plus the acting member.
		post(HttpURLAndAPIId.GETGOODPOINT, type, mod, centerkey, user, HttpKey.JSONKEY_COMMENTID, commentid,
				HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_NEWSID, newsid);
	}

	/** pid 为被回复评论的编号，0 表示直接评论新闻 */
	public void addComment(String type, String mod, String centerkey, String user, int newsid, String ac,
			String content, String fromid, int memberid, int pid) {
		// fromid is a String here while memberid and pid are ints; each reaches the form as text.
		// pid 0 sends "0".
		post(HttpURLAndAPIId.ADDCOMMENT, type, mod, centerkey, user, HttpKey.JSONKEY_NEWSID, newsid,
				HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_CONTENT, content, HttpKey.JSONKEY_FROMID, fromid,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_PID, pid);
	}

	// ---------------------------------------------------------------- 会议活动评论

	public void getCommentConferList(String type, String mod, String centerkey, String user, int nid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// Conference comments use their own ids, apart from the news comment ids above.
		post(HttpURLAndAPIId.GETCOMMONCONFERLIST, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid,
				HttpKey.JSONKEY_PAGE, page);
	}

	public void getCommentConfer(String type, String mod, String centerkey, String user, String ac, int nid,
			int pid, int page, boolean isRefresh, boolean isLoadMore) {
		// pid selects the comment thread inside conference nid; page pages its replies.
		post(HttpURLAndAPIId.GETCOMMONCONFER, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PID, pid, HttpKey.JSONKEY_PAGE, page);
	}

	public void addCommentConfer(String type, String mod, String centerkey, String user, String ac, int nid,
			String content, String fromid, int memberid, int pid) {
		// Field layout matches addComment, except nid names the conference instead of newsid.
		post(HttpURLAndAPIId.ADDCOMMONCONFER, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_CONTENT, content, HttpKey.JSONKEY_FROMID, fromid,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_PID, pid);
	}

	/** nid 为要删除的评论编号 */
	public void delCommentConfer(String type, String mod, String centerkey, String user, String ac, int uid,
			int nid) {
		// uid is sent along with the comment id, so the server receives both who asks and what to
		// delete.
		post(HttpURLAndAPIId.DELCOMMONCONFER, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_UID, uid, HttpKey.JSONKEY_NID, nid);
	}

	// ---------------------------------------------------------------- 会议

	/** sort 1 近期会展，2 往期会展 */
	public void getConferenceList(String type, String mod, String centerkey, String user, int page, int sort,
			boolean isRefresh, boolean isLoadMore) {
		// sort travels as "1" or "2"; the refresh and load-more flags are not part of the request.
		post(HttpURLAndAPIId.GETCONFERENCELIST, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page,
				HttpKey.JSONKEY_SORT, sort);
	}

	public void getConference(String type, String mod, String centerkey, String user, String ac, int nid) {
		// Single conference detail: ac and nid only.
		post(HttpURLAndAPIId.GETCONFERENCE, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid);
	}

	public void getConNotice(String type, String mod, String centerkey, String user, String ac, int nid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// The notice, activity, download, person and company lists below all send ac, nid and page
		// in that order, each under its own id.
		post(HttpURLAndAPIId.GETCONNOTICE, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE, page);
	}

	/** 会议分享 */
	public void getConferenceShare(String type, String mod, String centerkey, String user, String tripsign,
			int conferid, int uid, String myname, String companyname, String text) {
		// Strings such as myname and text are sent as given; a null one becomes an empty field.
		post(HttpURLAndAPIId.CONFERENCESHARE, type, mod, centerkey, user, HttpKey.JSONKEY_TRIPSIGN, tripsign,
				HttpKey.JSONKEY_CONFERID, conferid, HttpKey.JSONKEY_UID, uid, HttpKey.JSONKEY_MYNAME, myname,
				HttpKey.JSONKEY_COMPANYNAME, companyname, HttpKey.JSONKEY_TEXT, text);
	}

	public void getConActivity(String type, String mod, String centerkey, String user, String ac, int nid,
			int page, boolean isRefresh, boolean isLoadMore) {
		post(HttpURLAndAPIId.GETCONACTIVITY, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE, page);
	}

	/** nid 为活动编号 */
	public void getConInfoActivity(String type, String mod, String centerkey, String user, String ac, int nid) {
		// Same fields as getConference, but a different endpoint and callback id.
		post(HttpURLAndAPIId.GETCONINFOACTIVITY, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid);
	}

	public void getConDownload(String type, String mod, String centerkey, String user, String ac, int nid,
			int page, boolean isRefresh, boolean isLoadMore) {
		post(HttpURLAndAPIId.GETCONDOWNLOAD, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE, page);
	}

	public void getConPerson(String type, String mod, String centerkey, String user, String ac, int nid,
			int page, boolean isRefresh, boolean isLoadMore) {
		post(HttpURLAndAPIId.GETCONPERSON, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE, page);
	}

	public void getConCompany(String type, String mod, String centerkey, String user, String ac, int nid,
			int page, boolean isRefresh, boolean isLoadMore) {
		post(HttpURLAndAPIId.GETCONCOMPANY, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE, page);
	}

	public void getAboutConference(String type, String mod, String centerkey, String user, int nid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// No ac field here, unlike the conference lists above.
		post(HttpURLAndAPIId.GETABOUTCONFERENCE, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid,
				HttpKey.JSONKEY_PAGE, page);
	}

	public void getInteractive(String type, String mod, String centerkey, String user, int nid, int memberid,
			int page, boolean isRefresh, boolean isLoadMore) {
		// memberid goes with the conference nid, so the stream can be built for that member.
		post(HttpURLAndAPIId.GETINTERACTIVE, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_PAGE, page);
	}

	/**
	 * 会议新闻：与新闻列表同一接口（按会议筛选），结果以 GETNEWSLIST 回调，界面按新闻列表处理
	 */
	public void getConNewsList(String type, String mod, String centerkey, String user, int conferid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// conferid replaces typeid. Since getNewsList's overloads share this id, concurrent news
		// and conference-news requests cannot be told apart by id in the callback.
		post(HttpURLAndAPIId.GETNEWSLIST, type, mod, centerkey, user, HttpKey.JSONKEY_CONFERID, conferid,
				HttpKey.JSONKEY_PAGE, page);
	}

	// ---------------------------------------------------------------- 纠错

	public void errorReport(String type, String mod, String centerkey, String user, int nid, String ac,
			String content, String fromid, int memberid, int pid) {
		// Same field layout as addComment, keyed by nid, but sent to the error-report endpoint.
		post(HttpURLAndAPIId.ERRORREPORT, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_AC,
				ac, HttpKey.JSONKEY_CONTENT, content, HttpKey.JSONKEY_FROMID, fromid, HttpKey.JSONKEY_MEMBERID,
				memberid, HttpKey.JSONKEY_PID, pid);
	}

	// ---------------------------------------------------------------- 会议留言

	public void getGuestbook(String type, String mod, String centerkey, String user, int nid, int memberid,
			int page, boolean isRefresh, boolean isLoadMore) {
		// Guestbook paging sends nid, memberid and page, in that order.
		post(HttpURLAndAPIId.GETGUESTBOOK, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_PAGE, page);
	}

	public void addGuestbook(String type, String mod, String centerkey, String user, String ac, int nid,
			int memberid, String content) {
		// content is sent as UTF-8 form text, so non-ASCII messages arrive intact.
		post(HttpURLAndAPIId.ADDGUESTBOOK, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_NID,
				nid, HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_CONTENT, content);
	}

	public void delGuestbook(String type, String mod, String centerkey, String user, String ac, int gid,
			int memberid) {
		// Deletion is by guestbook entry gid plus the member, not by conference nid.
		post(HttpURLAndAPIId.DELGUESTBOOK, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_GID,
				gid, HttpKey.JSONKEY_MEMBERID, memberid);
	}

	// ---------------------------------------------------------------- 首页

	public void getHomeList(String type, String mod, String centerkey, String user, int page, boolean isRefresh,
			boolean isLoadMore) {
		// Both getHomeList overloads report under HOME; the second one only adds ver before page.
		post(HttpURLAndAPIId.HOME, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page);
	}

	public void getHomeList(String type, String mod, String centerkey, String user, String ver, int page,
			boolean isRefresh, boolean isLoadMore) {
		// ver is sent as the caller's String; null becomes an empty field.
		post(HttpURLAndAPIId.HOME, type, mod, centerkey, user, HttpKey.JSONKEY_VER, ver, HttpKey.JSONKEY_PAGE, page);
	}

	// ---------------------------------------------------------------- 第三方登录、实名认证

	public void login(String type, String mod, String centerkey, String user, String other, String otherid,
			String otherusername, String profileImage, String gender, String aboutMe) {
		// Third-party profile fields are sent as text; profileImage is a value here, not an
		// uploaded file.
		post(HttpURLAndAPIId.LOGIN, type, mod, centerkey, user, HttpKey.JSONKEY_OTHER, other, HttpKey.JSONKEY_OTHERID,
				otherid, HttpKey.JSONKEY_OTHERUSERNAME, otherusername, HttpKey.JSONKEY_PROFILEIMAGE, profileImage,
				HttpKey.JSONKEY_GENDER, gender, HttpKey.JSONKEY_ABOUTME, aboutMe);
	}

	/** 实名认证，file 为证件照片（上传字段 imgpic） */
	public void attest(String type, String mod, String centerkey, String user, String memberid, String truename,
			String duty, String companyname, String province, String city, String area, String address,
			String email, String phone, File file) {
		// Goes through upload, so the body is multipart even when no photo is attached. Every
		// field is a text part, and memberid is already a String here.
		upload(HttpURLAndAPIId.ATTEST, HttpKey.JSONKEY_IMGPIC, file, form(type, mod, centerkey, user,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_TRUENAME, truename, HttpKey.JSONKEY_DUTY, duty,
				HttpKey.JSONKEY_COMPANYNAME, companyname, HttpKey.JSONKEY_PROVINCE, province, HttpKey.JSONKEY_CITY,
				city, HttpKey.JSONKEY_AREA, area, HttpKey.JSONKEY_ADDRESS, address, HttpKey.JSONKEY_EMAIL, email,
				HttpKey.JSONKEY_PHONE, phone));
	}

	// ---------------------------------------------------------------- 私信

	public void getMessageList(String type, String mod, String centerkey, String user, int page, int uid,
			boolean isRefresh, boolean isLoadMore) {
		// The inbox list for uid, paged by page.
		post(HttpURLAndAPIId.MESSAGELIST, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page,
				HttpKey.JSONKEY_UID, uid);
	}

	/** 与 userid 的对话，uid 为自己 */
	public void getMessage(String type, String mod, String centerkey, String user, String ac, int uid, int userid,
			int page, boolean isRefresh, boolean isLoadMore) {
		// ac, uid, userid, page order; the flags are again left out of the request.
		post(HttpURLAndAPIId.MESSAGE, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_USERID, userid, HttpKey.JSONKEY_PAGE, page);
	}

	/** userid 为发信人，uid 为收信人，typeid 为 message（私信）或 meeting（会面邀请） */
	public void addMessage(String type, String mod, String centerkey, String user, String ac, int userid, int uid,
			String typeid, String content) {
		// typeid is a String here and is sent as given, e.g. "message" or "meeting".
		post(HttpURLAndAPIId.ADDMESSAGE, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_USERID, userid, HttpKey.JSONKEY_UID, uid, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_CONTENT, content);
	}

	/** 把 userid 发给 uid 的私信标为已读 */
	public void upMessage(String type, String mod, String centerkey, String user, String ac, int uid, int userid) {
		// The direction matters: the arguments uid and userid are not interchangeable.
		post(HttpURLAndAPIId.UPMESSAGE, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_USERID, userid);
	}

	// ---------------------------------------------------------------- 周边导航

	public void getNavigationList(String type, String mod, String centerkey, String user, int daohangid,
			int typeid) {
		// Both ids are ints sent as decimal text.
		post(HttpURLAndAPIId.GETNAVIGATION, type, mod, centerkey, user, HttpKey.JSONKEY_DAOHANGID, daohangid,
				HttpKey.JSONKEY_TYPEID, typeid);
	}

	// ---------------------------------------------------------------- 新闻、专题

	public void getNewsList(String type, String mod, String centerkey, String user, String typeid, int page,
			String keys, boolean isRefresh, boolean isLoadMore, boolean isSearch) {
		// The three getNewsList overloads and getConNewsList all report as GETNEWSLIST. The String
		// typeid and the int typeid both reach the form as the same text, e.g. 5 and "5".
		post(HttpURLAndAPIId.GETNEWSLIST, type, mod, centerkey, user, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_PAGE, page, HttpKey.JSONKEY_KEYS, keys);
	}

	/** 新闻搜索：ac 为 "searchd"，keys 为搜索词 */
	public void getNewsList(String type, String mod, String centerkey, String user, String ac, String keys) {
		// No page field: the search sends only ac and keys after the four fixed ones.
		post(HttpURLAndAPIId.GETNEWSLIST, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_KEYS,
				keys);
	}

	public void getNewsList(String type, String mod, String centerkey, String user, int typeid, int page,
			boolean isRefresh, boolean isLoadMore) {
		post(HttpURLAndAPIId.GETNEWSLIST, type, mod, centerkey, user, HttpKey.JSONKEY_TYPEID, typeid,
				HttpKey.JSONKEY_PAGE, page);
	}

	public void getTopicList(String type, String mod, String centerkey, String user, int page, boolean isRefresh,
			boolean isLoadMore) {
		// Topic list paging by page only.
		post(HttpURLAndAPIId.TOPICLIST, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page);
	}

	public void getNews(String type, String mod, String centerkey, String user, String ac, int nid,
			boolean isRefresh) {
		// isRefresh is not sent; a refresh re-sends the same request.
		post(HttpURLAndAPIId.GETNEWS, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_NID, nid);
	}

	public void getTopic(String type, String mod, String centerkey, String user, int page, String ac, int nid,
			boolean isRefresh, boolean isLoadMore) {
		// Here page precedes ac and nid; the topic's article list pages with it.
		post(HttpURLAndAPIId.TOPIC, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_NID, nid);
	}

	/** 新闻的评论数和 uid 的收藏状态 */
	public void getInfo(String type, String mod, String centerkey, String user, String ac, int uid, int nid) {
		// One request returns both values under INFO's id.
		post(HttpURLAndAPIId.INFO, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_NID, nid);
	}

	// ---------------------------------------------------------------- 离线下载

	/** 分类 catid 中编号大于 biggestId 的新闻 */
	public void getOffline(String type, String mod, String centerkey, String user, int catid, int biggestId) {
		// For incremental download the caller passes the largest id it already holds, e.g. 120 to
		// get only ids above 120.
		post(HttpURLAndAPIId.GETOFFLINELIST, type, mod, centerkey, user, HttpKey.JSONKEY_CATID, catid,
				HttpKey.JSONKEY_BIGGESTID, biggestId);
	}

	// ---------------------------------------------------------------- 推送

	/** 登记 uid 的推送通道数据 */
	public void addPush(String type, String mod, String centerkey, String user, int uid, String Cdata) {
		// The same id is used whether or not the screen waits; a callback still fires on the main
		// thread.
		post(HttpURLAndAPIId.ADDPUSH, type, mod, centerkey, user, HttpKey.JSONKEY_UID, uid, HttpKey.JSONKEY_CDATA,
				Cdata);
	}

	// ---------------------------------------------------------------- 注册、登录、密码

	/** 按设备号自动注册（同一设备号得到同一账号） */
	public void autoRegister(String type, String mod, String centerkey, String user, String ac, String typeid,
			String signid) {
		// signid carries the device number that the server keys the account on.
		post(HttpURLAndAPIId.AUTOREGISTER, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_TYPEID, typeid, HttpKey.JSONKEY_SIGNID, signid);
	}

	public void manualRegister(String type, String mod, String centerkey, String user, String ac, String typeid,
			String username, String password, String password2, String email) {
		// password and password2 are both sent as typed; no local comparison happens here.
		post(HttpURLAndAPIId.MANUALREGISTER, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_TYPEID, typeid, HttpKey.JSONKEY_USERNAME, username, HttpKey.JSONKEY_PASSWORD,
				password, HttpKey.JSONKEY_PASSWORD2, password2, HttpKey.JSONKEY_EMAIL, email);
	}

	public void getPassword(String type, String mod, String centerkey, String user, String ac, String username,
			String email) {
		// Sends username and email only, with no password field.
		post(HttpURLAndAPIId.GETPASSWORD, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_USERNAME, username, HttpKey.JSONKEY_EMAIL, email);
	}

	/** 把设备号 signid 的账号绑定到用户名 */
	public void linkAccount(String type, String mod, String centerkey, String user, String ac, String username,
			String password, String password2, String signid, String email) {
		// Carries the same password pair as manualRegister, plus the signid being linked.
		post(HttpURLAndAPIId.LINKACCOUNT, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac,
				HttpKey.JSONKEY_USERNAME, username, HttpKey.JSONKEY_PASSWORD, password, HttpKey.JSONKEY_PASSWORD2,
				password2, HttpKey.JSONKEY_SIGNID, signid, HttpKey.JSONKEY_EMAIL, email);
	}

	/** 用户名、密码登录 */
	public void rlogin(String type, String mod, String centerkey, String user, String ac, String username,
			String password) {
		// The credentials go as plain form fields over the plain-http connection the client
		// supports.
		post(HttpURLAndAPIId.RLOGIN, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_USERNAME,
				username, HttpKey.JSONKEY_PASSWORD, password);
	}

	public void modfPasswd(String type, String mod, String centerkey, String user, String ac, int uid,
			String oldpassword, String password, String password2, String userkey) {
		// userkey is sent after the password fields.
		post(HttpURLAndAPIId.MODFPASSWD, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_OLDPASSWORD, oldpassword, HttpKey.JSONKEY_PASSWORD, password,
				HttpKey.JSONKEY_PASSWORD2, password2, HttpKey.JSONKEY_USERKEY, userkey);
	}

	// ---------------------------------------------------------------- 签到

	public void getSignList(String type, String mod, String centerkey, String user, int nid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// Sign-in list paging for conference nid.
		post(HttpURLAndAPIId.GETSIGNLIST, type, mod, centerkey, user, HttpKey.JSONKEY_NID, nid, HttpKey.JSONKEY_PAGE,
				page);
	}

	public void addSign(String type, String mod, String centerkey, String user, String ac, int uid, int nid) {
		post(HttpURLAndAPIId.ADDSIGN, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_NID, nid);
	}

	// ---------------------------------------------------------------- 开服趋势

	public void getTrend(String type, String mod, String centerkey, String user, String timetype, String times,
			String seletype, String name) {
		// All four trend parameters are Strings, sent without parsing or validation.
		post(HttpURLAndAPIId.GETTREND, type, mod, centerkey, user, HttpKey.JSONKEY_TIMETYPE, timetype,
				HttpKey.JSONKEY_TIMES, times, HttpKey.JSONKEY_SELETYPE, seletype, HttpKey.JSONKEY_NAME, name);
	}

	public void getContrastGame(String type, String mod, String centerkey, String user, String timetype,
			String times, String platename, String gamename) {
		// platename and gamename select the pair to contrast for the given time range.
		post(HttpURLAndAPIId.GETCONTRASTGAME, type, mod, centerkey, user, HttpKey.JSONKEY_TIMETYPE, timetype,
				HttpKey.JSONKEY_TIMES, times, HttpKey.JSONKEY_PLATENAME, platename, HttpKey.JSONKEY_GAMENAME,
				gamename);
	}

	public void getAnalysis(String type, String mod, String centerkey, String user, String timetype, String times,
			String name) {
		// Same time fields as getTrend, without seletype.
		post(HttpURLAndAPIId.GETANALYSIS, type, mod, centerkey, user, HttpKey.JSONKEY_TIMETYPE, timetype,
				HttpKey.JSONKEY_TIMES, times, HttpKey.JSONKEY_NAME, name);
	}

	// ---------------------------------------------------------------- 用户中心

	public void getUsercenter(String type, String mod, String centerkey, String user, int memberid) {
		// Only memberid follows the fixed fields.
		post(HttpURLAndAPIId.GETUSERINFO, type, mod, centerkey, user, HttpKey.JSONKEY_MEMBERID, memberid);
	}

	/** 修改资料，file 为新头像（上传字段 headpic），为null时不修改头像 */
	public void upUsercenter(String type, String mod, String centerkey, String user, int memberid, String ac,
			String truename, String nickname, String duty, String companyname, String province, String city,
			String area, String address, String email, String phone, String introduction, File file) {
		// Sent through upload, so it is multipart even without a new picture. memberid is an int
		// here, while attest takes it as a String; both reach the form as text.
		upload(HttpURLAndAPIId.UPUSERINFO, HttpKey.JSONKEY_HEADPIC, file, form(type, mod, centerkey, user,
				HttpKey.JSONKEY_MEMBERID, memberid, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_TRUENAME, truename,
				HttpKey.JSONKEY_NICKNAME, nickname, HttpKey.JSONKEY_DUTY, duty, HttpKey.JSONKEY_COMPANYNAME,
				companyname, HttpKey.JSONKEY_PROVINCE, province, HttpKey.JSONKEY_CITY, city, HttpKey.JSONKEY_AREA,
				area, HttpKey.JSONKEY_ADDRESS, address, HttpKey.JSONKEY_EMAIL, email, HttpKey.JSONKEY_PHONE, phone,
				HttpKey.JSONKEY_INTRODUCTION, introduction));
	}

	// ---------------------------------------------------------------- 版本

	public void getVersion(String type, String mod, String centerkey, String user) {
		// Only the four fixed fields are sent.
		post(HttpURLAndAPIId.GETVERSION, type, mod, centerkey, user);
	}

	// ---------------------------------------------------------------- 拜访

	public void getVistList(String type, String mod, String centerkey, String user, int page, int uid,
			boolean isRefresh, boolean isLoadMore) {
		// Visit list, paged for uid.
		post(HttpURLAndAPIId.VISTLIST, type, mod, centerkey, user, HttpKey.JSONKEY_PAGE, page, HttpKey.JSONKEY_UID,
				uid);
	}

	/** 拜访公司时 companyid 为公司编号、vuid 为0；拜访个人时 companyid 为-1、vuid 为会员编号 */
	public void addVist(String type, String mod, String centerkey, String user, String ac, int uid, int companyid,
			int vuid) {
		// The two cases are told apart only by companyid and vuid, e.g. company 8 sends companyid
		// "8", vuid "0".
		post(HttpURLAndAPIId.ADDVIST, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_COMPANYID, companyid, HttpKey.JSONKEY_VUID, vuid);
	}

	public void delVist(String type, String mod, String centerkey, String user, String ac, int uid, int companyid,
			int vuid) {
		// Must carry the same uid, companyid and vuid pair as the visit being removed.
		post(HttpURLAndAPIId.DELVIST, type, mod, centerkey, user, HttpKey.JSONKEY_AC, ac, HttpKey.JSONKEY_UID, uid,
				HttpKey.JSONKEY_COMPANYID, companyid, HttpKey.JSONKEY_VUID, vuid);
	}

	// ---------------------------------------------------------------- 发送

	/**
	 * 组装表单：先是 type、mod、centerkey、user，然后是成对的字段名和值（null 作为空串）
	 */
	private static List<NameValuePair> form(String type, String mod, String centerkey, String user,
			Object... keyValues) {
		// The list keeps insertion order and allows repeated names; a field listed twice is sent
		// twice.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(HttpKey.JSONKEY_TYPE, type));
		params.add(new BasicNameValuePair(HttpKey.JSONKEY_MOD, mod));
		params.add(new BasicNameValuePair(HttpKey.JSONKEY_CENTERKEY, centerkey));
		params.add(new BasicNameValuePair(HttpKey.JSONKEY_USER, user));
		// Reads keyValues as pairs; an odd trailing key with no value is dropped, e.g. (k1, v1,
		// k2) sends only k1.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			Object value = keyValues[i + 1];
			// Keys must be Strings or the cast throws; values use String.valueOf, so 0 becomes "0"
			// and true becomes "true".
			params.add(new BasicNameValuePair((String) keyValues[i], value == null ? "" : String.valueOf(value)));
		}
		return params;
	}

	private void post(HttpURLAndAPIId api, String type, String mod, String centerkey, String user,
			Object... keyValues) {
		// apiId routes the callback, and url becomes the path after the server address.
		send(api.apiId, api.url, form(type, mod, centerkey, user, keyValues));
	}

	private void send(int apiId, String path, List<NameValuePair> params) {
		// Encodes as UTF-8, so Chinese field values survive the form encoding.
		execute(apiId, path, new UrlEncodedFormEntity(params, Consts.UTF_8));
	}

	/**
	 * multipart 表单，file 为null或不存在时不带文件
	 */
	private void upload(HttpURLAndAPIId api, String fileKey, File file, List<NameValuePair> params) {
		// Text parts are declared text/plain in UTF-8, so non-ASCII values are not mangled.
		ContentType text = ContentType.create("text/plain", Consts.UTF_8);
		// Browser-compatible mode writes part headers the way browser forms do, with a UTF-8
		// charset for names.
		MultipartEntityBuilder builder = MultipartEntityBuilder.create()
				.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(Consts.UTF_8);
		for (NameValuePair pair : params) {
			// Every field, including type, mod, centerkey and user, becomes its own text part
			// ahead of the file.
			builder.addTextBody(pair.getName(), pair.getValue(), text);
		}
		// A null file, a missing path or a directory adds no file part; the text fields are still
		// sent.
		if (file != null && file.isFile()) {
			// The part carries the file's own name and a generic binary content type.
			builder.addBinaryBody(fileKey, file, ContentType.DEFAULT_BINARY, file.getName());
		}
		execute(api.apiId, api.url, builder.build());
	}

	private void execute(final int apiId, final String path, final HttpEntity entity) {
		// A new thread per request, with no queue here; concurrency is limited only by the pool's
		// per-route connection cap.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Stays null on any failure path, which deliver turns into onHttpError.
				String body = null;
				try {
					// The address is rebuilt for every request from getServer, so a changed
					// property applies at once.
					HttpPost post = new HttpPost(getServer() + "/" + path);
					// The socket timeout limits each wait for data, not the whole transfer, so a
					// slow but steady reply can take longer than 20 seconds.
					post.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT).setSocketTimeout(TIMEOUT)
							.build());
					post.setEntity(entity);
					CloseableHttpResponse response = client().execute(post);
					try {
						int status = response.getStatusLine().getStatusCode();
						// Only status 200 is success; any other code, even another 2xx, is
						// reported as an error.
						if (status == 200) {
							// UTF-8 is used when the reply declares no charset.
							body = EntityUtils.toString(response.getEntity(), "UTF-8");
						} else {
							Log.e(TAG, path + " -> HTTP " + status);
							// Drains the unused body so the connection can go back to the pool.
							EntityUtils.consume(response.getEntity());
						}
					} finally {
						// Closing in finally releases the connection even if reading the body
						// throws.
						response.close();
					}
				} catch (Exception e) {
					// Failures are only logged; the callback learns nothing of the cause.
					Log.e(TAG, path + " failed: " + e);
				}
				// Runs on the worker thread after the connection is released, whether or not the
				// request succeeded.
				deliver(apiId, body);
			}
		}, TAG + "-" + path).start();
	}

	/**
	 * 解析返回数据，在主线程回调
	 */
	private void deliver(final int apiId, final String body) {
		// Parsing happens on the worker thread, so large replies do not block the main thread.
		final MyResultInfo result = body == null ? null : HttpJsonParse.parseJson(apiId, body);
		// The Runnable goes to the main-looper queue; callbacks of different requests arrive in
		// finish order.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (body == null) {
					// Only the api id and HTTP_ERROR are passed on, not the status code or the
					// exception.
					mCallBack.onHttpError(apiId, HttpCallBackIF.HTTP_ERROR);
				} else {
					// The raw reply text goes along with the parsed result, so a screen can keep
					// or re-read it.
					mCallBack.onHttpSuccess(apiId, result, body);
				}
			}
		});
	}

	/**
	 * 共用的连接池。只注册 http：httpclient 的 SSL 套接字工厂与系统自带的旧版 org.apache.http
	 * 类冲突（初始化时 NoSuchFieldError），不能在这里使用。
	 */
	private static synchronized CloseableHttpClient client() {
		// Synchronized lazy creation: concurrent first requests still share one client.
		if (sClient == null) {
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			// At most 8 open connections to the server; further requests wait for one to be freed.
			manager.setDefaultMaxPerRoute(8);
			// Built once and never closed here, so the pool lives for the whole process.
			sClient = HttpClients.custom().setConnectionManager(manager).build();
		}
		return sClient;
	}
}

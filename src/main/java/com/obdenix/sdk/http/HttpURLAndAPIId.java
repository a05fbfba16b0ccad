/*
 * Each constant ties a numeric apiId and a relative request path to the name of the parser for
 * that reply. The static lookup turns an apiId back into that parser name. It scans the constants
 * in declaration order and returns the first match. Several entries share one parser name, so a
 * parser name alone cannot identify the request; the apiId can.
 */
package com.obdenix.sdk.http;

/**
 * 接口列表：每个接口的编号、请求路径（相对服务器地址）和解析其返回数据的HttpJsonParse方法名。
 * Every request of HttpAPI has one entry here. Controllers tell replies apart by apiId, and
 * HttpJsonParse.parseJson finds the parser by name through findParseMethodNameByApiId.
 */
public enum HttpURLAndAPIId {

	// 档案馆
	ARCHIVESLIST(1, "archives/list", "parseArchivesListJson"),
	/**
	 * Ids run from 1 to 68 in declaration order with no repeats. Because the lookup returns the
	 * first match, a duplicated id on a later constant would never be reached.
	 */
	ARCHIVES(2, "archives/show", "parseArchivesJson"),
	GETNAME(3, "archives/name", "parseNameJson"),
	GETFILTER(4, "archives/filter", "parseFilterJson"),
	// 关注
	GETATTENTIONLIST(5, "attention/list", "parseAttentionListJson"),
	ADDATTENTION(6, "attention/add", "parseAddAttentionJson"),
	/**
	 * The url string is exposed as written, including the "dele" segment. Changing the text
	 * changes the path that is sent.
	 */
	DELATTENTION(7, "attention/dele", "parseDelAttentionJson"),
	// 认证状态
	CERTIFICATE(8, "certificate", "parseCertificateJson"),
	// 收藏
	COLLECTLIST(9, "collect/list", "parseCollectListJson"),
	ADDCOLLECT(10, "collect/add", "parseAddCollectJson"),
	DELCOLLECT(11, "collect/dele", "parseDelCollectJson"),
	// 新闻评论
	GETCOMMENTLIST(12, "comment/list", "parseCommentListJson"),
	COMREPLY(13, "comment/reply", "parseComreplyJson"),
	GETGOODPOINT(14, "comment/goodpoint", "parseGoodPointJson"),
	ADDCOMMENT(15, "comment/add", "parseAddCommentJson"),
	// 会议活动评论
	GETCOMMONCONFERLIST(16, "commonconfer/list", "parseCommonconferListJson"),
	GETCOMMONCONFER(17, "commonconfer/show", "parseCommonconferJson"),
	ADDCOMMONCONFER(18, "commonconfer/add", "parseAddCommonconferJson"),
	DELCOMMONCONFER(19, "commonconfer/dele", "parseDelCommonconferJson"),
	// 会议
	GETCONFERENCELIST(20, "conference/list", "parseConferenceListJson"),
	GETCONFERENCE(21, "conference/show", "parseConferenceJson"),
	GETCONNOTICE(22, "conference/notice", "parseNoticeJson"),
	GETCONACTIVITY(23, "conference/activity", "parseActivityJson"),
	GETCONINFOACTIVITY(24, "conference/activitycon", "parseConActivityJson"),
	GETCONDOWNLOAD(25, "conference/file", "parseDownloadJson"),
	GETCONPERSON(26, "conference/renwu", "parsePersonJson"),
	GETCONCOMPANY(27, "conference/enterprise", "parseCompanyJson"),
	GETABOUTCONFERENCE(28, "conference/relation", "parseAboutConferenceJson"),
	GETINTERACTIVE(29, "conference/plaza", "parseInteractiveJson"),
	// 纠错
	ERRORREPORT(30, "errorreport", "parseErrorReportJson"),
	// 留言
	GETGUESTBOOK(31, "guestbook/list", "parseGuestbookJson"),
	ADDGUESTBOOK(32, "guestbook/add", "parseAddGuestbookJson"),
	DELGUESTBOOK(33, "guestbook/dele", "parseDelGuestbookJson"),
	// 首页
	HOME(34, "home", "parseHomeJson"),
	// 第三方登录、实名认证
	LOGIN(35, "login/other", "parseLoginJson"),
	ATTEST(36, "login/attest", "parseAttestJson"),
	// 私信
	MESSAGELIST(37, "message/list", "parseMessageListJson"),
	MESSAGE(38, "message/show", "parseMessageJson"),
	ADDMESSAGE(39, "message/add", "parseAddMessageJson"),
	UPMESSAGE(40, "message/modf", "parseUpMessageJson"),
	DELMESSAGE(41, "message/dele", "parseDelMessageJson"),
	// 周边导航
	GETNAVIGATION(42, "navigation", "parseNavigationJson"),
	// 新闻、专题
	GETNEWSLIST(43, "news/list", "parseNewsListJson"),
	GETNEWS(44, "news/show", "parseNewsJson"),
	INFO(45, "news/info", "parseInfoJson"),
	TOPICLIST(46, "topic/list", "parseTopicListJson"),
	TOPIC(47, "topic/show", "parseTopicJson"),
	// 离线下载
	GETOFFLINELIST(48, "offline", "parseOfflineListJson"),
	// 推送
	ADDPUSH(49, "push/add", "parsePushJson"),
	// 注册、登录、密码；绑定账号的返回与注册相同（登录信息）
	AUTOREGISTER(50, "register/auto", "parseRegisterJson"),
	/**
	 * AUTOREGISTER, MANUALREGISTER, LINKACCOUNT and RLOGIN all map to parseRegisterJson. Their
	 * replies are parsed the same way, and only apiId tells them apart.
	 */
	MANUALREGISTER(51, "register/manual", "parseRegisterJson"),
	GETPASSWORD(52, "register/getpasswd", "parsePasswordJson"),
	LINKACCOUNT(53, "register/linkaccount", "parseRegisterJson"),
	RLOGIN(54, "register/login", "parseRegisterJson"),
	/**
	 * The lowercase "m" in this parser name is kept as written. The lookup returns the string
	 * unchanged, so it must match the parser's name exactly, case included.
	 */
	MODFPASSWD(55, "register/modfpasswd", "parsemodfPasswordJson"),
	// 签到
	GETSIGNLIST(56, "sign/list", "parseSignJson"),
	ADDSIGN(57, "sign/add", "parseAddSignJson"),
	DELSIGN(58, "sign/dele", "parseDelSignJson"),
	// 开服趋势
	GETTREND(59, "trend", "parseGetTrendJson"),
	GETCONTRASTGAME(60, "trend/contrastgame", "parseGetContrastGameJson"),
	GETANALYSIS(61, "trend/analysis", "parseGetAnalysisJson"),
	// 用户中心
	GETUSERINFO(62, "usercenter/show", "parseUserInfoJson"),
	UPUSERINFO(63, "usercenter/update", "parseUpUserInfoJson"),
	// 版本
	GETVERSION(64, "version", "parseVersionJson"),
	// 拜访
	VISTLIST(65, "vist/list", "parseVistListJson"),
	ADDVIST(66, "vist/add", "parseAddVistJson"),
	DELVIST(67, "vist/dele", "parseDelVistJson"),

	// 会议分享：只有状态，与参会登记同样解析
	CONFERENCESHARE(68, "conference/share", "parseAddSignJson");

	/** 接口编号 */
	public final int apiId;
	/** 请求路径，拼在服务器地址之后 */
	public final String url;
	/** 解析返回数据的方法名 */
	private final String parseMethodName;

	/**
	 * Values are stored as given, with no checks. Uniqueness of apiId depends only on the
	 * constants declared above.
	 */
	private HttpURLAndAPIId(int apiId, String url, String parseMethodName) {
		this.apiId = apiId;
		this.url = url;
		this.parseMethodName = parseMethodName;
	}

	/**
	 * 根据接口编号取得解析方法名，编号未知时返回null
	 */
	public static String findParseMethodNameByApiId(int apiId) {
		// values() builds a fresh array on every call, and the scan is linear. For example, apiId
		// 55 compares 55 entries before reaching MODFPASSWD and returning "parsemodfPasswordJson".
		for (HttpURLAndAPIId api : values()) {
			if (api.apiId == apiId) {
				return api.parseMethodName;
			}
		}
		// Any id with no constant, such as 0 or 69, falls through to here. The caller must handle
		// the null rather than treat it as a method name.
		return null;
	}
}

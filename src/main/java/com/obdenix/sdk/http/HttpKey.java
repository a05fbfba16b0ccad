/*
 * Holds the JSON key names of the http package as string constants and contains no logic. Each
 * value is the exact key text, so case, underscores and spelling must match the JSON character for
 * character. Every field is a public static final String set from a literal, so Java inlines the
 * value into each referencing class at compile time, and changing a value requires recompiling
 * those classes. Some constants share one string, such as JSONKEY_ID and JSONKEY_SHAREID, which
 * both hold "id". Others differ from a neighbour by only one letter or by case, and each such
 * spelling is a separate key.
 */
package com.obdenix.sdk.http;

/**
 * 通信中用到的静态变量
 * 
 */
public class HttpKey {
	/**
	 * 返回代码
	 */
	public static final String JSONKEY_CODE = "code";

	/**
	 * 请求标示
	 */
	public static final String JSONKEY_MOD = "mod";

	/**
	 * 账号
	 */
	public static final String JSONKEY_USERNAME = "username";

	/**
	 * 区域
	 */
	public static final String JSONKEY_AREA = "area";

	/**
	 * 平台
	 */
	public static final String JSONKEY_MODE = "mode";

	/**
	 * 密码
	 */
	public static final String JSONKEY_PASSWORD = "password";

	/**
	 * 验证码
	 */
	public static final String JSONKEY_AC = "ac";

	/**
	 * 客服端版本号
	 */
	public static final String JSONKEY_VER = "ver";

	/**
	 * 接口返回数据
	 */
	public static final String JSONKEY_DATA = "data";

	/**
	 * 用户信息
	 */
	public static final String JSONKEY_USERKEY = "userkey";

	/**
	 * 公共信息
	 */
	public static final String JSONKEY_MYDATA = "mydata";

	/**
	 * 游戏数目
	 */
	public static final String JSONKEY_GAMECOUNT = "gamecount";

	/**
	 * 登录次数
	 */
	public static final String JSONKEY_LOGINCOUNT = "logincount";

	/**
	 * 上次登录时间
	 */
	public static final String JSONKEY_PRELOGINTIME = "prelogintime";

	/**
	 * 上次登录IP
	 */
	public static final String JSONKEY_PRELOGINIP = "preloginip";

	/**
	 * 当前登录时间
	 */
	public static final String JSONKEY_NOWLOGINTIME = "nowlogintime";

	/**
	 * 当前登录IP
	 */
	public static final String JSONKEY_NOWLOGINIP = "nowloginip";

	/**
	 * 游戏级别
	 */
	public static final String JSONKEY_STAR = "star";

	/**
	 * 游戏信息
	 */
	public static final String JSONKEY_GAME = "BestGame";

	/**
	 * Id
	 */
	public static final String JSONKEY_ID = "id";

	/**
	 * 游戏GID
	 */
	public static final String JSONKEY_GID = "gid";

	/**
	 * 游戏名称
	 */
	public static final String JSONKEY_GAMENAME = "gamename";

	/**
	 * 游戏地址
	 */
	public static final String JSONKEY_URL = "url";

	/**
	 * 游戏图片
	 */
	public static final String JSONKEY_IMGPIC = "imgpic";

	/**
	 * 游戏级别
	 */
	public static final String JSONKEY_RESTAR = "restar";

	/**
	 * 服务器时间
	 */
	public static final String JSONKEY_SERVERTIME = "servertime";

	/**
	 * 服务器
	 */
	public static final String JSONKEY_SERVERGAMEALL = "servergameall";

	/**
	 * 服务器名
	 */
	public static final String JSONKEY_SERVERNAME = "servername";

	/**
	 * 服务器别名
	 */
	public static final String JSONKEY_NICHNAME = "nichname";

	/**
	 * 图片时间戳
	 */
	public static final String JSONKEY_KEYS = "keys";

	/**
	 * 服务器信息
	 */
	public static final String JSONKEY_SERVERLIST = "serverlist";

	/**
	 * 该服务器玩该游戏人数
	 */
	public static final String JSONKEY_THISSERVERCOUNT = "this_servercount";

	/**
	 * 服务器总积分
	 */
	public static final String JSONKEY_AVG = "avg";

	/**
	 * 服务器地址
	 */
	public static final String JSONKEY_GAMESERVER = "gameserver";

	/**
	 * 平台地址
	 */
	public static final String JSONKEY_PLATESERVER = "plateserver";

	/**
	 * 工会
	 */
	public static final String JSONKEY_COMPANY = "company";

	/**
	 * 公会名称
	 */
	public static final String JSONKEY_OPERNAME = "opername";
	
	/**
	 * 近10天服务器
	 */
	public static final String JSONKEY_SERVER10DAYS = "server10days";

	/**
	 * 同服游戏人数
	 */
	public static final String JSONKEY_SERVERCOUNT = "servercount";

	/**
	 * 近30天服务器数
	 */
	public static final String JSONKEY_SERVERCOUNT30 = "servercount30";

	/**
	 * 服务器次数
	 */
	public static final String JSONKEY_SERVERNUM = "servernum";

	/**
	 * 平台名称
	 */
	public static final String JSONKEY_PLATENAME = "platename";

	/**
	 * 平台信息
	 */
	public static final String JSONKEY_PLATE = "BestPlate";

	/**
	 * 应用部件信息（公众）
	 */
	public static final String JSONKEY_PUBLICCOM = "PublicCom";

	/**
	 * 年金/积分
	 */
	public static final String JSONKEY_BATTLE = "battle";

	/**
	 * 基本信息
	 */
	public static final String JSONKEY_MSG = "msg";

	/**
	 * 最新公告
	 */
	public static final String JSONKEY_NEWSLIST = "newslist";

	/**
	 * 服务器账号的用户名
	 */
	public static final String JSONKEY_UNAME = "uname";

	/*************************************************************************
	 * IM服Json
	 ***********************************************/
	/**
	 * 用户id
	 */
	public static final String JSONKEY_UID = "uid";

	/**
	 * 登录码
	 */
	public static final String JSONKEY_TOKEN = "token";

	/**
	 * 返回的结果
	 */
	public static final String JSONKEY_RESULT = "result";

	/*************************************************************************
	 * 自动注册Json
	 ***********************************************/
	/**
	 * 确认密码
	 */
	public static final String JSONKEY_PASSWORD2 = "password2";

	/*************************************************************************
	 * 手动注册Json
	 ***********************************************/
	/**
	 * 昵称
	 */
	public static final String JSONKEY_NICKNAME = "nickname";

	/**
	 * 性别
	 */
	public static final String JSONKEY_GENDER = "gender";

	/**
	 * 真实姓名
	 */
	public static final String JSONKEY_TRUENAME = "truename";

	/**
	 * 省份
	 */
	public static final String JSONKEY_REGPROVINCE = "regprovince";

	/**
	 * 市
	 */
	public static final String JSONKEY_REGCITY = "regcity";

	/**
	 * 邮箱
	 */
	public static final String JSONKEY_EMAIL = "email";

	/**
	 * QQ MSN
	 */
	public static final String JSONKEY_QQMSN = "qq_msn";

	/**
	 * 手机
	 */
	public static final String JSONKEY_PHONE = "phone";

	/*************************************************************************
	 * 帖子列表
	 ***********************************************/
	/**
	 * 时间
	 */
	public static final String JSONKEY_TIMES = "times";

	/**
	 * 工作列表
	 */
	public static final String JSONKEY_MWORKLIST = "mwork_list";

	/**
	 * 主题id
	 */
	public static final String JSONKEY_THEME = "theme";

	/*************************************************************************
	 * 帖子内容
	 ***********************************************/
	/**
	 * 主题内容
	 */
	public static final String JSONKEY_THEMEINFO = "themeinfo";

	/**
	 * 发送者
	 */
	public static final String JSONKEY_SENDUSER = "senduser";

	/**
	 * 帖子子项
	 */
	public static final String JSONKEY_MODEINFO = "modeinfo";

		// 游戏列表
	/**
	 * 游戏类型
	 */
	public static final String JSONKEY_GAMETYPE = "gameType";

	/**
	 * 游戏列表
	 */
	public static final String JSONKEY_GAMELIST = "gamelist";

	/**
	 * 游戏图片
	 */
	public static final String JSONKEY_LISTIMG = "listimg";

	/**
	 * 栏目分类ID
	 */
	public static final String JSONKEY_TYPEID = "typeid";

	/**
	 * 文档id
	 */
	public static final String JSONKEY_CATID = "catid";

	/**
	 * 模块
	 */
	public static final String JSONKEY_NAME = "name";

	/**
	 * 时间戳
	 */
	public static final String JSONKEY_UNIXTIME = "unixtime";
	
	/**
	 * 资讯分页
	 */
	public static final String JSONKEY_PAGE = "page";
	/**
	 * "addata" is separate from the ad keys further down, such as adpositionid, adtypeid and
	 * adurl, so reading one never yields another's value.
	 */
	public static final String JSONKEY_ADDATA = "addata";
	public static final String JSONKEY_ADTOPLEFT = "adtopleft";
	public static final String JSONKEY_ADTOPRIGHT = "adtopright";
	public static final String JSONKEY_ADBOTTOM = "adbottom";
	/**
	 * 排序
	 */
	public static final String JSONKEY_SORT = "sort";

	// /////////新闻内容///////////////
	/**
	 * 头图
	 */
	public static final String JSONKEY_HEADPIC = "headpic";

	/**
	 * 文档标题
	 */
	public static final String JSONKEY_TITLE = "title";

	/**
	 * 短文内容
	 */
	public static final String JSONKEY_SHORTCONTENT = "shortcontent";

	/**
	 * 置顶顺序
	 */
	public static final String JSONKEY_TOP = "top";

	/**
	 * 是否收藏
	 */
	public static final String JSONKEY_ISCOLL = "iscoll";

	/**
	 * 是否有图片
	 */
	public static final String JSONKEY_ISIMG = "isimg";

	/**
	 * 文档内容
	 */
	public static final String JSONKEY_CONTENT = "content";

	/**
	 * 匹类型
	 */
	public static final String JSONKEY_TYPICAL = "typical";

	/**
	 * 发布时间
	 */
	public static final String JSONKEY_ADDTIME = "addtime";

	/**
	 * 作者
	 */
	public static final String JSONKEY_AUTHORID = "authorid";

	/**
	 * 评论数
	 */
	public static final String JSONKEY_REPLYNUM = "replynum";

	/**
	 * 浏览数
	 */
	public static final String JSONKEY_HITS = "hits";

	/**
	 * 新闻跳转地址
	 */
	public static final String JSONKEY_ARTICLEURL = "ArticleUrl";

	/**
	 * 公告id
	 */
	public static final String JSONKEY_NEWSID = "newsid";

	// ///////////用户列表//////////
	public static final String JSONKEY_USERLIST = "user_list";

	// /////////评论列表////////////////
	/**
	 * 用户id
	 */
	public static final String JSONKEY_MID = "mid";

	/**
	 * 评论楼主id
	 */
	public static final String JSONKEY_NID = "nid";

	/**
	 * 评论id
	 */
	public static final String JSONKEY_PID = "pid";

	/**
	 * 评论内容
	 */
	public static final String JSONKEY_COMMENT = "comment";
	
	
	/**
	 * 登录成功后返回的内容=========strat
	 */
	public static final String JSONKEY_APPROVE = "approve";    //个人认证
	
	/**
	 * "pcompany" differs from JSONKEY_COMPANY ("company") and JSONKEY_COMPANYID; using the wrong
	 * one of the three looks up a different field.
	 */
	public static final String JSONKEY_PCOMPANY = "pcompany";  //个人所属公会
	
	public static final String JSONKEY_PCOMLIST = "pcomlist";  //个人角色所在公会列表
	
	/**
	 * Only the key text lives here; this class neither parses nor checks the switch values stored
	 * under it.
	 */
	public static final String JSONKEY_FUNCTIONAL = "functional";  //程序开关
	
	public static final String JSONKEY_FROMID = "fromid";  //公告使用
	
	/**
	 * The key text is exactly "seletype"; JSON lookups match spelling exactly, so no near variant
	 * reaches this field.
	 */
	public static final String JSONKEY_SELETYPE = "seletype";
	/**
	 * 登录成功后返回的内容=========end
	 */
	
	/**
	 * 图文信息
	 */
	public static final String JSONKEY_IMGARR = "imgarr";
		
	/**
	 * 荣誉栏目列表
	 */
	public static final String JSONKEY_YEWU = "yewu";
	
	public static final String JSONKEY_RENWU = "renwu";
	
	/**
	 * 广告
	 */
	public static final String JSONKEY_ADPOSITIONID = "adpositionid"; //广告位置id
	
	/**
	 * adtypeid and adpositionid are both ids but name different fields; swapping them reads
	 * another value without raising any error.
	 */
	public static final String JSONKEY_ADTYPEID = "adtypeid";    //广告类型id
	
	public static final String JSONKEY_ADRESTYPE = "adrestype";    //资源类型
	
	public static final String JSONKEY_ADURL = "adurl";    //广告链接

	/**
	 * "fileurl", JSONKEY_ADURL ("adurl") and JSONKEY_URL ("url") are three separate keys, each
	 * matched only by its own text.
	 */
	public static final String JSONKEY_FILEURL = "fileurl";   //链接
	
	/**
	 * "status" differs from JSONKEY_STATES ("states") and JSONKEY_OPERATESTATES, so each constant
	 * selects a different field.
	 */
	public static final String JSONKEY_STATUS = "status";    //状态
	
	/**
	 * "addres" is a key distinct from JSONKEY_ADDRESS ("address"); the single trailing s is part
	 * of the key text.
	 */
	public static final String JSONKEY_ADDRES = "addres";    //短信返回数据
	
	/**
	 * "myname" is separate from JSONKEY_NAME, JSONKEY_UNAME and JSONKEY_TRUENAME, each of which
	 * names its own field.
	 */
	public static final String JSONKEY_MYNAME = "myname"; //我的信息中的姓名

	public static final String JSONKEY_DEVELOPID = "developid";//公众版用户唯一ID
	
	/**
	 * developid and developids differ only by the trailing s, yet they are different keys even
	 * though both carry the same inline comment.
	 */
	public static final String JSONKEY_DEVELOPIDS = "developids";//公众版用户唯一ID
	
	public static final String JSONKEY_DEVELOPNAME = "developname";//公众版用户昵称
	
	/**
	 * 赛事
	 */
	public static final String JSONKEY_SOURCES = "sources";//赛事赛程枚举
	
	/**
	 * Its inline comment matches that of JSONKEY_SOURCES, but the key text differs, so neither
	 * constant can stand in for the other.
	 */
	public static final String JSONKEY_TIMETYPE = "timetype";//赛事赛程枚举

	/**
	 * "Cdata" begins with a capital C; JSON key lookup is case-sensitive, so "cdata" would not
	 * match it.
	 */
	public static final String JSONKEY_CDATA = "Cdata";//赛事数据

	/**
	 * Distinct from JSONKEY_REPLYNUM ("replynum") and JSONKEY_REPLYLIST ("replylist"); the three
	 * share only a prefix.
	 */
	public static final String JSONKEY_REPLY = "reply";//是否关注1表示关注0未关注

	/**
	 * 公会信息++++++++++++++++++++++++start
	 */
	public static final String JSONKEY_COMPANYID = "companyid";
	public static final String JSONKEY_IMGURL = "imgurl";
	/**
	 * gamerighta here and JSONKEY_GAMERIGHTB further down differ only in the last letter and name
	 * separate fields.
	 */
	public static final String JSONKEY_GAMERIGHTA = "gamerighta";
	public static final String JSONKEY_OTHER = "other";
	public static final String JSONKEY_ISREOM = "isreom";
	public static final String JSONKEY_RELATIONLIST = "relationlist";
	public static final String JSONKEY_BROTHERPLATE = "brotherplate";
	/**
	 * 公会信息+++++++++++++++++++++++end
	 */
	
	public static final String JSONKEY_ACTIVITY = "activity";//赛程列表

	/**
	 * "activitys" differs from JSONKEY_ACTIVITY only by the final s; per their inline comments one
	 * names a single schedule and the other the schedule list.
	 */
	public static final String JSONKEY_ACTIVITYS = "activitys";//赛程
	public static final String JSONKEY_STATES = "states";//状态
	public static final String JSONKEY_INTRODUCTION = "introduction";//赛事介绍
	/**
	 * "biggestId" contains a capital I, unlike most keys here, and only that exact spelling
	 * matches.
	 */
	public static final String JSONKEY_BIGGESTID = "biggestId";//最大id
	public static final String JSONKEY_STARTTIME = "starttime";//开始时间 时间戳
	/**
	 * starttime and endtime are separate keys from sUnixtime and eUnixtime further down, though
	 * the inline comments also call those start and end times.
	 */
	public static final String JSONKEY_ENDTIME = "endtime";//结束时间 时间戳
	/**
	 * The key text is exactly "vertions" and is separate from JSONKEY_VER ("ver").
	 */
	public static final String JSONKEY_VERTIONS = "vertions";//版本
	/**
	 * "address" is distinct from JSONKEY_ADDRES, JSONKEY_REGADDRESS, JSONKEY_ADDRESSNAME and
	 * JSONKEY_ISADDRESS; each is its own key.
	 */
	public static final String JSONKEY_ADDRESS = "address";//地址
	public static final String JSONKEY_ORGANIZER = "organizer";//赛事主办方
	public static final String JSONKEY_VENUES = "venues";//赛事场馆
	public static final String JSONKEY_GAMERIGHTB = "gamerightb";//参赛权限
	/**
	 * 赛程列表
	 */
	public static final String JSONKEY_BATTLEINFO = "battleinfo";//对战信息
	public static final String JSONKEY_OPERSYSTEM = "opersystem";//操作系统
	/**
	 * "companyname" and JSONKEY_OPERNAME are both commented as a guild name, yet their key texts
	 * differ, so the field present in the JSON decides which one to read.
	 */
	public static final String JSONKEY_COMPANYNAME = "companyname";//公会名称
	public static final String JSONKEY_OPERATENUM   = "operatenum";//站点编号
	public static final String JSONKEY_OPERATESTATES = "operatestates";//对战状态
	public static final String JSONKEY_ACTIVITYNAME = "activityname";//赛程名称
	
	/**
	 * 视频画面
	 */
	public static final String JSONKEY_SCREENINFO = "screeninfo";//屏幕信息
	public static final String JSONKEY_SCALE = "scale";//比例
	/**
	 * This class fixes only key text, not where a key sits in the JSON tree; scale and screen
	 * carry no nesting information of their own.
	 */
	public static final String JSONKEY_SCREEN = "screen";//屏幕

	public static final String JSONKEY_STYLEINFO = "styleinfo";//视频信息
	public static final String JSONKEY_RESOURCE = "resource";//资源
	/**
	 * "style" and JSONKEY_STYLEINFO differ by the "info" suffix, just as screen and screeninfo do,
	 * and each pair names two fields.
	 */
	public static final String JSONKEY_STYLE = "style";//类型
	/**
	 * "text" is a generic key and is separate from JSONKEY_CONTENT and JSONKEY_SHORTCONTENT.
	 */
	public static final String JSONKEY_TEXT = "text";//对战描述

	/**
	 * "sign" is separate from JSONKEY_SIGNS, JSONKEY_SIGNID and JSONKEY_TRIPSIGN further down.
	 */
	public static final String JSONKEY_SIGN = "sign";//签到


	/**
	 * regarea and regaddress share the reg prefix of JSONKEY_REGPROVINCE and JSONKEY_REGCITY and
	 * are distinct from JSONKEY_AREA and JSONKEY_ADDRESS.
	 */
	public static final String JSONKEY_REGAREA = "regarea";
	public static final String JSONKEY_REGADDRESS = "regaddress";
	/**
	 * "sUnixtime" and "eUnixtime" have an upper-case U after the first letter, while
	 * JSONKEY_UNIXTIME is all lower case; each spelling is a different key.
	 */
	public static final String JSONKEY_SUNIXTIME = "sUnixtime";// 开始时间
	public static final String JSONKEY_EUNIXTIME = "eUnixtime";// 截至时间

	public static final String JSONKEY_CENTERKEY = "centerkey";
	
	
	/**
	 * "introduce" is a different key from JSONKEY_INTRODUCTION ("introduction"), though both are
	 * commented as an introduction.
	 */
	public static final String JSONKEY_INTRODUCE = "introduce";//介绍
	
	/**
	 * 大会模块===========start
	 */
	public static final String JSONKEY_CONFERID = "conferid";//大会id
	/**
	 * "conid" and JSONKEY_CONFERID differ by the letters "fer" and select different ids.
	 */
	public static final String JSONKEY_CONID = "conid";//活动
	/**
	 * "attention" is separate from JSONKEY_ATTENTIONS ("attentions") further down; the inline
	 * comments describe a status and a list respectively.
	 */
	public static final String JSONKEY_ATTENTION = "attention";//关注状态
	/**
	 * "type" is generic and separate from JSONKEY_GAMETYPE, JSONKEY_TYPEID and JSONKEY_ADTYPEID.
	 */
	public static final String JSONKEY_TYPE = "type";//活动, 公司
	public static final String JSONKEY_JOINID = "joinid";//参与人数
	
	public static final String JSONKEY_COMPANYLEFT = "companyleft";//公司左图
	public static final String JSONKEY_COMPANYRIGHT = "companyright";//公司右图

	public static final String JSONKEY_CEO = "ceo";//负责人
	public static final String JSONKEY_BUSINESS = "business";//业务
	public static final String JSONKEY_NATURE = "nature";//性质
	public static final String JSONKEY_WEBSITE = "website";//网站
	/**
	 * The key text is exactly "telphone" and is distinct from JSONKEY_PHONE ("phone").
	 */
	public static final String JSONKEY_TELPHONE = "telphone";//电话
	public static final String JSONKEY_ZIPCODE = "zipcode";//邮编
	
	/**
	 * "oldpassword" is separate from JSONKEY_PASSWORD and JSONKEY_PASSWORD2, so one body can carry
	 * the old and new values under different keys.
	 */
	public static final String JSONKEY_OLDPASSWORD = "oldpassword";//旧密码
	
	/**
	 * "userid" differs from JSONKEY_UID ("uid"), JSONKEY_MID and JSONKEY_MEMBERID; each one
	 * selects its own field.
	 */
	public static final String JSONKEY_USERID = "userid";//用户ID

	public static final String JSONKEY_PROVINCE = "province";//省ID		
	/**
	 * province and city are distinct from JSONKEY_REGPROVINCE and JSONKEY_REGCITY, although all
	 * four concern a province or a city.
	 */
	public static final String JSONKEY_CITY = "city";//市ID
	public static final String JSONKEY_DUTY = "duty";//职务

	
	/**
	 * 大会模块===========end
	 */
	
	
	/**
	 * 登录======================
	 */
	public static final String JSONKEY_USER = "user";
	public static final String JSONKEY_MEMBERID = "memberid";//会员id
	/**
	 * "otherusername" is separate from JSONKEY_USERNAME ("username") and JSONKEY_UNAME ("uname").
	 */
	public static final String JSONKEY_OTHERUSERNAME = "otherusername";//用户账号
	/**
	 * "operid" and JSONKEY_COMPANYID both appear among guild-related keys but are different key
	 * texts.
	 */
	public static final String JSONKEY_OPERID = "operid";//公会id
	/**
	 * "profileImage" mixes case, so a match needs the capital I.
	 */
	public static final String JSONKEY_PROFILEIMAGE = "profileImage";//用户头像
	
	
	/**
	 * 信息======================
	 */
	public static final String JSONKEY_CHANGELOG = "changelog";//1修改资料 2关注了 3 取消了关注   4 开始获取 5结束获取
	
	/**
	 * 行事历
	 */
	public static final String JSONKEY_SIGNID = "signid";//签到Id
	public static final String JSONKEY_SIGNS = "signs";
	public static final String JSONKEY_TRIPSIGN = "tripsign";//行程签到

	/**
	 * "address_name" contains an underscore, as do work_list, user_list, mwork_list, qq_msn and
	 * this_servercount; dropping it gives a different key.
	 */
	public static final String JSONKEY_ADDRESSNAME = "address_name";//地址名称
	public static final String JSONKEY_DISTANCE = "distance";//距离

	/**
	 * "dtime" is distinct from JSONKEY_TIMES, JSONKEY_ADDTIME and JSONKEY_SETUPTIME.
	 */
	public static final String JSONKEY_DTIME = "dtime";//改变时间
	

	public static final String JSONKEY_ATTENTIONS = "attentions";//关注列表
	/**
	 * "commentid" is separate from JSONKEY_COMMENT and from JSONKEY_PID, which is also commented
	 * as a comment id.
	 */
	public static final String JSONKEY_COMMENTID = "commentid";//评论ID
	public static final String JSONKEY_GUESTS = "guests";//嘉宾
	/**
	 * "work_list" and JSONKEY_MWORKLIST ("mwork_list") are both commented as work lists but differ
	 * by the leading m.
	 */
	public static final String JSONKEY_WORKLIST = "work_list";//工作列表
	public static final String JSONKEY_GUESTBOOK = "guestbook";//留言


	/**
	 * 分享
	 */
	public static final String JSONKEY_SHAREID = "id";
	
	/**
	 * "otherid" is distinct from JSONKEY_SHAREID and JSONKEY_ID, which both hold "id".
	 */
	public static final String JSONKEY_OTHERID = "otherid";
	
	
	/**
	 * 点评回复列表
	 */
	public static final String JSONKEY_REPLYLIST = "replylist";//回复列表
	
	/**
	 * 点评回复分享
	 */
	public static final String JSONKEY_ABOUTME = "aboutMe";//评论用户信息
	
	
	public static final String JSONKEY_RATE = "rate";//各级

	
	
	/**
	 * 导航菜单
	 */
	public static final String JSONKEY_DAOHANGID = "daohangid";//id

	/**
	 * "gameid" differs from JSONKEY_GID ("gid") and JSONKEY_ID; all three are separate keys.
	 */
	public static final String JSONKEY_GAMEID = "gameid";//游戏id
	public static final String JSONKEY_GAMELEFT = "gameleft";//游戏左
	public static final String JSONKEY_SETUPTIME = "setuptime";//添加时间
	
	/**
	 * 游戏排行
	 */
	public static final String JSONKEY_MGAMETYPE="mgameType";	//手游类型
	/**
	 * mgameType and webgameType keep an upper-case T, as JSONKEY_GAMETYPE does; lower-case
	 * variants are different keys.
	 */
	public static final String JSONKEY_WEBGAMETYPE="webgameType";	//端游类型
	
	//绑定信息
	public static final String JSONKEY_VUID = "vuid";//绑定id
	
	/**
	 * New keys appended after this one need the same public static final String form set from a
	 * literal so that they stay compile-time constants.
	 */
	public static final String JSONKEY_ISADDRESS = "isaddress";//角色所处位置
}

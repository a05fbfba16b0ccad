/*
 * Turns the JSON text of server replies into MyResultInfo objects, with one static parser for each
 * reply shape. parseJson maps an API id to a parser name, and call finds that method of this class
 * by reflection, so every parser must stay static, take one String and keep the exact name the
 * lookup returns. Each parser first copies the optional top-level "result" object's code and msg
 * into a MyResult. Where the reply carries a payload, it then builds data-model objects from
 * "data" and stores them as the result object, and some parsers also fill the separate ad slot. A
 * JSONException at any point replaces the status with a fresh MyResult whose code is 0, and keeps
 * whatever result object was already stored.
 */
package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Analysis;
import com.obdenix.sdk.http.datamodel.Collect;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.CommentConferInfo;
import com.obdenix.sdk.http.datamodel.Company;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Conference;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.ContrastGame;
import com.obdenix.sdk.http.datamodel.DevelopInfo;
import com.obdenix.sdk.http.datamodel.DevelopList;
import com.obdenix.sdk.http.datamodel.Download;
import com.obdenix.sdk.http.datamodel.GameInfo;
import com.obdenix.sdk.http.datamodel.GameList;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.Home;
import com.obdenix.sdk.http.datamodel.HomeAd;
import com.obdenix.sdk.http.datamodel.Info;
import com.obdenix.sdk.http.datamodel.Interactive;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Navigation;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Notice;
import com.obdenix.sdk.http.datamodel.Offline;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import com.obdenix.sdk.http.datamodel.PlateInfo;
import com.obdenix.sdk.http.datamodel.PlateServer;
import com.obdenix.sdk.http.datamodel.PlateServerList;
import com.obdenix.sdk.http.datamodel.Server;
import com.obdenix.sdk.http.datamodel.ServerList;
import com.obdenix.sdk.http.datamodel.TopList;
import com.obdenix.sdk.http.datamodel.Topic;
import com.obdenix.sdk.http.datamodel.TopicList;
import com.obdenix.sdk.http.datamodel.Trend;
import com.obdenix.sdk.http.datamodel.User;
import com.obdenix.sdk.http.datamodel.Version;
import com.obdenix.sdk.http.datamodel.Vist;
import com.obdenix.sdk.http.datamodel.Work;

import android.util.Log;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpJsonParse {

	public static MyResultInfo parseJson(int apiId, String json) {

		// findParseMethodNameByApiId supplies only a method name, so the binding of an id to a
		// parser is checked at run time inside call(). A name that matches no parser declared
		// here, or a null name, yields null instead of a MyResultInfo, and callers of parseJson
		// must allow for that null.
		return call(HttpURLAndAPIId.findParseMethodNameByApiId(apiId), json);
	}

	/**
	 * 动态调用方法
	 * 
	 * @param methodName
	 * @param json
	 * @return
	 */
	private static MyResultInfo call(String methodName, String json) {
		// Stays null unless invoke returns normally. Every reflective failure, and any unchecked
		// exception that escapes the chosen parser, ends in the catch below, so this null is what
		// the caller then receives.
		MyResultInfo resultInfo = null;
		try {
			Class<HttpJsonParse> c = HttpJsonParse.class;
			// The lookup signature is exactly one String parameter. A parser that is overloaded,
			// or retyped to take a CharSequence or a second argument, is no longer found under its
			// name, and its id then silently returns null.
			Class[] args = new Class[] { String.class };
			// getDeclaredMethod searches only methods declared in this class, private ones
			// included, so a parser moved to a helper class or a superclass would not be found
			// even with the right name.
			Method m = c.getDeclaredMethod(methodName, args);

			// The receiver is null because every parser is static, and the cast holds because
			// every parser returns MyResultInfo. Exceptions thrown inside a parser reach this line
			// wrapped in InvocationTargetException. One example is a ClassCastException from a
			// "data" array element that is not an object.
			resultInfo = (MyResultInfo) m.invoke(null, json);
		} catch (Exception e) {
			// This single broad catch covers NoSuchMethodException, IllegalAccessException,
			// InvocationTargetException and the NullPointerException that getDeclaredMethod throws
			// for a null name. Each is only printed, and the stack trace is the sole record of
			// which case occurred.
			e.printStackTrace();
		}
		// Null only on the reflective failure paths above. Every parser that is reached and
		// completes returns a non-null MyResultInfo of its own, even for malformed text.
		return resultInfo;
	}

	/****
	 * 解析新闻列表
	 * 
	 * @param json
	 */
	public static MyResultInfo parseNewsListJson(String json) {
		// Returned in every case, including parse failure. Its fields show how far parsing got,
		// because nothing set before an exception is cleared afterwards.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			// Throws JSONException for text that is not a JSON object, for example a bare array or
			// HTML. Control then goes straight to the catch, so the result holds only the code-0
			// status.
			JSONObject jo = new JSONObject(json);

			// optJSONObject returns null when "result" is absent, is JSON null, or is not an
			// object. Such replies parse without error and simply leave the MyResult unset.
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				// optInt falls back to 0 and optString to the empty string. A result block without
				// "code" therefore reads as code 0, the same code the catch below uses for a parse
				// failure.
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			// Presence is tested first because getString throws JSONException for a missing key.
			// That throw would turn a reply without a list into the failure status.
			if (jo.has("data"))

			{
				// The server may send "data" as an empty string instead of an array. That case is
				// skipped here, because getJSONArray would throw on a string and report an empty
				// reply as code 0.
				if (!"".equals(jo.getString("data"))) {
					// Any value that is neither the empty string nor an array, such as a number or
					// an object, makes getJSONArray throw, and parsing ends in the catch.
					JSONArray dataJa = jo.getJSONArray("data");
					if (dataJa != null) {
						List<NewsList> myListNews = new ArrayList<NewsList>();
						// Elements are visited in array order, so the list keeps the server's
						// ordering, for example newest first if the server sorts that way.
						for (int i = 0; i < dataJa.length(); i++) {
							NewsList myNews = new NewsList();
							// The element is cast to JSONObject. An element of another type raises
							// ClassCastException, which is not a JSONException, so it is not
							// caught here and surfaces through call() as a null result.
							JSONObject newsJoItem = (JSONObject) dataJa.get(i);
							// Each key is copied only when present, so a missing field keeps the
							// NewsList default. getInt still throws when a present value cannot be
							// read as a number, for example "isreom":"yes".
							if (newsJoItem.has("addtime"))
								myNews.setAddtime(newsJoItem.getString("addtime"));
							if (newsJoItem.has("title"))
								myNews.setTitle(newsJoItem.getString("title"));
							if (newsJoItem.has("isreom"))
								myNews.setIsreom(newsJoItem.getInt("isreom"));
							if (newsJoItem.has("sort"))
								myNews.setSort(newsJoItem.getInt("sort"));
							if (newsJoItem.has("type"))
								myNews.setType(newsJoItem.getInt("type"));
							if (newsJoItem.has("nid"))
								myNews.setNid(newsJoItem.getInt("nid"));
							if (newsJoItem.has("shortcontent"))
								myNews.setShortContent(newsJoItem.getString("shortcontent"));
							if (newsJoItem.has("fromid"))
								myNews.setFromid(newsJoItem.getString("fromid"));
							if (newsJoItem.has("imgurl"))
								myNews.setImgurl(newsJoItem.getString("imgurl"));
							myListNews.add(myNews);
						}
						// The list is stored only after every element has parsed. A failure on the
						// third of five items therefore leaves no news list at all, rather than a
						// partial one.
						resultInfo.setResultObject(myListNews);
					}
				}
			}

			// Ads are parsed after the news list. If this block throws, the news list already
			// stored stays in place while the status is overwritten with code 0.
			if (jo.has("addata")) {
				// The same empty-string guard as for "data" applies, so "addata": "" means no ads
				// rather than a failure.
				if (!"".equals(jo.getString("addata"))) {
					JSONArray adDataJa = jo.getJSONArray("addata");
					if (adDataJa != null) {
						List<Ad> myListAds = new ArrayList<Ad>();
						for (int i = 0; i < adDataJa.length(); i++) {
							Ad ad = new Ad();
							// Ad elements must be objects too; the cast rule above applies here as
							// well.
							JSONObject adJoItem = (JSONObject) adDataJa.get(i);
							if (adJoItem.has("title"))
								ad.setTitle(adJoItem.getString("title"));
							if (adJoItem.has("imgurl"))
								ad.setImgurl(adJoItem.getString("imgurl"));
							if (adJoItem.has("adtypeid"))
								ad.setAdtypeid(adJoItem.getInt("adtypeid"));
							if (adJoItem.has("adurl"))
								ad.setAdurl(adJoItem.getString("adurl"));
							myListAds.add(ad);
						}

						// Ads go into the separate ad slot, so one reply delivers both the news
						// list, as the result object, and the ads.
						resultInfo.setResultAdObject(myListAds);
					}
				}
			}

		} catch (JSONException e) {
			// Replaces any status already read from "result" with a new one whose msg is unset.
			// The server's own msg is lost whenever parsing fails.
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/****
	 * 解析新闻详情
	 * 
	 * @param json
	 */
	public static MyResultInfo parseNewsJson(String json) {
		// Parses one article. "data" must be an object, and it may carry a "relationlist" array of
		// related items in the same NewsList shape that the list parser builds.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);
			// The status is read before the payload, so even when the article fails to parse, the
			// caller would see the server's code if no exception occurred before this point.
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			if (jo.has("data")) {
				// optJSONObject yields null for an empty string, an array or JSON null. Such a
				// "data" value leaves the result object unset without raising an error.
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					News myNews = new News();
					if (dataJa.has("addtime"))
						myNews.setAddTime(dataJa.getString("addtime"));
					if (dataJa.has("title"))
						myNews.setTitle(dataJa.getString("title"));
					if (dataJa.has("nid"))
						myNews.setNid(dataJa.getInt("nid"));
					if (dataJa.has("shortcontent"))
						myNews.setShortContent(dataJa.getString("shortcontent"));
					if (dataJa.has("content"))
						myNews.setContent(dataJa.getString("content"));
					// hits and replyNum must be numeric when present. getInt converts a numeric
					// string such as "15" but throws for text.
					if (dataJa.has("hits"))
						myNews.setHits(dataJa.getInt("hits"));
					if (dataJa.has("replyNum"))
						myNews.setReplyNum(dataJa.getInt("replyNum"));
					if (dataJa.has("fromid"))
						myNews.setFromid(dataJa.getString("fromid"));
					if (dataJa.has("sources"))
						myNews.setSources(dataJa.getString("sources"));
					if (dataJa.has("iscoll"))
						myNews.setIscoll(dataJa.getInt("iscoll"));
					// The key "ArticleUrl" is matched with its capitals, because has() compares
					// keys case-sensitively.
					if (dataJa.has("ArticleUrl"))
						myNews.setArticleUrl(dataJa.getString("ArticleUrl"));

					if (dataJa.has("relationlist")) {
						// relationlist must be an array when present. getJSONArray throws for any
						// other value, the empty string included. Because the article is stored
						// only afterwards, the reply then yields no article and code 0.
						JSONArray jsonArray = dataJa.getJSONArray("relationlist");
						List<NewsList> NewsList1 = new ArrayList<NewsList>();
						// An empty related array leaves relationlist unset on the News object,
						// rather than setting an empty list. Readers must therefore handle an
						// unset list.
						if (jsonArray != null && jsonArray.length() > 0) {
							for (int i = 0; i < jsonArray.length(); i++) {
								NewsList news = new NewsList();
								// getJSONObject throws JSONException for a non-object element, so
								// here a bad element goes to the catch instead of escaping as a
								// ClassCastException.
								JSONObject newsJoItem = jsonArray.getJSONObject(i);
								if (newsJoItem.has("addtime"))
									news.setAddtime(newsJoItem.getString("addtime"));
								if (newsJoItem.has("title"))
									news.setTitle(newsJoItem.getString("title"));
								if (newsJoItem.has("isreom"))
									news.setIsreom(newsJoItem.getInt("isreom"));
								if (newsJoItem.has("sort"))
									news.setSort(newsJoItem.getInt("sort"));
								if (newsJoItem.has("type"))
									news.setType(newsJoItem.getInt("type"));
								if (newsJoItem.has("nid"))
									news.setNid(newsJoItem.getInt("nid"));
								if (newsJoItem.has("shortcontent"))
									news.setShortContent(newsJoItem.getString("shortcontent"));
								if (newsJoItem.has("fromid"))
									news.setFromid(newsJoItem.getString("fromid"));
								if (newsJoItem.has("imgurl"))
									news.setImgurl(newsJoItem.getString("imgurl"));
								NewsList1.add(news);
							}

							myNews.setRelationlist(NewsList1);
						}
					}
					// The article is stored whether or not relationlist was present. A News with
					// only some fields is still returned whenever "data" was an object.
					resultInfo.setResultObject(myNews);

				}
			}

		} catch (JSONException e) {
			// A failure anywhere in the article or its related items lands here, and no News is
			// stored, because storing happens only as the last step.
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/****
	 * 解析离线列表
	 * 
	 * @param json
	 */
	public static MyResultInfo parseOfflineListJson(String json) {
		// Offline entries carry full content and an imgarr value besides the list fields, so one
		// call fetches everything needed to show articles without further requests.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			if (jo.has("data")) {
				// There is no empty-string guard here. "data" must be an array whenever present,
				// because getJSONArray throws for "" and the reply then reports code 0 with no
				// list.
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Offline> offlineList = new ArrayList<Offline>();
					for (int i = 0; i < dataJa.length(); i++) {
						Offline offline = new Offline();
						// The element cast follows the same rule as in the news list parser: a
						// non-object element escapes as ClassCastException.
						JSONObject dataJoItem = (JSONObject) dataJa.get(i);
						if (dataJoItem.has("addtime"))
							offline.setAddtime(dataJoItem.getString("addtime"));
						if (dataJoItem.has("title"))
							offline.setTitle(dataJoItem.getString("title"));
						if (dataJoItem.has("nid"))
							offline.setNid(dataJoItem.getInt("nid"));
						if (dataJoItem.has("shortcontent"))
							offline.setShortcontent(dataJoItem.getString("shortcontent"));
						if (dataJoItem.has("content"))
							offline.setContent(dataJoItem.getString("content"));
						if (dataJoItem.has("type"))
							offline.setType(dataJoItem.getInt("type"));
						if (dataJoItem.has("sort"))
							offline.setSort(dataJoItem.getInt("sort"));
						if (dataJoItem.has("isreom"))
							offline.setIsreom(dataJoItem.getInt("isreom"));
						if (dataJoItem.has("fromid"))
							offline.setFromid(dataJoItem.getString("fromid"));

						if (dataJoItem.has("imgurl"))
							offline.setImgurl(dataJoItem.getString("imgurl"));

						// imgarr is kept as a single string. If the server sends an array,
						// getString returns its JSON text, and splitting it is left to the caller.
						if (dataJoItem.has("imgarr"))
							offline.setImgarr(dataJoItem.getString("imgarr"));
						offlineList.add(offline);
					}

					// Stored only after the whole array parsed, so offline data is either complete
					// or absent.
					resultInfo.setResultObject(offlineList);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/****
	 * 解析版本信息
	 * 
	 * @param json
	 */
	public static MyResultInfo parseVersionJson(String json) {
		// Reads the single update record, with url, vertions and changelog kept as strings, so a
		// version given as a number still arrives as text.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			if (jo.has("data")) {
				// getJSONObject is used, not optJSONObject, so "data" must be an object when
				// present. An empty string or array throws, and the reply reports code 0 with no
				// Version.
				JSONObject dataJa = jo.getJSONObject("data");
				if (dataJa != null) {
					Version version = new Version();
					if (dataJa.has("url"))
						version.setUrl(dataJa.getString("url"));

					if (dataJa.has("vertions"))
						version.setVertions(dataJa.getString("vertions"));

					if (dataJa.has("changelog"))
						version.setChangelog(dataJa.getString("changelog"));

					// A Version is stored even when none of its three keys exist, giving an object
					// with only default fields.
					resultInfo.setResultObject(version);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/****
	 * 解析评论列表
	 * 
	 * @param json
	 */
	public static MyResultInfo parseCommentListJson(String json) {
		// Builds one Comment per element of "data". Each may have its own "reply" array, turned
		// into CommentConfer children that hold only addtime, content and username.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			if (jo.has("data")) {
				// An empty-string "data" means no comments and is skipped, so it does not reach
				// getJSONArray and does not become a failure.
				if (!"".equals(jo.getString("data"))) {
					JSONArray dataJa = jo.getJSONArray("data");
					if (dataJa != null) {
						List<Comment> myListComment = new ArrayList<Comment>();
						for (int i = 0; i < dataJa.length(); i++) {
							Comment comment = new Comment();
							// A non-object element escapes as ClassCastException, as in the other
							// list parsers.
							JSONObject commentJoItem = (JSONObject) dataJa.get(i);

							if (commentJoItem.has("addtime"))
								comment.setAddtime(commentJoItem.getString("addtime"));

							if (commentJoItem.has("type"))
								comment.setType(commentJoItem.getInt("type"));

							if (commentJoItem.has("fromid"))
								comment.setFromid(commentJoItem.getString("fromid"));

							if (commentJoItem.has("imgurl"))
								comment.setImgurl(commentJoItem.getString("imgurl"));

							if (commentJoItem.has("content"))
								comment.setContent(commentJoItem.getString("content"));

							if (commentJoItem.has("username"))
								comment.setUsername(commentJoItem.getString("username"));

							// id, nid, joinid, pid and memberid are all read as ints. Each must be
							// numeric when present, or getInt throws and the whole list is
							// dropped.
							if (commentJoItem.has("id"))
								comment.setId(commentJoItem.getInt("id"));

							if (commentJoItem.has("nid"))
								comment.setNid(commentJoItem.getInt("nid"));

							if (commentJoItem.has("joinid"))
								comment.setJoinid(commentJoItem.getInt("joinid"));

							if (commentJoItem.has("pid"))
								comment.setPid(commentJoItem.getInt("pid"));

							if (commentJoItem.has("memberid"))
								comment.setMemberid(commentJoItem.getInt("memberid"));

							// The JSON key "states" feeds setStatus on Comment. Other models in
							// this class take "states" through setStates.
							if (commentJoItem.has("states"))
								comment.setStatus(commentJoItem.getInt("states"));

							if (commentJoItem.has("approve"))
								comment.setApprove(commentJoItem.getInt("approve"));

							// unixtime is read with getLong, so a value such as 1400000000000
							// keeps every digit. An int could not hold it.
							if (commentJoItem.has("unixtime"))
								comment.setUnixtime(commentJoItem.getLong("unixtime"));

							if (commentJoItem.has("duty"))
								comment.setDuty(commentJoItem.getString("duty"));

							if (commentJoItem.has("companyname"))
								comment.setCompanyname(commentJoItem.getString("companyname"));

							if (commentJoItem.has("replynum"))
								comment.setReplynum(commentJoItem.getInt("replynum"));

							if (commentJoItem.has("reply")) {
								// A reply value of "" means the comment has no replies. It is
								// skipped so that getJSONArray is not asked to read a string.
								if (!"".equals(commentJoItem.getString("reply"))) {
									JSONArray replyJa = commentJoItem.getJSONArray("reply");
									if (replyJa != null) {
										List<CommentConfer> replys = new ArrayList<CommentConfer>();
										for (int j = 0; j < replyJa.length(); j++) {
											CommentConfer reply = new CommentConfer();
											// getJSONObject throws for a non-object reply element,
											// so a bad reply reaches the catch and drops the
											// entire comment list.
											JSONObject replyJoItem = replyJa.getJSONObject(j);
											if (replyJoItem.has("addtime"))
												reply.setAddtime(replyJoItem.getString("addtime"));

											if (replyJoItem.has("content"))
												reply.setContent(replyJoItem.getString("content"));

											if (replyJoItem.has("username"))
												reply.setUsername(replyJoItem.getString("username"));

											replys.add(reply);

										}

										// Replies attach to their own comment. A comment whose
										// "reply" is missing or "" keeps no reply list, not an
										// empty one.
										comment.setReplys(replys);
									}
								}
							}

							myListComment.add(comment);
						}

						// The list is stored only when every comment and every nested reply
						// parsed.
						resultInfo.setResultObject(myListComment);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/****
	 * 解析好评/取消 信息
	 * 
	 * @param json
	 */
	public static MyResultInfo parseGoodPointJson(String json) {
		// Status-only reply: nothing but the result block is read. For
		// {"result":{"code":5,"msg":"x"}}, the caller gets code 5, msg "x" and no result object.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);
			// A missing or non-object "result" is not an error here; the MyResultInfo then comes
			// back with neither a status nor a result object.
			JSONObject jsresulr = jo.optJSONObject("result");

			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 解析添加评论
	 * 
	 * @param json
	 * @return
	 */
	public static MyResultInfo parseAddCommentJson(String json) {
		// Status-only as well. Any "data" in this reply is ignored, so its shape can never cause
		// the code-0 path; only text that is not a JSON object can.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");

			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 解析评论详情
	 * 
	 * @param json
	 * @return
	 */
	public static MyResultInfo parseComreplyJson(String json) {
		// Parses one comment together with its "replylist" array. The single Comment, not a list,
		// becomes the result object.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			// has() runs first so that getString does not throw for a missing "data". The
			// empty-string test then skips replies that carry no payload.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				// optJSONObject gives null when "data" is an array or a scalar, so those shapes
				// leave the result unset instead of failing.
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Comment comment = new Comment();

					if (dataJa.has("id"))
						comment.setId(dataJa.getInt("id"));
					if (dataJa.has("memberid"))
						comment.setMemberid(dataJa.getInt("memberid"));
					if (dataJa.has("addtime"))
						comment.setAddtime(dataJa.getString("addtime"));
					if (dataJa.has("username"))
						comment.setUsername(dataJa.getString("username"));
					if (dataJa.has("duty"))
						comment.setDuty(dataJa.getString("duty"));
					if (dataJa.has("companyname"))
						comment.setCompanyname(dataJa.getString("companyname"));
					if (dataJa.has("content"))
						comment.setContent(dataJa.getString("content"));
					if (dataJa.has("imgurl"))
						comment.setImgurl(dataJa.getString("imgurl"));

					// Reply items here come from "replylist", whereas the comment list parser
					// reads "reply". Both fill the same three CommentConfer fields.
					if (dataJa.has("replylist")) {

						// getString converts the value to text, so an array passes this test and
						// only a literal empty string is skipped.
						if (!"".equals(dataJa.getString("replylist"))) {
							JSONArray replyJa = dataJa.getJSONArray("replylist");
							if (replyJa != null) {
								List<CommentConfer> replys = new ArrayList<CommentConfer>();
								for (int j = 0; j < replyJa.length(); j++) {
									CommentConfer reply = new CommentConfer();
									JSONObject replyJoItem = replyJa.getJSONObject(j);
									if (replyJoItem.has("addtime"))
										reply.setAddtime(replyJoItem.getString("addtime"));

									if (replyJoItem.has("content"))
										reply.setContent(replyJoItem.getString("content"));

									if (replyJoItem.has("username"))
										reply.setUsername(replyJoItem.getString("username"));

									replys.add(reply);

								}

								comment.setReplys(replys);
							}
						}
					}

					// Stored after its replies, so a bad reply element means no Comment is
					// returned at all.
					resultInfo.setResultObject(comment);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 解析趋势图
	 * 
	 * @param json
	 * @return
	 */
	public static MyResultInfo parseGetTrendJson(String json) {
		// Parses trend points, each a time label and a server count, in the order the server sends
		// them.
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			// This parser needs "data" to be present. getString throws for a missing key, so a
			// reply without "data" replaces even a valid status from "result" with code 0.
			if (!"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Trend> myListTrend = new ArrayList<Trend>();
					for (int i = 0; i < dataJa.length(); i++) {
						Trend trend = new Trend();
						// The element cast is unguarded, as in the other list parsers.
						JSONObject trendJoItem = (JSONObject) dataJa.get(i);
						if (trendJoItem.has("times"))
							trend.setTimes(trendJoItem.getString("times"));
						if (trendJoItem.has("servernum"))
							trend.setServernum(trendJoItem.getInt("servernum"));

						myListTrend.add(trend);
					}

					resultInfo.setResultObject(myListTrend);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);

			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}


	/**
	 * 获取基本赛事接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseGetContrastGameJson(String json) {
		// Each entry holds times, an int plateserver and gameserver, which is read as a string
		// even when the server sends a number.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// As in the trend parser, "data" is required here. Its absence makes getString throw,
			// and the status becomes code 0.
			if (!"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ContrastGame> myListContrastGame = new ArrayList<ContrastGame>();
					for (int i = 0; i < dataJa.length(); i++) {
						ContrastGame contrastGame = new ContrastGame();
						JSONObject contrastGameJoItem = (JSONObject) dataJa
								.get(i);
						if (contrastGameJoItem.has("times")) {
							contrastGame.setTimes(contrastGameJoItem
									.getString("times"));
						}
						if (contrastGameJoItem.has("plateserver")) {
							contrastGame.setPlateserver(contrastGameJoItem
									.getInt("plateserver"));
						}
						if (contrastGameJoItem.has("gameserver")) {
							contrastGame.setGameserver(contrastGameJoItem
									.getString("gameserver"));
						}
						myListContrastGame.add(contrastGame);
					}
					// The list is stored only after every element parsed.
					resultInfo.setResultObject(myListContrastGame);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 获取分析赛事接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseGetAnalysisJson(String json) {
		// Each entry holds times, a name and a fractional rate.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// "data" is required here as well; a missing key takes the code-0 path instead of
			// returning an empty result.
			if (!"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Analysis> myListAnalysis = new ArrayList<Analysis>();
					for (int i = 0; i < dataJa.length(); i++) {
						Analysis analysis = new Analysis();
						JSONObject analysisJoItem = (JSONObject) dataJa.get(i);
						if (analysisJoItem.has("times")) {
							analysis.setTimes(analysisJoItem.getString("times"));
						}
						if (analysisJoItem.has("name")) {
							analysis.setName(analysisJoItem.getString("name"));
						}
						if (analysisJoItem.has("rate")) {
							// rate is read as a double, so 3, 0.25 and the numeric string "0.25"
							// all parse; non-numeric text throws.
							analysis.setRate(analysisJoItem.getDouble("rate"));
						}
						myListAnalysis.add(analysis);
					}
					resultInfo.setResultObject(myListAnalysis);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 获取用户登陆接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseLoginJson(String json) {
		// Fills a LoginInfo from the "data" object: the token, names, previous and current login
		// times and IPs, the login count and states.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			if (jo.has("data")) {
				// optJSONObject returns null for "", an array or JSON null. A refused login whose
				// data is empty still returns its status, with no LoginInfo and no exception.
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					LoginInfo loginInfo = new LoginInfo();
					if (dataJa.has("token")) {
						// The token is copied as text exactly as sent. Storing it for later
						// requests is left to the caller.
						loginInfo.setToken(dataJa.getString("token"));
					}
					if (dataJa.has("uname")) {
						loginInfo.setUname(dataJa.getString("uname"));
					}
					if (dataJa.has("memberid")) {
						// memberid is kept as a string here, while the comment and guestbook
						// parsers read memberid as an int. getString also accepts a number and
						// yields its text.
						loginInfo.setMemberid(dataJa.getString("memberid"));
					}
					if (dataJa.has("prelogintime")) {
						loginInfo.setPrelogintime(dataJa
								.getString("prelogintime"));
					}
					if (dataJa.has("nowlogintime")) {
						loginInfo.setNowlogintime(dataJa
								.getString("nowlogintime"));
					}
					if (dataJa.has("preloginip")) {
						loginInfo.setPreloginip(dataJa.getString("preloginip"));
					}
					if (dataJa.has("nowloginip")) {
						loginInfo.setNowloginip(dataJa.getString("nowloginip"));
					}
					if (dataJa.has("logincount")) {
						// logincount and states must be numeric when present, or getInt throws and
						// no LoginInfo is stored.
						loginInfo.setLogincount(dataJa.getInt("logincount"));
					}
					if (dataJa.has("states")) {
						loginInfo.setStates(dataJa.getInt("states"));
					}
					if (dataJa.has("imgurl")) {
						loginInfo.setImgurl(dataJa.getString("imgurl"));
					}
					if (dataJa.has("nichname")) {
						loginInfo.setNichname(dataJa.getString("nichname"));
					}
					if (dataJa.has("companyname")) {
						loginInfo.setCompanyname(dataJa
								.getString("companyname"));
					}
					// Stored even if none of the keys exist, so a present but empty "data" object
					// gives a LoginInfo with only defaults.
					resultInfo.setResultObject(loginInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 获取初始化参数接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseAttestJson(String json) {
		// Returns the status only. "data" is never turned into an object, so callers receive no
		// result object from this reply.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			if (jo.has("data")) {
				// The raw data text goes to the Android log at error level under the tag
				// JSONKEY_DATA, every time this reply is parsed.
				Log.e("JSONKEY_DATA", jo.getString("data"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 查询收藏夹信息列表接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseCollectListJson(String json) {
		// Parses favourites, each with addtime, mid, typeid and title, all kept as strings.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// Both tests are needed. has() avoids the throw from getString on a missing key, and
			// the empty-string test avoids the throw from getJSONArray on an empty payload.
			if ((jo.has("data"))
					&& (!"".equals(jo.getString("data")))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Collect> myListCollect = new ArrayList<Collect>();
					for (int i = 0; i < dataJa.length(); i++) {
						Collect collect = new Collect();
						JSONObject collectJoItem = (JSONObject) dataJa.get(i);
						if (collectJoItem.has("addtime")) {
							collect.setAddtime(collectJoItem
									.getString("addtime"));
						}
						// mid and typeid are kept as strings even when the server sends numbers,
						// because getString converts them to text.
						if (collectJoItem.has("mid")) {
							collect.setMid(collectJoItem.getString("mid"));
						}
						if (collectJoItem.has("typeid")) {
							collect.setTypeid(collectJoItem.getString("typeid"));
						}
						if (collectJoItem.has("title")) {
							collect.setTitle(collectJoItem.getString("title"));
						}

						myListCollect.add(collect);
					}
					// Stored only after every favourite parsed.
					resultInfo.setResultObject(myListCollect);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 添加收藏信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseAddCollectJson(String json) {
		// Status-only. For {"result":"ok"} the result is a string, which optJSONObject turns into
		// null, so no status is set and no exception occurs.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 删除收藏信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseDelCollectJson(String json) {
		// Status-only. A reply such as {"data":[]} without "result" yields an empty MyResultInfo:
		// no status and no result object.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 获取历史浏览记录接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseVistListJson(String json) {
		// Parses browsing-history entries. companyid and vuid stay strings, and states is the only
		// int.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// The guard pair follows the same rule as in the favourites parser; an empty-string
			// list is an empty result, not a failure.
			if ((jo.has("data"))
					&& (!"".equals(jo.getString("data")))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Vist> myListVist = new ArrayList<Vist>();
					for (int i = 0; i < dataJa.length(); i++) {
						Vist vist = new Vist();
						JSONObject vistJoItem = (JSONObject) dataJa.get(i);
						if (vistJoItem.has("addtime")) {
							vist.setAddtime(vistJoItem.getString("addtime"));
						}
						if (vistJoItem.has("states")) {
							// states must be numeric when present, or getInt throws and the whole
							// history list is dropped.
							vist.setStates(vistJoItem.getInt("states"));
						}
						if (vistJoItem.has("address")) {
							vist.setAddress(vistJoItem.getString("address"));
						}
						if (vistJoItem.has("companyname")) {
							vist.setCompanyname(vistJoItem
									.getString("companyname"));
						}
						if (vistJoItem.has("username")) {
							vist.setUsername(vistJoItem.getString("username"));
						}
						if (vistJoItem.has("companyid")) {
							vist.setCompanyid(vistJoItem.getString("companyid"));
						}
						if (vistJoItem.has("vuid")) {
							vist.setVuid(vistJoItem.getString("vuid"));
						}
						if (vistJoItem.has("imgurl")) {
							vist.setImgurl(vistJoItem.getString("imgurl"));
						}
						if (vistJoItem.has("city")) {
							vist.setCity(vistJoItem.getString("city"));
						}
						myListVist.add(vist);
					}
					// Stored only after every entry parsed.
					resultInfo.setResultObject(myListVist);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 添加历史浏览纪录接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseAddVistJson(String json) {
		// Status-only. {"result":{}} yields a MyResult with code 0 from optInt and msg "" from
		// optString; by code alone this cannot be told from a parse failure.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 删除历史浏览纪录接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseDelVistJson(String json) {
		// Status-only. The "data" key is never read, so its content, well-formed or not, cannot
		// cause the code-0 path.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 查询消息列表接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseMessageListJson(String json) {
		// Parses messages. This list form copies the most MessageInfo fields, including id, status
		// and states.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// has() protects getString, and the empty-string test protects getJSONArray.
			if ((jo.has("data"))
					&& (!"".equals(jo.getString("data")))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<MessageInfo> myListMessageInfo = new ArrayList<MessageInfo>();
					for (int i = 0; i < dataJa.length(); i++) {
						MessageInfo messageInfo = new MessageInfo();
						JSONObject messageJoItem = (JSONObject) dataJa.get(i);
						if (messageJoItem.has("addtime")) {
							messageInfo.setAddtime(messageJoItem
									.getString("addtime"));
						}
						if (messageJoItem.has("typeid")) {
							messageInfo.setTypeid(messageJoItem
									.getString("typeid"));
						}
						if (messageJoItem.has("content")) {
							messageInfo.setContent(messageJoItem
									.getString("content"));
						}
						// "status" and "states" are separate keys. The first is kept as a string
						// and the second read as an int, each through its own setter.
						if (messageJoItem.has("status")) {
							messageInfo.setStatus(messageJoItem
									.getString("status"));
						}
						if (messageJoItem.has("states")) {
							messageInfo.setStates(messageJoItem
									.getInt("states"));
						}
						if (messageJoItem.has("userid")) {
							messageInfo.setUserid(messageJoItem
									.getString("userid"));
						}
						if (messageJoItem.has("id")) {
							// id must be numeric when present; getInt converts a numeric string
							// but throws for text.
							messageInfo.setId(messageJoItem.getInt("id"));
						}
						if (messageJoItem.has("senduser")) {
							messageInfo.setSenduser(messageJoItem
									.getString("senduser"));
						}
						if (messageJoItem.has("imgurl")) {
							messageInfo.setImgurl(messageJoItem
									.getString("imgurl"));
						}
						myListMessageInfo.add(messageInfo);
					}
					// Stored only after all messages parsed.
					resultInfo.setResultObject(myListMessageInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 获取消息信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseMessageJson(String json) {
		// Expects "data" as an array and returns a List of MessageInfo, even though it reads a
		// message view. It copies fewer fields than the message list parser: id, status and states
		// stay unset.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// The same guard pair as the message list parser, so an empty-string payload returns
			// only the status.
			if ((jo.has("data"))
					&& (!"".equals(jo.getString("data")))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<MessageInfo> myListMessageInfo = new ArrayList<MessageInfo>();
					for (int i = 0; i < dataJa.length(); i++) {
						MessageInfo messageInfo = new MessageInfo();
						JSONObject messageJoItem = (JSONObject) dataJa.get(i);
						if (messageJoItem.has("addtime")) {
							messageInfo.setAddtime(messageJoItem
									.getString("addtime"));
						}
						if (messageJoItem.has("content")) {
							messageInfo.setContent(messageJoItem
									.getString("content"));
						}
						if (messageJoItem.has("userid")) {
							messageInfo.setUserid(messageJoItem
									.getString("userid"));
						}
						if (messageJoItem.has("typeid")) {
							messageInfo.setTypeid(messageJoItem
									.getString("typeid"));
						}

						if (messageJoItem.has("senduser")) {
							messageInfo.setSenduser(messageJoItem
									.getString("senduser"));
						}
						if (messageJoItem.has("imgurl")) {
							messageInfo.setImgurl(messageJoItem
									.getString("imgurl"));
						}
						myListMessageInfo.add(messageInfo);
					}
					// Even a single message arrives as a one-element list, so callers read item 0.
					resultInfo.setResultObject(myListMessageInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 添加消息信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseAddMessageJson(String json) {
		// Status-only. Only result.code and result.msg are read; extra keys inside "result" are
		// ignored.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 更新消息信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseUpMessageJson(String json) {
		// Status-only. A code sent as the string "3" still reads as 3, because optInt converts
		// numeric strings; a non-numeric code reads as 0.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 删除消息信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseDelMessageJson(String json) {
		// Status-only. A msg sent as a number is turned into text by optString, so 12 becomes
		// "12".
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 消息推送信息接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parsePushJson(String json) {
		// Status-only. Text that is a JSON array, such as "[]", is not an object, so the
		// constructor throws and the caller gets code 0.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}


	// 解析前台纯Json
	public static MyResultInfo parseUserInfoJson(String strResult) {
		// Parses one PersonInfo profile from a "data" object, covering names, company, location,
		// contact fields and the introduction.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	
            	resultInfo.setMyResult(myResult);
            }

			// has() stops getString from throwing on a missing key, and the empty-string test
			// skips profile-less replies.
			if (jo.has("data") && !"".equals(jo.getString("data"))){
				// optJSONObject gives null for an array or scalar "data", so those shapes return
				// only the status.
				JSONObject  dataJa=	jo.optJSONObject("data");
				if(dataJa != null){
					PersonInfo personInfo = new PersonInfo();		
					if(dataJa.has("id")){
						// id, states and companyid must be numeric when present. Any of them
						// holding text makes getInt throw and drops the whole profile.
						personInfo.setId(dataJa.getInt("id"));
			    	}
			    	if(dataJa.has("username")){
			    		personInfo.setUsername(dataJa.getString("username"));
			    	}
			    	if(dataJa.has("states")){
			    		personInfo.setStates(dataJa.getInt("states"));
			    	}
			    	if(dataJa.has("nickname")){
			    		personInfo.setNickname(dataJa.getString("nickname"));
			    	}
			    	if(dataJa.has("companyname")){
			    		// companyname feeds setCompanyName, with a capital N, on PersonInfo.
			    		personInfo.setCompanyName(dataJa.getString("companyname"));
			    	}
			    	if(dataJa.has("companyid")){
			    		personInfo.setCompanyid(dataJa.getInt("companyid"));
			    	}
			    	if(dataJa.has("province")){
			    		personInfo.setProvince(dataJa.getString("province"));
			    	}
			    	if(dataJa.has("city")){
			    		personInfo.setCity(dataJa.getString("city"));
			    	}
			    	if(dataJa.has("area")){
			    		personInfo.setArea(dataJa.getString("area"));
			    	}
			    	if(dataJa.has("truename")){
			    		personInfo.setTruename(dataJa.getString("truename"));
			    	}
			    	if(dataJa.has("duty")){
			    		personInfo.setDuty(dataJa.getString("duty"));
			    	}
			    	if(dataJa.has("address")){
			    		personInfo.setAddress(dataJa.getString("address"));
			    	}
			    	if(dataJa.has("headpic")){
			    		personInfo.setHeadpic(dataJa.getString("headpic"));
			    	}
			    	if(dataJa.has("phone")){
			    		personInfo.setPhone(dataJa.getString("phone"));
			    	}
			    	if(dataJa.has("email")){
			    		personInfo.setEmail(dataJa.getString("email"));
			    	}
			    	if(dataJa.has("introduction")){
			    		personInfo.setIntroduction(dataJa.getString("introduction"));
			    	}
			    	if(dataJa.has("zipcode")){
			    		personInfo.setZipcode(dataJa.getString("zipcode"));
			    	}
			    	if(dataJa.has("qq_msn")){
			    		personInfo.setQq_msn(dataJa.getString("qq_msn"));
			    	}
			    	// Stored even when only some keys exist, so readers must allow unset profile
			    	// fields.
			    	resultInfo.setResultObject(personInfo);
				}			
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	public static MyResultInfo parseUpUserInfoJson(String strResult) {
		// Status-only. A profile returned in "data" is not parsed here, unlike the user info
		// parser.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	resultInfo.setMyResult(myResult);
            }					
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	// 解析会展列表纯Json
	public static MyResultInfo parseConferenceListJson(String strResult) {
		// Uses early returns. An absent or empty "data" returns the status alone, and a parsed
		// list returns straight after the loop.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	resultInfo.setMyResult(myResult);
            }
            // A missing or "" data is a normal empty reply. It returns before any array read, so
            // it is not reported as code 0.
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;
			// Any non-empty value that is not an array throws here and ends in the catch.
			JSONArray  dataJa = jo.getJSONArray("data");
			if(dataJa != null){
				List<ConferenceList> myListConferenceList = new ArrayList<ConferenceList>();
				JSONObject conferenceListJoItem;
				ConferenceList conferenceList;
				for(int i=0; i < dataJa.length(); i++){
					conferenceList = new ConferenceList();	
					// The element cast is unguarded, as in the other list parsers.
					conferenceListJoItem =(JSONObject) dataJa.get(i);	
					if(conferenceListJoItem.has("name")){
						conferenceList.setName(conferenceListJoItem.getString("name"));
			    	}
					if(conferenceListJoItem.has("starttime")){
						conferenceList.setStarttime(conferenceListJoItem.getString("starttime"));
			    	}
					if(conferenceListJoItem.has("endtime")){
						conferenceList.setEndtime(conferenceListJoItem.getString("endtime"));
			    	}
					if(conferenceListJoItem.has("province")){
						conferenceList.setProvince(conferenceListJoItem.getString("province"));
			    	}
					if(conferenceListJoItem.has("venues")){
						conferenceList.setVenues(conferenceListJoItem.getString("venues"));
			    	}
					if(conferenceListJoItem.has("attentions")){
						// attentions and signs are stored as strings even when the server sends
						// counts as numbers.
						conferenceList.setAttentions(conferenceListJoItem.getString("attentions"));
			    	}
					if(conferenceListJoItem.has("signs")){
						conferenceList.setSigns(conferenceListJoItem.getString("signs"));
			    	}
					if(conferenceListJoItem.has("nid")){
						// nid must be numeric when present; getInt throws otherwise, and no list
						// is returned.
						conferenceList.setNid(conferenceListJoItem.getInt("nid"));
			    	}
					myListConferenceList.add(conferenceList);
				}
	    		resultInfo.setResultObject(myListConferenceList);	  
	    		// This early return does the same as the final return below; the list is already
	    		// stored either way.
	    		return resultInfo;
			}			
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	// 解析会展纯Json
	public static MyResultInfo parseConferenceJson(String strResult) {
		// Parses one Conference and, nested inside it, an optional "addata" ad array that goes to
		// the ad slot.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	resultInfo.setMyResult(myResult);
            }
            // Missing or empty "data" returns the status at once, before optJSONObject is called.
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;			
			JSONObject  dataJa=	jo.optJSONObject("data");
			if(dataJa != null){				
				Conference conference=new Conference();
				if(dataJa.has("name")){
					conference.setName(dataJa.getString("name"));
		    	}
				if(dataJa.has("daohangid")){
					// daohangid, guests, companyid and isimg must be numeric when present, or
					// getInt throws and no Conference is stored.
					conference.setDaohangid(dataJa.getInt("daohangid"));
		    	}
				if(dataJa.has("imgurl")){
					conference.setImgurl(dataJa.getString("imgurl"));
		    	}
				if(dataJa.has("content")){
					conference.setContent(dataJa.getString("content"));
		    	}
				if(dataJa.has("guests")){
					conference.setGuests(dataJa.getInt("guests"));
		    	}
				if(dataJa.has("companyid")){
					conference.setCompanyid(dataJa.getInt("companyid"));
		    	}
				if(dataJa.has("isimg")){
					conference.setIsimg(dataJa.getInt("isimg"));
		    	}
				if(dataJa.has("venues")){
					conference.setVenues(dataJa.getString("venues"));
		    	}
				if(dataJa.has("address")){
					conference.setAddress(dataJa.getString("address"));
				}
				if(dataJa.has("city")){
					conference.setCity(dataJa.getString("city"));
				}
				// organizer falls back to the value of "id" when "organizer" is absent. {"id":42}
				// gives organizer "42", and with neither key it stays unset.
				if(dataJa.has("organizer")){
					conference.setOrganizer(dataJa.getString("organizer"));
				}else if(dataJa.has("id")){
					conference.setOrganizer(dataJa.getString("id"));
				}
				
				// These ads are nested inside "data", unlike the news list, where "addata" sits at
				// the top level of the reply.
				if(dataJa.has("addata") && !"".equals(dataJa.getString("addata"))){				

					JSONArray  adDataJa= dataJa.getJSONArray("addata");
					if(adDataJa != null){
						List<Ad> myListAds=new ArrayList<Ad>();
						JSONObject adJoItem;
						Ad ad;
						for(int i=0; i < adDataJa.length(); i++){
							ad=new Ad();		
							// A non-object ad element escapes as ClassCastException, which the
							// JSONException catch does not handle.
							adJoItem =(JSONObject) adDataJa.get(i);	
							if(adJoItem.has("title")){
								ad.setTitle(adJoItem.getString("title"));
					    	}
							if(adJoItem.has("imgurl")){
								ad.setImgurl(adJoItem.getString("imgurl"));
					    	}
							if(adJoItem.has("adtypeid")){
								ad.setAdtypeid(adJoItem.getInt("adtypeid"));
					    	}
							// adurl likewise falls back to the ad's "id" as text when "adurl" is
							// absent.
							if(adJoItem.has("adurl")){
								ad.setAdurl(adJoItem.getString("adurl"));
					    	}else if(adJoItem.has("id")){
								ad.setAdurl(adJoItem.getString("id"));
					    	}
							myListAds.add(ad);
						}	
						// The ad list is stored before the conference, but both follow every ad
						// item, so a failing ad item leaves neither set.
						resultInfo.setResultAdObject(myListAds);				
					}// 广告
				}
	    		// Stored only when "data" was an object, whether or not ads were present.
	    		resultInfo.setResultObject(conference);									
			}			
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	// 解析公告纯Json
	public static MyResultInfo parseNoticeJson(String strResult) {
		// Parses notices, each with a title, addtime and content, all kept as strings.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	resultInfo.setMyResult(myResult);
            }
            // An empty or absent list returns the status alone, without reaching getJSONArray.
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;			
			JSONArray  dataJa = jo.getJSONArray("data");
			if(dataJa != null){
				List<Notice> myListNotice = new ArrayList<Notice>();
				JSONObject noticeJoItem;
				Notice notice;
				for(int i=0; i < dataJa.length(); i++){
					notice=new Notice();		
					noticeJoItem=(JSONObject) dataJa.get(i);	
					if(noticeJoItem.has("title")){
						notice.setTitle(noticeJoItem.getString("title"));
			    	}
					if(noticeJoItem.has("addtime")){
						notice.setAddtime(noticeJoItem.getString("addtime"));
			    	}
					if(noticeJoItem.has("content")){
						notice.setContent(noticeJoItem.getString("content"));
			    	}
					myListNotice.add(notice);
				}
	    		// Stored only after every notice parsed, so the list is complete or absent.
	    		resultInfo.setResultObject(myListNotice);				
			}			
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	// 解析活动纯Json
	public static MyResultInfo parseActivityJson(String strResult) {
		// Each activity may carry two nested arrays: "reply" items as CommentConfer and "renwu"
		// items as ConPerson. Both are attached to the activity before it is added.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	resultInfo.setMyResult(myResult);
            }
            // Missing or empty "data" returns only the status, before any array is read.
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;			
			JSONArray  dataJa = jo.getJSONArray("data");
			if(dataJa != null){
				List<Activity> myListActivity = new ArrayList<Activity>();
				JSONObject activityJoItem;
				Activity activity;
				for(int i=0; i < dataJa.length(); i++){
					activity=new Activity();		
					activityJoItem=(JSONObject) dataJa.get(i);	
					if(activityJoItem.has("name")){
						activity.setName(activityJoItem.getString("name"));
			    	}
					if(activityJoItem.has("starttime")){
						activity.setStarttime(activityJoItem.getString("starttime"));
			    	}
					if(activityJoItem.has("endtime")){
						activity.setEndtime(activityJoItem.getString("endtime"));
			    	}
					if(activityJoItem.has("address")){
						activity.setAddress(activityJoItem.getString("address"));
			    	}
					if(activityJoItem.has("isaddress")){
						// isaddress must be numeric when present; getInt throws for text.
						activity.setIsaddress(activityJoItem.getInt("isaddress"));
			    	}
					if(activityJoItem.has("address_name")){
						// The JSON key "address_name" feeds setAddressname.
						activity.setAddressname(activityJoItem.getString("address_name"));
			    	}

					if(activityJoItem.has("introduce")){
						activity.setIntroduce(activityJoItem.getString("introduce"));
			    	}
					if(activityJoItem.has("city")){
						activity.setCity(activityJoItem.getString("city"));
			    	}
					if(activityJoItem.has("venues")){
						activity.setVenues(activityJoItem.getString("venues"));
			    	}
					if(activityJoItem.has("sUnixtime")){
						// sUnixtime and eUnixtime are kept as strings here, unlike the unixtime
						// fields that other parsers read with getLong.
						activity.setsUnixtime(activityJoItem.getString("sUnixtime"));
			    	}
					if(activityJoItem.has("eUnixtime")){
						activity.seteUnixtime(activityJoItem.getString("eUnixtime"));
			    	}
					if(activityJoItem.has("dtime")){
						activity.setDtime(activityJoItem.getString("dtime"));
			    	}
					if(activityJoItem.has("nid")){
						activity.setNid(activityJoItem.getInt("nid"));
			    	}
					// A "" reply value means no replies; the check keeps getJSONArray from reading
					// a string.
					if(activityJoItem.has("reply")&& !"".equals(activityJoItem.getString("reply"))){
						JSONArray replyJa = activityJoItem.getJSONArray("reply");
						if(replyJa != null){
							List<CommentConfer> replys  = new ArrayList<CommentConfer>();
							JSONObject replyJoItem;
							CommentConfer reply;
							for(int j=0; j < replyJa.length(); j++){
								reply = new CommentConfer();
								// getJSONObject throws for a non-object reply, and the activity
								// list is then lost to the catch.
								replyJoItem =replyJa.getJSONObject(j);
								if(replyJoItem.has("addtime")){
									reply.setAddtime(replyJoItem.getString("addtime"));
						    	}
								// These replies also take states and imgurl, which the comment
								// list parser's replies do not.
								if(replyJoItem.has("states")){
									reply.setStates(replyJoItem.getInt("states"));
						    	}
								if(replyJoItem.has("imgurl")){
									reply.setImgurl(replyJoItem.getString("imgurl"));
						    	}
								if(replyJoItem.has("content")){
									reply.setContent(replyJoItem.getString("content"));
						    	}
								if(replyJoItem.has("username")){
									reply.setUsername(replyJoItem.getString("username"));
						    	}					
								replys.add(reply);												
							}	
							activity.setReplys(replys);
						}
				    	
					}
					
					// renwu is guarded the same way; an empty string leaves the activity without a
					// ConPerson list.
					if(activityJoItem.has("renwu") && !"".equals(activityJoItem.getString("renwu"))){
						JSONArray renwuJa = activityJoItem.getJSONArray("renwu");
						if(renwuJa != null){
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							JSONObject conPersonJoItem;
							ConPerson	conPerson;
							for(int j= 0; j < renwuJa.length(); j++){
								conPerson = new ConPerson();
								// renwu elements are cast directly, so a non-object element
								// escapes as ClassCastException.
								conPersonJoItem =(JSONObject) renwuJa.get(j);
								if(conPersonJoItem.has("company")){
									conPerson.setCompany(conPersonJoItem.getString("company"));
						    	}
								if(conPersonJoItem.has("authorid")){
									// authorid must be numeric when present.
									conPerson.setAuthorid(conPersonJoItem.getInt("authorid"));
						    	}
								if(conPersonJoItem.has("duty")){
									conPerson.setDuty(conPersonJoItem.getString("duty"));
						    	}
								if(conPersonJoItem.has("functional")){
									conPerson.setFunctional(conPersonJoItem.getString("functional"));
						    	}
								if(conPersonJoItem.has("imgurl")){
									conPerson.setImgurl(conPersonJoItem.getString("imgurl"));
						    	}
								if(conPersonJoItem.has("name")){
									conPerson.setName(conPersonJoItem.getString("name"));
						    	}
								if(conPersonJoItem.has("title")){
									conPerson.setTitle(conPersonJoItem.getString("title"));
						    	}
								myListConPerson.add(conPerson);
							}		
			    			activity.setConPersons(myListConPerson);
						}					
					}	
					// Each activity is added only after both nested arrays parsed.
					myListActivity.add(activity);
				}
	    		// Stored only after every activity parsed.
	    		resultInfo.setResultObject(myListActivity);				
			}			
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}


	/**
	 * 会展详情
	 **/

	public static  MyResultInfo parseConActivityJson(String resultJson) {
		// The single-activity form of the activity list parser. It reads the same keys except
		// dtime, which is not copied here, and it stores one Activity as the result object.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// The usual guard pair. optJSONObject below then tolerates arrays and scalars by
			// returning null.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Activity activity = new Activity();
					if (dataJa.has("name")) {
						activity.setName(dataJa.getString("name"));
					}
					if (dataJa.has("starttime")) {
						activity.setStarttime(dataJa.getString("starttime"));
					}
					if (dataJa.has("endtime")) {
						activity.setEndtime(dataJa.getString("endtime"));
					}
					if (dataJa.has("address")) {
						activity.setAddress(dataJa.getString("address"));
					}
					if (dataJa.has("isaddress")) {
						activity.setIsaddress(dataJa
								.getInt("isaddress"));
					}
					if (dataJa.has("address_name")) {
						activity.setAddressname(dataJa
								.getString("address_name"));
					}
					if (dataJa.has("introduce")) {
						activity.setIntroduce(dataJa
								.getString("introduce"));
					}
					if (dataJa.has("city")) {
						activity.setCity(dataJa.getString("city"));
					}
					if (dataJa.has("venues")) {
						activity.setVenues(dataJa.getString("venues"));
					}
					if (dataJa.has("sUnixtime")) {
						activity.setsUnixtime(dataJa.getString("sUnixtime"));
					}
					if (dataJa.has("eUnixtime")) {
						activity.seteUnixtime(dataJa.getString("eUnixtime"));
					}
					if (dataJa.has("nid")) {
						activity.setNid(dataJa.getInt("nid"));
					}
					// 解析留言
					if (dataJa.has("reply") && !"".equals(dataJa.getString("reply"))) {
						// A value other than an array, apart from "", throws here and drops the
						// whole Activity.
						JSONArray replyJa = dataJa.getJSONArray("reply");
						if (replyJa != null) {
							List<CommentConfer> replys = new ArrayList<CommentConfer>();
							for (int j = 0; j < replyJa.length(); j++) {
								CommentConfer reply = new CommentConfer();
								JSONObject replyJoItem = replyJa.getJSONObject(j);
								if (replyJoItem.has("addtime")) {
									reply.setAddtime(replyJoItem.getString("addtime"));
								}
								if (replyJoItem.has("states")) {
									reply.setStates(replyJoItem.getInt("states"));
								}
								if (replyJoItem.has("imgurl")) {
									reply.setImgurl(replyJoItem.getString("imgurl"));
								}
								if (replyJoItem.has("content")) {
									reply.setContent(replyJoItem.getString("content"));
								}
								if (replyJoItem.has("username")) {
									reply.setUsername(replyJoItem.getString("username"));
								}
								replys.add(reply);
							}
							activity.setReplys(replys);
							
						}
					}
					// 解析嘉宾任务
					if (dataJa.has("renwu") &&!"".equals(dataJa.getString("renwu"))) {
						// A non-empty, non-array "renwu" throws here too, so no Activity is
						// returned.
						JSONArray renwuJa = dataJa.getJSONArray("renwu");
						if (renwuJa != null) {
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							for (int j = 0; j < renwuJa.length(); j++) {
								ConPerson conPerson = new ConPerson();
								JSONObject conPersonJoItem = (JSONObject) renwuJa.get(j);
								if (conPersonJoItem.has("company")) {
									conPerson.setCompany(conPersonJoItem
											.getString("company"));
								}
								if (conPersonJoItem.has("authorid")) {
									conPerson.setAuthorid(conPersonJoItem
											.getInt("authorid"));
								}
								if (conPersonJoItem.has("duty")) {
									conPerson.setDuty(conPersonJoItem
											.getString("duty"));
								}
								if (conPersonJoItem.has("functional")) {
									conPerson.setFunctional(conPersonJoItem
											.getString("functional"));
								}
								if (conPersonJoItem.has("imgurl")) {
									conPerson.setImgurl(conPersonJoItem
											.getString("imgurl"));
								}

								if (conPersonJoItem.has("name")) {
									conPerson.setName(conPersonJoItem
											.getString("name"));
								}
								if (conPersonJoItem.has("title")) {
									conPerson.setTitle(conPersonJoItem
											.getString("title"));
								}
								myListConPerson.add(conPerson);
							}
							activity.setConPersons(myListConPerson);
						}
					}
					// Stored after both nested arrays, so the Activity is complete or absent.
					myBackResult.setResultObject(activity);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myBackResult.setMyResult(myResult);
		}
		return myBackResult;
	}
	/**
	 * 下载资料
	 **/

	public static  MyResultInfo parseDownloadJson(String resultJson) {
		// Parses downloadable files, each a title and a fileurl, kept exactly as sent.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// The guard pair keeps an empty-string payload from reaching getJSONArray.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Download> myListDownload = new ArrayList<Download>();
					for (int i = 0; i < dataJa.length(); i++) {
						Download download = new Download();
						JSONObject downloadJoItem = (JSONObject) dataJa.get(i);
						if (downloadJoItem.has("title")) {
							download
									.setTitle(downloadJoItem.getString("title"));
						}
						if (downloadJoItem.has("fileurl")) {
							download.setFileurl(downloadJoItem
									.getString("fileurl"));
						}
						myListDownload.add(download);
					}
					// Stored only when every item parsed.
					myBackResult.setResultObject(myListDownload);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myBackResult.setMyResult(myResult);
		}
		return myBackResult;
	}
	/**
	 * 嘉宾信息
	 **/

	public static  MyResultInfo parsePersonJson(String resultJson) {
		// Parses guests, each possibly listing the activities they take part in under "activity".
		// Only name, times and address_name of those activities are copied.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// An absent or "" data returns only the status; other non-array values throw at
			// getJSONArray.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
					for (int i = 0; i < dataJa.length(); i++) {
						ConPerson conPerson = new ConPerson();
						JSONObject conPersonJoItem = (JSONObject) dataJa.get(i);
						if (conPersonJoItem.has("company")) {
							conPerson.setCompany(conPersonJoItem
									.getString("company"));
						}
						if (conPersonJoItem.has("authorid")) {
							conPerson.setAuthorid(conPersonJoItem
									.getInt("authorid"));
						}
						if (conPersonJoItem.has("duty")) {
							conPerson.setDuty(conPersonJoItem
									.getString("duty"));
						}
						if (conPersonJoItem.has("functional")) {
							conPerson.setFunctional(conPersonJoItem
									.getString("functional"));
						}
						if (conPersonJoItem.has("imgurl")) {
							conPerson.setImgurl(conPersonJoItem
									.getString("imgurl"));
						}
						// introduce is read only by this guest parser; the ConPerson items built
						// elsewhere in this class leave it unset.
						if (conPersonJoItem.has("introduce")) {
							conPerson.setIntroduce(conPersonJoItem
									.getString("introduce"));
						}
						
						if (conPersonJoItem.has("name")) {
							conPerson.setName(conPersonJoItem
									.getString("name"));
						}
						// A guest with "activity": "" simply has no activity list.
						if (conPersonJoItem.has("activity")&&!"".equals(conPersonJoItem.getString("activity"))) {
							JSONArray activityJa = conPersonJoItem.getJSONArray("activity");
							if (activityJa != null) {
								List<Activity> myListActivity = new ArrayList<Activity>();
								for (int j = 0; j < activityJa.length(); j++) {
									Activity activity = new Activity();
									// Nested activity elements are cast directly and must be
									// objects.
									JSONObject activityJoItem = (JSONObject) activityJa.get(j);
									if (activityJoItem.has("name")) {
										activity.setName(activityJoItem.getString("name"));
									}
									if (activityJoItem.has("starttime")) {
										activity.setStarttime(activityJoItem.getString("starttime"));
									}
									if (activityJoItem.has("endtime")) {
										activity.setEndtime(activityJoItem.getString("endtime"));
									}
									if (activityJoItem.has("address_name")) {
										activity.setAddressname(activityJoItem.getString("address_name"));
									}
									myListActivity.add(activity);
								}
								// Attached per guest, so two guests never share one activity list.
								conPerson.setActivitys(myListActivity);
							}
						}
						
						
						myListConPerson.add(conPerson);
					}
					// Stored only after all guests and their activities parsed.
					myBackResult.setResultObject(myListConPerson);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myBackResult.setMyResult(myResult);
		}
		return myBackResult;
	}
	
	/**
	 * 商家列表
	 **/

	public static  MyResultInfo parseCompanyJson(String resultJson) {
		// Parses company list items. nid is kept as a string for CompanyList, whereas the
		// conference and news parsers read nid as an int.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// The usual guard pair: missing or "" data returns only the status.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<CompanyList> myListCompany = new ArrayList<CompanyList>();
					for (int i = 0; i < dataJa.length(); i++) {
						CompanyList company = new CompanyList();
						JSONObject companyJoItem = (JSONObject) dataJa.get(i);
						if (companyJoItem.has("name")) {
							company.setName(companyJoItem
									.getString("name"));
						}
						if (companyJoItem.has("imgurl")) {
							company.setImgurl(companyJoItem
									.getString("imgurl"));
						}
						if (companyJoItem.has("business")) {
							company.setBusiness(companyJoItem
									.getString("business"));
						}
						if (companyJoItem.has("nid")) {
							company.setNid(companyJoItem.getString("nid"));
						}
						if (companyJoItem.has("mgameType")) {
							company.setMgameType(companyJoItem
									.getString("mgameType"));
						}
						if (companyJoItem.has("webgameType")) {
							company.setWebgameType(companyJoItem
									.getString("webgameType"));
						}
						// Each CompanyList carries both game-type strings, mgameType and
						// webgameType, as sent.
						myListCompany.add(company);
					}
					// Stored only when every company parsed.
					myBackResult.setResultObject(myListCompany);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myBackResult.setMyResult(myResult);
		}
		return myBackResult;
	}
	/**
	 * 会展列表
	 **/

	public static  MyResultInfo parseAboutConferenceJson(String resultJson) {
		// The same item shape as the conference list parser, minus attentions and signs, and
		// without its early returns.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// Missing or "" data leaves the result object unset and the status as read.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ConferenceList> myListConferenceList = new ArrayList<ConferenceList>();
					for (int i = 0; i < dataJa.length(); i++) {
						ConferenceList conferenceList = new ConferenceList();
						JSONObject conferenceListJoItem = (JSONObject) dataJa.get(i);
						if (conferenceListJoItem.has("name")) {
							conferenceList.setName(conferenceListJoItem
									.getString("name"));
						}
						if (conferenceListJoItem.has("starttime")) {
							conferenceList.setStarttime(conferenceListJoItem
									.getString("starttime"));
						}
						if (conferenceListJoItem.has("endtime")) {
							conferenceList.setEndtime(conferenceListJoItem
									.getString("endtime"));
						}
						if (conferenceListJoItem.has("province")) {
							conferenceList.setProvince(conferenceListJoItem
									.getString("province"));
						}
						if (conferenceListJoItem.has("venues")) {
							conferenceList.setVenues(conferenceListJoItem
									.getString("venues"));
						}
						if (conferenceListJoItem.has("nid")) {
							// nid must be numeric here, as in the other conference list parser.
							conferenceList.setNid(conferenceListJoItem
									.getInt("nid"));
						}
						myListConferenceList.add(conferenceList);
					}
					// Stored only after every item parsed.
					myBackResult.setResultObject(myListConferenceList);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myBackResult.setMyResult(myResult);
		}
		return myBackResult;
	}


	/**
	 * 互动数据
	 */
	public static MyResultInfo parseInteractiveJson(String result) {
		// Parses one "data" object with four optional arrays, comment, sign, attention and
		// guestbook. Each is read independently and stored in one Interactive.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// An absent or "" data leaves only the status; optJSONObject then rejects arrays and
			// scalars by returning null.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Interactive interactive = new Interactive();

					// 1、留言列表
					int i;
					// This item variable and the counter i are reused across the section loops.
					// Each loop resets i to 0, so sharing them carries no state from one section
					// to the next.
					JSONObject commentJoItem;
					// An empty-string comment section is skipped, leaving the Interactive without
					// a comment list.
					if (dataJa.has("comment") && !"".equals(dataJa.getString("comment"))) {
						JSONArray comJa = dataJa.getJSONArray("comment");
						if (comJa != null) {
							List<CommentConfer> myListComment = new ArrayList<CommentConfer>();
							for (i = 0; i < comJa.length(); i++) {
								CommentConfer commentConfer = new CommentConfer();
								// Comment elements are cast directly and must be objects.
								commentJoItem = (JSONObject) comJa.get(i);
								
								if(commentJoItem.has("addtime")){
									commentConfer.setAddtime(commentJoItem.getString("addtime"));
								}
								if(commentJoItem.has("states")){
									commentConfer.setStates(commentJoItem.getInt("states"));
								}
								if(commentJoItem.has("content")){
									commentConfer.setContent(commentJoItem.getString("content"));
								}
								if(commentJoItem.has("username")){
									commentConfer.setUsername(commentJoItem.getString("username"));
								}
								// activityname is read only in this comment section.
								if(commentJoItem.has("activityname")){
									commentConfer.setActivityname(commentJoItem.getString("activityname"));
								}
								if(commentJoItem.has("id")){
									commentConfer.setId(commentJoItem.getInt("id"));
								}
								if(commentJoItem.has("pid")){
									commentConfer.setPid(commentJoItem.getInt("pid"));
								}		
								if(commentJoItem.has("memberid")){
									commentConfer.setMemberid(commentJoItem.getInt("memberid"));
								}
								if(commentJoItem.has("unixtime")){
									// unixtime is read with getLong, so millisecond-sized values
									// fit.
									commentConfer.setUnixtime(commentJoItem.getLong("unixtime"));
								}
								if (commentJoItem.has("nid")){
									commentConfer.setNid(commentJoItem.getInt("nid"));
								}
								if (commentJoItem.has("duty")){
									commentConfer.setDuty(commentJoItem.getString("duty"));
								}
								if (commentJoItem.has("companyname")){
									commentConfer.setCompanyname(commentJoItem.getString("companyname"));
								}
								if (commentJoItem.has("imgurl")){
									commentConfer.setImgurl(commentJoItem.getString("imgurl"));
								}
								if (commentJoItem.has("replynum")){
									commentConfer.setReplynum(commentJoItem.getInt("replynum"));
								}
								
								// 回复数组
								if (commentJoItem.has("reply") && !"".equals(commentJoItem.getString("reply"))) {
									// Replies here take states in addition to addtime, content and
									// username.
									JSONArray replyJa = commentJoItem.getJSONArray("reply");
									if (replyJa != null) {
										List<CommentConfer> replys = new ArrayList<CommentConfer>();
										for (int j = 0; j < replyJa.length(); j++) {
											CommentConfer reply = new CommentConfer();
											JSONObject replyJoItem = replyJa.getJSONObject(j);
											if(replyJoItem.has("addtime")){
												reply.setAddtime(replyJoItem.getString("addtime"));
											}
											if(replyJoItem.has("states")){
												reply.setStates(replyJoItem.getInt("states"));
											}
											if(replyJoItem.has("content")){
												reply.setContent(replyJoItem.getString("content"));
											}
											if(replyJoItem.has("username")){
												reply.setUsername(replyJoItem.getString("username"));
											}
											replys.add(reply);
										}
										commentConfer.setReplys(replys);
									}
								}
								
								// Each comment is added only after its replies parsed.
								myListComment.add(commentConfer);
							}
							// The comment list is attached before the other sections are read; a
							// later failure still drops the whole Interactive, because it is
							// stored only at the end.
							interactive.setComments(myListComment);
						}
					}
					// 2、参会列表
					JSONObject conPersonJoItem ;
					// Sign entries use the keys companyname, uid and username, which are stored
					// into company, authorid and name on ConPerson.
					if (dataJa.has("sign") && !"".equals(dataJa.getString("sign"))) {
						JSONArray signJa = dataJa.getJSONArray("sign");
						if (signJa != null) {
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							for (i = 0; i < signJa.length(); i++) {
								ConPerson conPerson = new ConPerson();
								// Sign elements must be objects; a non-object element escapes as
								// ClassCastException.
								conPersonJoItem = (JSONObject) signJa.get(i);
								if (conPersonJoItem.has("companyname")){
									conPerson.setCompany(conPersonJoItem.getString("companyname"));
								}
								if (conPersonJoItem.has("states")){
									conPerson.setStates(conPersonJoItem.getInt("states"));
								}
								if (conPersonJoItem.has("uid")){
									conPerson.setAuthorid(conPersonJoItem.getInt("uid"));
								}
								if (conPersonJoItem.has("duty")){
									conPerson.setDuty(conPersonJoItem.getString("duty"));
								}
								if (conPersonJoItem.has("imgurl")){
									conPerson.setImgurl(conPersonJoItem.getString("imgurl"));
								}
								if (conPersonJoItem.has("username")){
									conPerson.setName(conPersonJoItem.getString("username"));
								}
								if (conPersonJoItem.has("unixtime")){
									// unixtime is read with getLong, and addtime is kept as text
									// alongside it.
									conPerson.setUnixtime(conPersonJoItem.getLong("unixtime"));
								}
								if (conPersonJoItem.has("addtime")){
									conPerson.setAddtime(conPersonJoItem.getString("addtime"));
								}
								
								myListConPerson.add(conPerson);
							}
							// Stored as the sign list of the Interactive.
							interactive.setSigns(myListConPerson);
						}
					}
					
					// 3、关注列表
					if (dataJa.has("attention") && !"".equals(dataJa.getString("attention"))) {
						// Attention entries use the same key mapping as sign entries but go into a
						// separate list.
						JSONArray attJa = dataJa.getJSONArray("attention");
						if (attJa != null) {
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							for (i = 0; i < attJa.length(); i++) {
								ConPerson conPerson = new ConPerson();
								conPersonJoItem = (JSONObject) attJa.get(i);
								if (conPersonJoItem.has("companyname")){
									conPerson.setCompany(conPersonJoItem.getString("companyname"));
								}
								if (conPersonJoItem.has("states")){
									conPerson.setStates(conPersonJoItem.getInt("states"));
								}
								if (conPersonJoItem.has("uid")){
									conPerson.setAuthorid(conPersonJoItem.getInt("uid"));
								}
								if (conPersonJoItem.has("duty")){
									conPerson.setDuty(conPersonJoItem.getString("duty"));
								}
								if (conPersonJoItem.has("imgurl")){
									conPerson.setImgurl(conPersonJoItem.getString("imgurl"));
								}
								if (conPersonJoItem.has("username")){
									conPerson.setName(conPersonJoItem.getString("username"));
								}
								if (conPersonJoItem.has("unixtime")){
									conPerson.setUnixtime(conPersonJoItem.getLong("unixtime"));
								}
								if (conPersonJoItem.has("addtime")){
									conPerson.setAddtime(conPersonJoItem.getString("addtime"));
								}
								
								myListConPerson.add(conPerson);
							}
							// Stored as the attention list, independent of the sign list.
							interactive.setAttentions(myListConPerson);
						}
					}
					// 4、留言板
					if (dataJa.has("guestbook") && !"".equals(dataJa.getString("guestbook"))) {
						// Guestbook entries go into Guestbook objects, not ConPerson.
						JSONArray guestJa = dataJa.getJSONArray("guestbook");
						if (guestJa != null) {
							List<Guestbook> myListGuestbook = new ArrayList<Guestbook>();
							for (i = 0; i < guestJa.length(); i++) {
								Guestbook guestbook = new Guestbook();
								JSONObject guestbookJoItem = (JSONObject) guestJa.get(i);
								if(guestbookJoItem.has("gid")){
									// gid, states, nid and memberid must be numeric when present,
									// or getInt throws and the whole Interactive is lost.
									guestbook.setGid(guestbookJoItem.getInt("gid"));
								}
								if(guestbookJoItem.has("states")){
									guestbook.setStates(guestbookJoItem.getInt("states"));
								}
								if(guestbookJoItem.has("nid")){
									guestbook.setNid(guestbookJoItem.getInt("nid"));
								}
								if(guestbookJoItem.has("content")){
									guestbook.setContent(guestbookJoItem.getString("content"));
								}
								if(guestbookJoItem.has("duty")){
									guestbook.setDuty(guestbookJoItem.getString("duty"));
								}
								if(guestbookJoItem.has("memberid")){
									guestbook.setMemberid(guestbookJoItem.getInt("memberid"));
								}
								if(guestbookJoItem.has("addtime")){
									guestbook.setAddtime(guestbookJoItem.getString("addtime"));
								}
								if(guestbookJoItem.has("username")){
									guestbook.setUsername(guestbookJoItem.getString("username"));
								}
								if(guestbookJoItem.has("companyname")){
									guestbook.setCompanyname(guestbookJoItem.getString("companyname"));
								}
								if(guestbookJoItem.has("imgurl")){
									guestbook.setImgurl(guestbookJoItem.getString("imgurl"));
								}
								if(guestbookJoItem.has("unixtime")){
									guestbook.setUnixtime(guestbookJoItem.getLong("unixtime"));
								}
								myListGuestbook.add(guestbook);
							}
							// Stored as the guestbook list of the Interactive.
							interactive.setGuestbooks(myListGuestbook);
						}
					}
					
					
					// Stored after all four sections, so a failure in any one section drops the
					// whole Interactive.
					resultInfo.setResultObject(interactive);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	
	/**
	 * 参会列表
	 */
	public static MyResultInfo parseSignJson(String result) {
		// A sign list. Unlike the sign section of the interactive parser, names come from "name"
		// here, and states, unixtime and addtime are not read.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// Missing or "" data returns only the status.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
					for (int i = 0; i < dataJa.length(); i++) {
						ConPerson conPerson = new ConPerson();
						JSONObject conPersonJoItem = (JSONObject) dataJa.get(i);
						if (conPersonJoItem.has("companyname")){
							conPerson.setCompany(conPersonJoItem.getString("companyname"));
						}
						if (conPersonJoItem.has("uid")){
							// uid goes into authorid and must be numeric when present.
							conPerson.setAuthorid(conPersonJoItem.getInt("uid"));
						}
						if (conPersonJoItem.has("duty")){
							conPerson.setDuty(conPersonJoItem.getString("duty"));
						}
						if (conPersonJoItem.has("imgurl")){
							conPerson.setImgurl(conPersonJoItem.getString("imgurl"));
						}
						if (conPersonJoItem.has("name")){
							conPerson.setName(conPersonJoItem.getString("name"));
						}
						
						myListConPerson.add(conPerson);
					}
					// Stored only after every attendee parsed.
					resultInfo.setResultObject(myListConPerson);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	
	/**
	 * 参会登记
	 */
	public static MyResultInfo parseAddSignJson(String result) {
		// Status-only. A code sent as 2.9 reads as 2, because optInt truncates fractional numbers.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	/**
	 * 取消参会
	 */
	public static MyResultInfo parseDelSignJson(String result) {
		// Status-only. {"result":null} gives JSON null, which optJSONObject treats as absent, so
		// no status is set.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	
	/**
	 * 关注列表
	 */
	public static MyResultInfo parseAttentionListJson(String result) {
		// Same item mapping as the sign list parser: companyname into company, uid into authorid,
		// and name.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// Missing or "" data returns only the status.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
					for (int i = 0; i < dataJa.length(); i++) {
						ConPerson conPerson = new ConPerson();
						JSONObject conPersonJoItem = (JSONObject) dataJa.get(i);
						if (conPersonJoItem.has("companyname")){
							conPerson.setCompany(conPersonJoItem.getString("companyname"));
						}
						if (conPersonJoItem.has("uid")){
							conPerson.setAuthorid(conPersonJoItem.getInt("uid"));
						}
						if (conPersonJoItem.has("duty")){
							conPerson.setDuty(conPersonJoItem.getString("duty"));
						}
						if (conPersonJoItem.has("imgurl")){
							conPerson.setImgurl(conPersonJoItem.getString("imgurl"));
						}
						if (conPersonJoItem.has("name")){
							conPerson.setName(conPersonJoItem.getString("name"));
						}
						myListConPerson.add(conPerson);
					}
					// Stored only when every item parsed.
					resultInfo.setResultObject(myListConPerson);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}

	/**
	 * 添加关注
	 */
	public static MyResultInfo parseAddAttentionJson(String result) {
		// Status-only. Even a reply with a malformed "data" succeeds here, because "data" is never
		// touched.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	/**
	 * 删除关注
	 */
	public static MyResultInfo parseDelAttentionJson(String result) {
		// Status-only. The returned MyResultInfo is a fresh object for each call, so callers may
		// keep it without it being shared.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	/**
	 * 留言板列表
	 */
	public static MyResultInfo parseGuestbookJson(String result) {
		// The payload is two levels deep: data.data is the guestbook list, stored as the result
		// object, and data.mydata is a single entry stored in the ad slot.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// Missing or "" outer data leaves only the status.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					// The inner list has its own guard pair, so "data":{"data":""} means no
					// entries rather than a failure.
					if (dataJa.has("data") && !"".equals(dataJa.getString("data"))) {
						JSONArray dataJaJa = dataJa.getJSONArray("data");
						if (dataJaJa != null) {
							List<Guestbook> myListGuestbook = new ArrayList<Guestbook>();
							for (int i = 0; i < dataJaJa.length(); i++) {
								Guestbook gb = new Guestbook();
								// Inner elements are cast directly and must be objects.
								JSONObject conPersonJoItem = (JSONObject) dataJaJa.get(i);
								if (conPersonJoItem.has("gid")){
									// gid, nid, states and memberid must be numeric when present.
									gb.setGid(conPersonJoItem.getInt("gid"));
								}
								if (conPersonJoItem.has("nid")){
									gb.setNid(conPersonJoItem.getInt("nid"));
								}
								if (conPersonJoItem.has("states")){
									gb.setStates(conPersonJoItem.getInt("states"));
								}
								if (conPersonJoItem.has("content")){
									gb.setContent(conPersonJoItem.getString("content"));
								}
								if (conPersonJoItem.has("duty")){
									gb.setDuty(conPersonJoItem.getString("duty"));
								}
								if (conPersonJoItem.has("memberid")){
									gb.setMemberid(conPersonJoItem.getInt("memberid"));
								}
								if (conPersonJoItem.has("addtime")){
									gb.setAddtime(conPersonJoItem.getString("addtime"));
								}
								if (conPersonJoItem.has("username")){
									gb.setUsername(conPersonJoItem.getString("username"));
								}
								if (conPersonJoItem.has("companyname")){
									gb.setCompanyname(conPersonJoItem.getString("companyname"));
								}
								if (conPersonJoItem.has("imgurl")){
									gb.setImgurl(conPersonJoItem.getString("imgurl"));
								}
								
								myListGuestbook.add(gb);
							}
							// The list is stored before mydata is read, so a failure in mydata
							// keeps the list but reports code 0.
							resultInfo.setResultObject(myListGuestbook);
						}
					}
					
					// mydata is parsed independently of the list, so a reply may carry either,
					// both or neither.
					if (dataJa.has("mydata") && !"".equals(dataJa.getString("mydata"))) {
						// optJSONObject gives null for an array or scalar mydata, which then
						// leaves the ad slot empty.
						JSONObject dataJect = dataJa.optJSONObject("mydata");
						if (dataJect != null) {
							Guestbook myGuestbook = new Guestbook();
							if (dataJect.has("memberid")){
								myGuestbook.setMemberid(dataJect.getInt("memberid"));
							}
							if (dataJect.has("gid")){
								myGuestbook.setGid(dataJect.getInt("gid"));
							}
							if (dataJect.has("states")){
								myGuestbook.setStates(dataJect.getInt("states"));
							}
							if (dataJect.has("addtime")){
								myGuestbook.setAddtime(dataJect.getString("addtime"));
							}
							if (dataJect.has("content")){
								myGuestbook.setContent(dataJect.getString("content"));
							}
							if (dataJect.has("username")){
								myGuestbook.setUsername(dataJect.getString("username"));
							}
							if (dataJect.has("imgurl")){
								myGuestbook.setImgurl(dataJect.getString("imgurl"));
							}
						
							// The ad slot holds a single Guestbook here, not a list, so readers
							// must cast to Guestbook rather than to List.
							resultInfo.setResultAdObject(myGuestbook);
							
						}
					}
					
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	
	
	/**
	 * 添加留言板
	 */
	public static MyResultInfo parseAddGuestbookJson(String result) {
		// Status-only; only "result" is read.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}


	/**
	 * 类说明：留言回复列表数据处理
	 */
	public static MyResultInfo parseCommonconferListJson(String resultString) {
		// Parses reply-thread items into CommentConfer, each with its own nested "reply" array of
		// CommentConfer children holding addtime, content and username.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
			// Missing or "" data leaves only the status.
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				JSONArray comJa = jo.getJSONArray("data");
				if(comJa!=null){
					List<CommentConfer> myListComment = new ArrayList<CommentConfer>();
					for(int i=0;i<comJa.length();i++){
						CommentConfer commentConfer = new CommentConfer();	
						// Elements are cast directly and must be objects.
						JSONObject commentJoItem = (JSONObject) comJa.get(i);
						if(commentJoItem.has("addtime")) {
							commentConfer.setAddtime(commentJoItem.getString("addtime"));
						}
						if(commentJoItem.has("states")) {
							commentConfer.setStates(commentJoItem.getInt("states"));
						}
						if(commentJoItem.has("content")) {
							commentConfer.setContent(commentJoItem.getString("content"));
						}
						if(commentJoItem.has("username")) {
							commentConfer.setUsername(commentJoItem.getString("username"));
						}
						if(commentJoItem.has("id")) {
							commentConfer.setId(commentJoItem.getInt("id"));
						}
						if(commentJoItem.has("pid")) {
							commentConfer.setPid(commentJoItem.getInt("pid"));
						}
						if(commentJoItem.has("memberid")) {
							commentConfer.setMemberid(commentJoItem.getInt("memberid"));
						}
						if(commentJoItem.has("unixtime")) {
							// unixtime is read with getLong to keep large timestamps whole.
							commentConfer.setUnixtime(commentJoItem.getLong("unixtime"));
						}
						if(commentJoItem.has("nid")) {
							commentConfer.setNid(commentJoItem.getInt("nid"));
						}
						if(commentJoItem.has("duty")) {
							commentConfer.setDuty(commentJoItem.getString("duty"));
						}
						if(commentJoItem.has("companyname")) {
							commentConfer.setCompanyname(commentJoItem.getString("companyname"));
						}
						if(commentJoItem.has("imgurl")) {
							commentConfer.setImgurl(commentJoItem.getString("imgurl"));
						}
						if(commentJoItem.has("replynum")) {
							commentConfer.setReplynum(commentJoItem.getInt("replynum"));
						}
						// "" for reply means none; any other non-array value throws at
						// getJSONArray.
						if(commentJoItem.has("reply")&&!"".equals(commentJoItem.getString("reply"))){
							JSONArray replyJa = commentJoItem.getJSONArray("reply");
							if(replyJa!=null){
								List<CommentConfer> replys= new  ArrayList<CommentConfer>();
								for(int j=0;j<replyJa.length();j++){
									CommentConfer reply = new CommentConfer();
									JSONObject replyJoItem = replyJa.getJSONObject(j);
									if(replyJoItem.has("addtime")) {
										reply.setAddtime(replyJoItem.getString("addtime"));
									}
									if(replyJoItem.has("content")) {
										reply.setContent(replyJoItem.getString("content"));
									}
									if(replyJoItem.has("username")) {
										reply.setUsername(replyJoItem.getString("username"));
									}
									replys.add(reply);
								}
								// Children are attached to their own parent item.
								commentConfer.setReplys(replys);
							}
						}
						myListComment.add(commentConfer);
					}
					// Stored only after all items and their replies parsed.
					objJson.setResultObject(myListComment);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}
	
	/**
	 * 类说明：留言详细信息数据处理
	 */
	public static MyResultInfo parseCommonconferJson(String resultString) {
		// Builds one CommentConferInfo whose replylist holds further CommentConferInfo objects
		// carrying only addtime, content and username.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
			// Missing or "" data returns only the status.
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				JSONObject dataJa = jo.optJSONObject("data");
				if(dataJa!=null){	
					CommentConferInfo commentConferInfo = new CommentConferInfo();	
					if(dataJa.has("id")) {
						// id and memberid must be numeric when present.
						commentConferInfo.setId(dataJa.getInt("id"));
					}
					if(dataJa.has("memberid")) {
						commentConferInfo.setMemberid(dataJa.getInt("memberid"));
					}
					if(dataJa.has("addtime")) {
						commentConferInfo.setAddtime(dataJa.getString("addtime"));
					}
					if(dataJa.has("username")) {
						commentConferInfo.setUsername(dataJa.getString("username"));
					}
					if(dataJa.has("duty")) {
						commentConferInfo.setDuty(dataJa.getString("duty"));
					}
					if(dataJa.has("companyname")) {
						commentConferInfo.setCompanyname(dataJa.getString("companyname"));
					}
					if(dataJa.has("content")) {
						commentConferInfo.setContent(dataJa.getString("content"));
					}
					if(dataJa.has("imgurl")) {
						commentConferInfo.setImgurl(dataJa.getString("imgurl"));
					}
					// The nested list uses the key "replylist", matching the comment detail
					// parser.
					if(dataJa.has("replylist")&&!"".equals(dataJa.getString("replylist"))){
						JSONArray replyJa = dataJa.getJSONArray("replylist");
						if(replyJa!=null){
							List<CommentConferInfo> replys= new  ArrayList<CommentConferInfo>();
							for(int j=0;j<replyJa.length();j++){
								CommentConferInfo reply = new CommentConferInfo();
								// getJSONObject throws for a non-object element, so a bad reply
								// ends in the catch without a result.
								JSONObject replyJoItem = replyJa.getJSONObject(j);
								if(replyJoItem.has("addtime")) {
									reply.setAddtime(replyJoItem.getString("addtime"));
								}
								if(replyJoItem.has("content")) {
									reply.setContent(replyJoItem.getString("content"));
								}
								if(replyJoItem.has("username")) {
									reply.setUsername(replyJoItem.getString("username"));
								}
								replys.add(reply);
							}
							commentConferInfo.setReplylist(replys);
						}
					}
					// Stored after the nested replies, so it is complete or absent.
					objJson.setResultObject(commentConferInfo);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}
	
	/**
	 * 类说明：发表留言数据处理，返回的是result
	 */
	public static MyResultInfo parseAddCommonconferJson(String resultString) {
		// Status-only. The reply to posting a message is expected to carry no payload worth
		// parsing.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}
	
	/**
	 * 类说明：删除留言
	 */
	public static MyResultInfo parseDelCommonconferJson(String resultString) {
		// Status-only; any payload in the delete reply is ignored.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}
	
	
	/**
	 * 类说明：删除访客留言
	 */
	public static MyResultInfo parseDelGuestbookJson(String resultString) {
		// Status-only. The result object is never set, so callers should read only the status.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}
	
	/**
	 * 类说明：按typeid处理不同类别的列表数据
	 */
	public static MyResultInfo parseArchivesListJson(String resultString) {
		// Chooses the item model from the top-level "typeid" string. company gives CompanyList,
		// game and mgame give GameList, with mgame adding opersystem and modeinfo; develop and
		// plate both give DevelopList, and any typeid ending in "top" gives TopList.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
			
			// Missing or "" data returns only the status.
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				JSONArray dataJa = jo.getJSONArray("data");
				// An empty array stops here, so typeid is never read and no result object is set.
				if(dataJa!=null&&dataJa.length()>0){	
					JSONObject object = (JSONObject) dataJa.get(0);
					// typeid sits beside "data" in the top-level object, not in each item.
					// getString throws if it is absent, turning a non-empty list into code 0.
					String typeid = jo.getString("typeid");
					// equals is case-sensitive, so "Company" matches no branch. An unmatched
					// typeid returns with only its status.
					if(typeid.equals("company")){
						List<CompanyList> myListCompany = new ArrayList<CompanyList>();
						for(int i=0;i<dataJa.length();i++){
						
							CompanyList company = new CompanyList();	
							// Elements are cast directly in every branch and must be objects.
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
								// nid is kept as a string in every branch of this parser.
								company.setNid(archivesJoItem.getString("nid"));
							}
							if(archivesJoItem.has("name")) {
								company.setName(archivesJoItem.getString("name"));
							}
							if(archivesJoItem.has("imgurl")) {
								company.setImgurl(archivesJoItem.getString("imgurl"));
							}
							if(archivesJoItem.has("business")) {
								company.setBusiness(archivesJoItem.getString("business"));
							}
							if(archivesJoItem.has("business")) {
								company.setBusiness(archivesJoItem.getString("business"));
							}
							if(archivesJoItem.has("mgameType")) {
								company.setMgameType(archivesJoItem.getString("mgameType"));
							}
							if(archivesJoItem.has("webgameType")) {
								company.setWebgameType(archivesJoItem.getString("webgameType"));
							}
							if(archivesJoItem.has("webgameType")) {
								company.setWebgameType(archivesJoItem.getString("webgameType"));
							}
						
							
							myListCompany.add(company);
						}
				
						// Stored as a List of CompanyList.
						objJson.setResultObject(myListCompany);
					}else if(typeid.equals("game")){
						List<GameList> myListGame = new ArrayList<GameList>();
						for(int i=0;i<dataJa.length();i++){
						
							GameList gameList = new GameList();	
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
								gameList.setNid(archivesJoItem.getString("nid"));
							}
							if(archivesJoItem.has("name")) {
								gameList.setName(archivesJoItem.getString("name"));
							}
							if(archivesJoItem.has("imgurl")) {
								gameList.setImgurl(archivesJoItem.getString("imgurl"));
							}
							if(archivesJoItem.has("servercount")) {
								gameList.setServercount(archivesJoItem.getString("servercount"));
							}
							if(archivesJoItem.has("developid")) {
								gameList.setDevelopid(archivesJoItem.getString("developid"));
							}
							if(archivesJoItem.has("developname")) {
								gameList.setDevelopname(archivesJoItem.getString("developname"));
							}
							
							myListGame.add(gameList);
						}
				
						// Stored as a List of GameList without opersystem or modeinfo.
						objJson.setResultObject(myListGame);
					}else if(typeid.equals("develop")){
						List<DevelopList> myListDevelop = new ArrayList<DevelopList>();
						for(int i=0;i<dataJa.length();i++){
						
							DevelopList developList = new DevelopList();	
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
								developList.setNid(archivesJoItem.getString("nid"));
							}
							if(archivesJoItem.has("name")) {
								developList.setName(archivesJoItem.getString("name"));
							}
							if(archivesJoItem.has("imgurl")) {
								developList.setImgurl(archivesJoItem.getString("imgurl"));
							}
							if(archivesJoItem.has("servercount")) {
								developList.setServercount(archivesJoItem.getString("servercount"));
							}
							if(archivesJoItem.has("gamecount")) {
								developList.setGamecount(archivesJoItem.getString("gamecount"));
							}
							
							myListDevelop.add(developList);
						}
				
						objJson.setResultObject(myListDevelop);
					}else if(typeid.equals("plate")){
						List<DevelopList> myListDevelop = new ArrayList<DevelopList>();
						for(int i=0;i<dataJa.length();i++){
						
							DevelopList developList = new DevelopList();	
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
								developList.setNid(archivesJoItem.getString("nid"));
							}
							if(archivesJoItem.has("name")) {
								developList.setName(archivesJoItem.getString("name"));
							}
							if(archivesJoItem.has("imgurl")) {
								developList.setImgurl(archivesJoItem.getString("imgurl"));
							}
							if(archivesJoItem.has("servercount")) {
								developList.setServercount(archivesJoItem.getString("servercount"));
							}
							if(archivesJoItem.has("gamecount")) {
								developList.setGamecount(archivesJoItem.getString("gamecount"));
							}
							
							myListDevelop.add(developList);
						}
				
						objJson.setResultObject(myListDevelop);
					}else if(typeid.equals("mgame")){
						List<GameList> myListGame = new ArrayList<GameList>();
						for(int i=0;i<dataJa.length();i++){
						
							GameList gameList = new GameList();	
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
								gameList.setNid(archivesJoItem.getString("nid"));
							}
							if(archivesJoItem.has("name")) {
								gameList.setName(archivesJoItem.getString("name"));
							}
							if(archivesJoItem.has("imgurl")) {
								gameList.setImgurl(archivesJoItem.getString("imgurl"));
							}
							if(archivesJoItem.has("servercount")) {
								gameList.setServercount(archivesJoItem.getString("servercount"));
							}
							if(archivesJoItem.has("developid")) {
								gameList.setDevelopid(archivesJoItem.getString("developid"));
							}
							if(archivesJoItem.has("developname")) {
								gameList.setDevelopname(archivesJoItem.getString("developname"));
							}
							if(archivesJoItem.has("opersystem")) {
								gameList.setOpersystem(archivesJoItem.getString("opersystem"));
							}
							if(archivesJoItem.has("modeinfo")) {
								gameList.setModeinfo(archivesJoItem.getString("modeinfo"));
							}
							
							myListGame.add(gameList);
						}
				
						objJson.setResultObject(myListGame);
					}else if(typeid.endsWith("top")){
						// The rankings (gametop, developtop, platetop) are TopList rows, as ArchivesAdapter reads them.
						List<TopList> myListTop = new ArrayList<TopList>();
						// optString gives "" for any missing key, so every TopList field is always
						// set, unlike the has()-guarded branches above; a missing "top" becomes ""
						// rather than staying unset.
						for(int i=0;i<dataJa.length();i++){
							TopList topList = new TopList();
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							topList.setNid(archivesJoItem.optString("nid"));
							topList.setName(archivesJoItem.optString("name"));
							topList.setImgurl(archivesJoItem.optString("imgurl"));
							topList.setServercount(archivesJoItem.optString("servercount"));
							topList.setTop(archivesJoItem.optString("top"));
							myListTop.add(topList);
						}
						// Stored as a List of TopList for every typeid ending in "top".
						objJson.setResultObject(myListTop);
					}
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			objJson.setMyResult(myResult);
		}
		return objJson;
	}


	/**获取游戏档案信息*/
	public static MyResultInfo parseArchivesJson(String json){
		// Decides which archive type "data" describes from the keys it contains, checked in order.
		// developid gives GameInfo, otherwise brotherplate gives PlateInfo, otherwise business
		// gives Company, and anything else becomes DevelopInfo.
		MyResultInfo my=new MyResultInfo();
		try {
			JSONObject jo=new JSONObject( json);
			JSONObject jsresulr= jo.optJSONObject("result");
			if (jsresulr!=null) {
				MyResult myResult=new MyResult();
				myResult.setCode( jsresulr.optInt( "code" ) );
				myResult.setMsg( jsresulr.optString( "msg" ) );
				my.setMyResult( myResult );;
			}
			// Missing or "" data returns only the status, and optJSONObject then rejects arrays
			// and scalars.
			if (jo.has( "data" )&&!"".equals( jo.getString( "data" ) )) {
				JSONObject dataJa=jo.optJSONObject( "data" );
				if (dataJa!=null) {
					
					// Order matters: an object holding both developid and business is parsed as a
					// game, never as a company.
					if (dataJa.has( "developid" )) {
						GameInfo gameInfo=new GameInfo();
						// star is read as an int and must be numeric when present.
						if (dataJa.has( "star" )) {
							gameInfo.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "BestPlate" )) {
							gameInfo.setBestPlate(dataJa.getString( "BestPlate" ));
						}
						if (dataJa.has( "PublicCom" )) {
							gameInfo.setPublicCom(dataJa.getString( "PublicCom" ));
						}
						if (dataJa.has( "nid" )) {
							gameInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "name" )) {
							gameInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							gameInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "introduction" )) {
							gameInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "mode" )) {
							gameInfo.setMode( dataJa.getString( "mode" ) );
						}
						if (dataJa.has( "theme" )) {
							gameInfo.setTheme( dataJa.getString( "theme" ) );
						}
						if (dataJa.has( "battle" )) {
							gameInfo.setBattle( dataJa.getString( "battle" ) );
						}
						if (dataJa.has( "screen" )) {
							gameInfo.setScreen( dataJa.getString( "screen" ) );
						}
						if (dataJa.has( "style" )) {
							gameInfo.setStyle( dataJa.getString( "style" ) );
						}
						if (dataJa.has( "developid" )) {
							gameInfo.setDevelopid( dataJa.getString( "developid" ) );
						}
						if (dataJa.has("developname")) {
							gameInfo.setDevelopname(dataJa.getString( "developname" ));
						}
						if (dataJa.has("modeinfo")) {
							gameInfo.setModeinfo(dataJa.getString( "modeinfo" ));
						}
						if (dataJa.has("themeinfo")) {
							gameInfo.setThemeinfo(dataJa.getString( "themeinfo" ));
						}
						if (dataJa.has("battleinfo")) {
							gameInfo.setBattleinfo(dataJa.getString( "battleinfo" ));
						}
						if (dataJa.has("screeninfo")) {
							gameInfo.setScreeninfo(dataJa.getString( "screeninfo" ));
						}
						if (dataJa.has("styleinfo")) {
							gameInfo.setStyleinfo(dataJa.getString( "styleinfo" ));
						}
						if (dataJa.has("servercount")) {
							// servercount is an int on GameInfo but a string on PlateInfo and
							// DevelopInfo.
							gameInfo.setServercount( dataJa.getInt( "servercount" ) );
						}
						if (dataJa.has("operatestates")) {
							gameInfo.setOperatestates(dataJa.getString( "operatestates" ));
						}
						if (dataJa.has("opersystem")) {
							gameInfo.setOpersystem(dataJa.getString( "opersystem" ));
						}
						// Per-platform server counts become PlateServer items wrapped in a
						// PlateServerList. "" means none; any other non-array value throws.
						if (dataJa.has( "plateserver" )&&!"".equals( dataJa.getString( "plateserver" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "plateserver" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server =new PlateServer();
								// Elements are cast directly and must be objects.
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has( "servercount" )) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has( "servercount30" )) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );
							gameInfo.setPlateServerList( plateServerList );
						}
						// server10days becomes a ServerList of count and time pairs, for example
						// ten entries for ten days if the server sends that many.
						if (dataJa.has("server10days")&&!"".equals(dataJa.getString( "server10days" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "server10days" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							gameInfo.setServer10days( serverList );;
						}
						
						// The GameInfo is stored only after both nested arrays parsed.
						my.setResultObject( gameInfo );
					}else if (dataJa.has( "brotherplate" )) {
						// Reached only when developid is absent and brotherplate is present.
						PlateInfo plateInfo=new PlateInfo();
						if (dataJa.has( "star" )) {
							plateInfo.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "BestGame" )) {
							plateInfo.setBestGame( dataJa.getString( "BestGame" ));
						}
						
						if (dataJa.has( "nid" )) {
							plateInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "address" )) {
							plateInfo.setAddress( dataJa.getString( "address" ) );
						}
						if (dataJa.has( "name" )) {
							plateInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							plateInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "website" )) {
							plateInfo.setWebsite( dataJa.getString( "website" ) );
						}
						if (dataJa.has( "introduction" )) {
							plateInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "setuptime" )) {
							plateInfo.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has( "ceo" )) {
							plateInfo.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has( "operatenum" )) {
							plateInfo.setOperatenum( dataJa.getString( "operatenum" ) );
						}
						if (dataJa.has("servercount")) {
							plateInfo.setServercount( dataJa.getString( "servercount" ) );
						}
						if (dataJa.has("brotherplate")) {
							plateInfo.setBrotherplate(dataJa.getString("brotherplate"));
						}
						if (dataJa.has( "opername" )) {
							plateInfo.setOpername( dataJa.getString( "opername" ) );
						}
						if (dataJa.has("companyname")) {
							plateInfo.setCompanyname( dataJa.getString( "companyname" ) );
						}
						// serverlist items carry gamename, operid, servername and servertime for
						// each opened server.
						if (dataJa.has( "serverlist" )&&!"".equals( dataJa.getString( "serverlist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "serverlist" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("gamename")) {
									server.setGamename( serverJoItem.getString( "gamename" ) );
								}
								if (serverJoItem.has("operid")) {
									server.setOperid( serverJoItem.getString( "operid" ) );
								}
								if (serverJoItem.has("servername")) {
									server.setServername( serverJoItem.getString( "servername" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							plateInfo.setServerList( serverList );;
						}
						if (dataJa.has("server10days")&&!"".equals(dataJa.getString( "server10days" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "server10days" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							plateInfo.setServer10days( serverList );;
						}
						// servergameall uses the same PlateServer shape as the game branch's
						// plateserver.
						if (dataJa.has("servergameall")&&!"".equals(dataJa.getString( "servergameall" ))) {
							JSONArray serverArray= dataJa.getJSONArray( "servergameall" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server=new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has("servercount")) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has("servercount30")) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );;
							plateInfo.setServergameall( plateServerList );
						}
						// gamelist items take their count from "this_servercount", stored through
						// setServercount, so callers see it as servercount.
						if (dataJa.has( "gamelist" )&&!"".equals( dataJa.getString( "gamelist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "gamelist" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server=new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has("this_servercount")) {
									server.setServercount( serverJoItem.getString( "this_servercount" ) );
								}
								if (serverJoItem.has("servercount30")) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );;
							plateInfo.setGamelist( plateServerList );
						}
						
						// The PlateInfo is stored after all four nested arrays.
						my.setResultObject( plateInfo );
					}else if (dataJa.has( "business" )) {
						// Reached only when neither developid nor brotherplate is present and
						// business is.
						Company company=new Company();
						if (dataJa.has( "star" )) {
							company.setStar( dataJa.getInt( "star" ) );
						}
						if (dataJa.has( "gameType" )) {
							company.setGameType(dataJa.getString( "gameType" ) );
						}
						if (dataJa.has( "nid" )) {
							company.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has( "name" )) {
							company.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has( "imgurl" )) {
							company.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has( "nature" )) {
							company.setNature( dataJa.getString( "nature" ) );
						}
						if (dataJa.has( "scale" )) {
							company.setScale( dataJa.getString( "scale" ) );
						}
						if (dataJa.has( "province" )) {
							company.setProvince( dataJa.getString( "province" ) );
						}
						if (dataJa.has( "city" )) {
							company.setCity( dataJa.getString( "city" ) );
						}
						if (dataJa.has( "area" )) {
							company.setArea( dataJa.getString( "area" ) );
						}
						if (dataJa.has( "address" )) {
							company.setAddress( dataJa.getString( "address" ) );
						}
						if (dataJa.has( "website" )) {
							company.setWebsite( dataJa.getString( "website" ) );
						}
						if (dataJa.has( "introduction" )) {
							company.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has( "developids" )) {
							company.setDevelopids( dataJa.getString( "developids" ) );
						}
						if (dataJa.has( "setuptime" )) {
							company.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has( "ceo" )) {
							company.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has( "addtime" )) {
							company.setAddtime( dataJa.getString( "addtime" ) );
						}
						if (dataJa.has( "business" )) {
							company.setBusiness( dataJa.getString( "business" ) );
						}
						if (dataJa.has( "regprovince" )) {
							company.setRegprovince( dataJa.getString( "regprovince" ) );
						}
						if (dataJa.has( "regcity" )) {
							company.setRegcity( dataJa.getString( "regcity" ) );
						}
						if (dataJa.has( "regarea" )) {
							company.setRegarea( dataJa.getString( "regarea" ) );
						}
						if (dataJa.has( "regaddress" )) {
							company.setRegaddress( dataJa.getString( "regaddress" ) );
						}
						if (dataJa.has( "yewu" )) {
							company.setYewu( dataJa.getString( "yewu" ) );
						}
						if (dataJa.has( "companyname" )) {
							company.setCompanyname( dataJa.getString( "companyname" ) );
						}
						if (dataJa.has( "work_list" )&&!"".equals( dataJa.getString( "work_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("work_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								// Works from work_list are tagged "game" and those from mwork_list
								// "mgame", so one merged list still tells them apart.
								work.setType( "game" );
								works.add( work );
							}
							company.setWorks( works );;
						}
						if (dataJa.has( "mwork_list" )&&!"".equals( dataJa.getString( "mwork_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("mwork_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								work.setType( "mgame" );
								works.add( work );
							}
							// Appends mgame works after any game works already set. Two work_list
							// items and three mwork_list items give five works, games first;
							// without work_list the mgame list is set alone.
							if (company.getWorks()==null) {
								company.setWorks( works );
							}else {
								company.getWorks().addAll( works );
							}
							
						}
						// pcomlist becomes CompanyList items holding only nid, name and imgurl.
						if (dataJa.has( "pcomlist" )&&!"".equals(dataJa.getString( "pcomlist" ))) {
							JSONArray companyArray= dataJa.getJSONArray( "pcomlist" );
							List<CompanyList> myListCompany=new ArrayList<CompanyList>();
							for (int i = 0; i < companyArray.length(); i++) {
								CompanyList companyListItem=new CompanyList();
								JSONObject companyJoItem= (JSONObject) companyArray.get( i );
								if (companyJoItem.has( "nid" )) {
									companyListItem.setNid( companyJoItem.getString( "nid" ) );
								}
								if (companyJoItem.has( "name" )) {
									companyListItem.setName( companyJoItem.getString( "name" ) );
								}
								if (companyJoItem.has( "imgurl" )) {
									companyListItem.setImgurl( companyJoItem.getString( "imgurl" ) );;
								}
								myListCompany.add( companyListItem );
							}
							company.setPcomlist( myListCompany );
						}
						if (dataJa.has( "pcompany" )) {
							company.setPcompany( dataJa.getString( "pcompany" ) );
						}
						// user_list becomes User items; states must be numeric when present.
						if (dataJa.has( "user_list" )&&!"".equals( dataJa.getString( "user_list" ) )) {
							JSONArray userArray= dataJa.getJSONArray( "user_list" );
							List<User> users =new ArrayList<User>();
							for (int i = 0; i < userArray.length(); i++) {
								User user=new User();
								JSONObject userJoItem= (JSONObject) userArray.get( i );
								if (userJoItem.has( "headpic" )) {
									user.setHeadpic( userJoItem.getString( "headpic" ) );
								}
								if (userJoItem.has( "states" )) {
									user.setStates( userJoItem.getInt( "states" ) );
								}
								if (userJoItem.has( "memberid" )) {
									user.setMemberid( userJoItem.getString( "memberid" ) );
								}
								if (userJoItem.has( "nickname" )) {
									user.setNickname( userJoItem.getString( "nickname" ) );
								}
								if (userJoItem.has( "duty" )) {
									user.setDuty( userJoItem.getString( "duty" ) );
								}
								if (userJoItem.has( "province" )) {
									user.setProvince( userJoItem.getString( "province" ) );
								}
								if (userJoItem.has( "city" )) {
									user.setCity( userJoItem.getString( "city" ) );
								}
								if (userJoItem.has( "area" )) {
									user.setArea( userJoItem.getString( "area" ) );
								}
								if (userJoItem.has( "address" )) {
									user.setAddress( userJoItem.getString( "address" ) );
								}
								users.add( user );
							}
							company.setUsers( users );
						}
						
						// The Company is stored after every nested list has parsed.
						my.setResultObject( company );
					}else {
						// Fallback for any object lacking developid, brotherplate and business.
						// Its work_list items get no type tag, unlike those in the company branch.
						DevelopInfo developInfo=new DevelopInfo();
						if (dataJa.has("nid")) {
							developInfo.setNid( dataJa.getString( "nid" ) );
						}
						if (dataJa.has("name")) {
							developInfo.setName( dataJa.getString( "name" ) );
						}
						if (dataJa.has("imgurl")) {
							developInfo.setImgurl( dataJa.getString( "imgurl" ) );
						}
						if (dataJa.has("introduction")) {
							developInfo.setIntroduction( dataJa.getString( "introduction" ) );
						}
						if (dataJa.has("setuptime")) {
							developInfo.setSetuptime( dataJa.getString( "setuptime" ) );
						}
						if (dataJa.has("ceo")) {
							developInfo.setCeo( dataJa.getString( "ceo" ) );
						}
						if (dataJa.has("servercount")) {
							developInfo.setServercount(dataJa.getString( "servercount" ));
						}
						if (dataJa.has("addres")) {
							developInfo.setAddres(dataJa.getString( "addres" ));
						}
						if (dataJa.has("typical")) {
							developInfo.setTypical(dataJa.getString( "typical" ));
						}
						if (dataJa.has("operatenum")) {
							developInfo.setOperatenum(dataJa.getString( "operatenum" ));
						}
						// Works here are stored as sent, in one list, with the type left unset.
						if (dataJa.has( "work_list" )&&!"".equals( dataJa.getString( "work_list" ) )) {
							JSONArray workArray= dataJa.getJSONArray("work_list");
							List<Work> works=new ArrayList<Work>();
							for (int i = 0; i < workArray.length(); i++) {
								Work work=new Work();
								JSONObject workJoItem= (JSONObject) workArray.get( i );
								if (workJoItem.has("gameid")) {
									work.setGameid( workJoItem.getString( "gameid" ) );
								}
								if (workJoItem.has("name")) {
									work.setName( workJoItem.getString( "name" ) );
								}
								if (workJoItem.has("imgurl")) {
									work.setImgurl( workJoItem.getString( "imgurl" ) );
								}
								works.add( work );
							}
							developInfo.setWorks( works );;
						}
						if (dataJa.has( "serverlist" )&&!"".equals( dataJa.getString( "serverlist" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "serverlist" );
							List<Server> servers=new ArrayList<Server>();
							for (int i = 0; i < serverArray.length(); i++) {
								Server server=new Server();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has("gamename")) {
									server.setGamename( serverJoItem.getString( "gamename" ) );
								}
								if (serverJoItem.has("operid")) {
									server.setOperid( serverJoItem.getString( "operid" ) );
								}
								if (serverJoItem.has("servername")) {
									server.setServername( serverJoItem.getString( "servername" ) );
								}
								if (serverJoItem.has("servertime")) {
									server.setServertime( serverJoItem.getString( "servertime" ) );
								}
								servers.add( server );
							}
							ServerList serverList=new ServerList();
							serverList.setServers( servers );
							developInfo.setServerList( serverList );;
						}
						if (dataJa.has( "plateserver" )&&!"".equals( dataJa.getString( "plateserver" ) )) {
							JSONArray serverArray= dataJa.getJSONArray( "plateserver" );
							List<PlateServer> servers=new ArrayList<PlateServer>();
							for (int i = 0; i < serverArray.length(); i++) {
								PlateServer server =new PlateServer();
								JSONObject serverJoItem= (JSONObject) serverArray.get( i );
								if (serverJoItem.has( "name" )) {
									server.setName( serverJoItem.getString( "name" ) );
								}
								if (serverJoItem.has( "servercount" )) {
									server.setServercount( serverJoItem.getString( "servercount" ) );
								}
								if (serverJoItem.has( "servercount30" )) {
									server.setServercount30( serverJoItem.getString( "servercount30" ) );
								}
								servers.add( server );
							}
							PlateServerList plateServerList=new PlateServerList();
							plateServerList.setPlateServers( servers );
							developInfo.setPlateServerList( plateServerList );
						}
						// Stored after all three nested arrays.
						my.setResultObject( developInfo );
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult=new MyResult();
			myResult.setCode( 0 );
			my.setMyResult( myResult );;
		}
		return my;
	}

    /**
     * 根据name获取所有公司
     */
    public static MyResultInfo parseNameJson(String json)
    {
        // Returns a List of Company holding only name and nid for each item.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }

            // Missing or "" data returns only the status.
            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                // An empty array falls through to the final return with no result object, the same
                // as an absent "data".
                if (dataJa != null && dataJa.length() > 0)
                {
                    Company company;
                    JSONObject nameJoItem;
                    List<Company> companys = new ArrayList<Company>();
                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        nameJoItem = (JSONObject) dataJa.get(i);
                        company = new Company();
                        if (nameJoItem.has("name"))
                        {
                            company.setName(nameJoItem.getString("name"));
                        }
                        if (nameJoItem.has("nid"))
                        {
                            company.setNid(nameJoItem.getString("nid"));
                        }
                        companys.add(company);
                    }
                    resultInfo.setResultObject(companys);
                    // This early return does the same as the final return; the list is already
                    // stored.
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 导航
     */
    public static MyResultInfo parseNavigationJson(String json)
    {
        // Parses nearby places. restar is read as an int, while star, distance and avg stay
        // strings.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }

            // Missing or "" data returns only the status.
            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                if (dataJa != null && dataJa.length() > 0)
                {
                    Navigation navigation;
                    JSONObject nameJoItem;
                    List<Navigation> navigations = new ArrayList<Navigation>();
                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        nameJoItem = (JSONObject) dataJa.get(i);
                        navigation = new Navigation();
                        if (nameJoItem.has("name"))
                        {
                            navigation.setName(nameJoItem.getString("name"));
                        }
                        if (nameJoItem.has("address"))
                        {
                            navigation.setAddress(nameJoItem.getString("address"));
                        }
                        if (nameJoItem.has("distance"))
                        {
                            navigation.setDistance(nameJoItem.getString("distance"));
                        }
                        if (nameJoItem.has("star"))
                        {
                            navigation.setStar(nameJoItem.getString("star"));
                        }
                        if (nameJoItem.has("telphone"))
                        {
                            navigation.setTelphone(nameJoItem.getString("telphone"));
                        }

                        if (nameJoItem.has("restar"))
                        {
                            // restar must be numeric when present, or the whole list is dropped to
                            // code 0.
                            navigation.setRestar(nameJoItem.getInt("restar"));
                        }

                        if (nameJoItem.has("avg"))
                        {
                            navigation.setAvg(nameJoItem.getString("avg"));
                        }
                        navigations.add(navigation);
                    }
                    // Stored only after every place parsed.
                    resultInfo.setResultObject(navigations);
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 选择游戏筛选公司
     */
    public static MyResultInfo parseFilterJson(String json)
    {
        // Same company item mapping as the company branch of the archive list parser, without
        // needing a typeid.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
            // Missing or "" data returns only the status.
            if (jo.has("data") && !"".equals(jo.getString("data")))
            {
                JSONArray dataJa = jo.getJSONArray("data");
                // An empty array leaves no result object and skips the loop.
                if (dataJa != null && dataJa.length() > 0)
                {
                    JSONObject object = (JSONObject) dataJa.get(0);
                    List<CompanyList> myListCompany = new ArrayList<CompanyList>();

                    for (int i = 0; i < dataJa.length(); i++)
                    {
                        CompanyList company = new CompanyList();
                        JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
                        if (archivesJoItem.has("nid"))
                        {
                            company.setNid(archivesJoItem.getString("nid"));
                        }

                        if (archivesJoItem.has("name"))
                        {
                            company.setName(archivesJoItem.getString("name"));
                        }
                        if (archivesJoItem.has("imgurl"))
                        {
                            company.setImgurl(archivesJoItem.getString("imgurl"));
                        }
                        if (archivesJoItem.has("business"))
                        {
                            company.setBusiness(archivesJoItem.getString("business"));
                        }
                        if (archivesJoItem.has("business"))
                        {
                            company.setBusiness(archivesJoItem.getString("business"));
                        }
                        if (archivesJoItem.has("mgameType"))
                        {
                            company.setMgameType(archivesJoItem.getString("mgameType"));
                        }
                        if (archivesJoItem.has("webgameType"))
                        {
                            company.setWebgameType(archivesJoItem.getString("webgameType"));
                        }
                        myListCompany.add(company);
                    }
                    // Stored as a List of CompanyList.
                    resultInfo.setResultObject(myListCompany);
                    return resultInfo;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 注册
     */
    public static MyResultInfo parseRegisterJson(String json)
    {
        // Same LoginInfo mapping as the login parser, plus an int otherid.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
            if (jo.has("data"))
            {
                // optJSONObject gives null for "" or an array, so a refused registration returns
                // only its status.
                JSONObject dataJa = jo.optJSONObject("data");
                if (dataJa != null)
                {
                    LoginInfo loginInfo = new LoginInfo();
                    if (dataJa.has("token"))
                    {
                        loginInfo.setToken(dataJa.getString("token"));
                    }

                    if (dataJa.has("uname"))
                    {
                        loginInfo.setUname(dataJa.getString("uname"));
                    }

                    if (dataJa.has("otherid"))
                    {
                        // otherid must be numeric when present.
                        loginInfo.setOtherid(dataJa.getInt("otherid"));
                    }
                    if (dataJa.has("memberid"))
                    {
                        loginInfo.setMemberid(dataJa.getString("memberid"));
                    }
                    if (dataJa.has("prelogintime"))
                    {
                        loginInfo.setPrelogintime(dataJa.getString("prelogintime"));
                    }

                    if (dataJa.has("nowlogintime"))
                    {
                        loginInfo.setNowlogintime(dataJa.getString("nowlogintime"));
                    }
                    if (dataJa.has("preloginip"))
                    {
                        loginInfo.setPreloginip(dataJa.getString("preloginip"));
                    }

                    if (dataJa.has("nowloginip"))
                    {
                        loginInfo.setNowloginip(dataJa.getString("nowloginip"));
                    }
                    if (dataJa.has("logincount"))
                    {
                        loginInfo.setLogincount(dataJa.getInt("logincount"));
                    }
                    if (dataJa.has("states"))
                    {
                        loginInfo.setStates(dataJa.getInt("states"));

                    }
                    if (dataJa.has("imgurl"))
                    {
                        loginInfo.setImgurl(dataJa.getString("imgurl"));
                    }
                    if (dataJa.has("nichname"))
                    {
                        loginInfo.setNichname(dataJa.getString("nichname"));
                    }

                    if (dataJa.has("companyname"))
                    {
                        loginInfo.setCompanyname(dataJa.getString("companyname"));
                    }
                    // Stored whenever "data" was an object.
                    resultInfo.setResultObject(loginInfo);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 用户名验证可用
     */
    public static MyResultInfo parseLinkccountJson(String json)
    {
        // Status-only; the server's code and msg are the whole answer to this check.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }

    /**
     * 用户名修改密码
     */
    public static MyResultInfo parsePasswordJson(String json)
    {
        // Status-only; "data" is never read.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }


    /**
     * 用户名修改密码
     */
    public static MyResultInfo parsemodfPasswordJson(String json)
    {
        // Status-only, with the same handling as the password parser above.
        MyResultInfo resultInfo = new MyResultInfo();
        try
        {
            JSONObject jo = new JSONObject(json);
            JSONObject jsresulr = jo.optJSONObject("result");
            if (jsresulr != null)
            {
                MyResult myResult = new MyResult();
                myResult.setCode(jsresulr.optInt("code"));
                myResult.setMsg(jsresulr.optString("msg"));
                resultInfo.setMyResult(myResult);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            MyResult myResult = new MyResult();
            myResult.setCode(0);
            resultInfo.setMyResult(myResult);
        }
        return resultInfo;
    }



	// 解析首页数据
	public static MyResultInfo parseHomeJson(String json) {
		// Assembles a Home from up to ten optional arrays in "data": three HomeAd ad strips, a
		// news list, an Ad list, three game strips and two company strips. Each HomeAd id comes
		// from a section-specific key: conid, gameid or companyid.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
			// Missing or "" data returns only the status, and optJSONObject then rejects
			// non-objects.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Home mHome = new Home();
					// Each section has its own "" guard, so an empty section leaves that Home
					// field unset without affecting the others.
					if (dataJa.has("adbottom") && !"".equals(dataJa.getString("adbottom"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("adbottom");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								// Elements in every section are cast directly and must be objects.
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("adtypeid")) {
									mAds.setAdtypeid(adpJoItem.getInt("adtypeid"));
								}
								// In the bottom strip conid must be an integer. getInt converts
								// "12" but throws for a link, and because Home is stored only at
								// the end, the whole Home is then lost.
								if (adpJoItem.has("conid")) {
									mAds.setId(adpJoItem.getInt("conid"));// 传个int conid
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setAdbottom(myListAds);
						}
					}
					if (dataJa.has("adtopleft") && !"".equals(dataJa.getString("adtopleft"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("adtopleft");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
							
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("adtypeid")) {
									mAds.setAdtypeid(adpJoItem.getInt("adtypeid"));
								}
								if (adpJoItem.has("conid")) {
									
									// 短的conid为数字id,否则作为链接地址
									String adUri = adpJoItem.getString("conid")+"";
									if(adUri.length()<10&&adUri.matches("-?\\d+")){
										// Only a short numeric conid is taken as an id; any other
										// value is kept as a link.
										mAds.setId(Integer.valueOf(adpJoItem.getString("conid")));// 传个int conid
										mAds.setUriStr("");
									}else{
										mAds.setUriStr(adpJoItem.getString("conid"));
										mAds.setId(-1);
									}
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setAdtopleft(myListAds);
						}
					}
					if (dataJa.has("adtopright") && !"".equals(dataJa.getString("adtopright"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("adtopright");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("adtypeid")) {
									mAds.setAdtypeid(adpJoItem.getInt("adtypeid"));
								}
								// Here conid is read without has(), so every adtopright item needs
								// a conid. A missing one throws, and the whole Home is lost to the
								// code-0 path.
								String adUri = adpJoItem.getString("conid")+"";
								if(adUri.length()<10&&adUri.matches("-?\\d+")){
									mAds.setId(Integer.valueOf(adpJoItem.getString("conid")));// 传个int conid
									mAds.setUriStr("");
								}else{
									mAds.setUriStr(adpJoItem.getString("conid"));
									mAds.setId(-1);
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setAdtopright(myListAds);
						}
					}
					if (dataJa.has("newslist") && !"".equals(dataJa.getString("newslist"))) {
						// News items use the same mapping as the news list parser.
						JSONArray newsJa = dataJa.getJSONArray("newslist");
						if (newsJa != null) {
							NewsList myNews = null;
							List<NewsList> myListNews = new ArrayList<NewsList>();
							for (int i = 0; i < newsJa.length(); i++) {
								myNews = new NewsList();
								JSONObject newsJoItem = (JSONObject) newsJa.get(i);
								if (newsJoItem.has("addtime")) {
									myNews.setAddtime(newsJoItem.getString("addtime"));
								}
								if (newsJoItem.has("title")) {
									myNews.setTitle(newsJoItem.getString("title"));
								}
								if (newsJoItem.has("isreom")) {
									myNews.setIsreom(newsJoItem.getInt("isreom"));
								}
								if (newsJoItem.has("sort")) {
									myNews.setSort(newsJoItem.getInt("sort"));
								}
								if (newsJoItem.has("type")) {
									myNews.setType(newsJoItem.getInt("type"));
								}
								if (newsJoItem.has("nid")) {
									myNews.setNid(newsJoItem.getInt("nid"));
								}
								if (newsJoItem.has("shortcontent")) {
									myNews.setShortContent(newsJoItem.getString("shortcontent"));
								}
								if (newsJoItem.has("fromid")) {
									myNews.setFromid(newsJoItem.getString("fromid"));
								}
								if (newsJoItem.has("imgurl")) {
									myNews.setImgurl(newsJoItem.getString("imgurl"));
								}
								myListNews.add(myNews);
							}
							mHome.setNews(myListNews);
						}
					}
					// addata items become plain Ad objects, not HomeAd.
					if (dataJa.has("addata") && !"".equals(dataJa.getString("addata"))) {
						JSONArray adDataJa = dataJa.getJSONArray("addata");
						if (adDataJa != null) {
							Ad mAd = null;
							List<Ad> myListAds = new ArrayList<Ad>();
							for (int i = 0; i < adDataJa.length(); i++) {
								mAd = new Ad();
								JSONObject adJoItem = (JSONObject) adDataJa.get(i);
								if (adJoItem.has("title")) {
									mAd.setTitle(adJoItem.getString("title"));
								}
								if (adJoItem.has("imgurl")) {
									mAd.setImgurl(adJoItem.getString("imgurl"));
								}
								if (adJoItem.has("adtypeid")) {
									mAd.setAdtypeid(adJoItem.getInt("adtypeid"));
								}
								if (adJoItem.has("adurl")) {
									mAd.setAdurl(adJoItem.getString("adurl"));
								}
								myListAds.add(mAd);
							}
							mHome.setAds(myListAds);
						}
					}
					if (dataJa.has("gameleft") && !"".equals(dataJa.getString("gameleft"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("gameleft");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								// Game and company strips take text and title in addition to
								// imgurl.
								if (adpJoItem.has("text")) {
									mAds.setText(adpJoItem.getString("text"));
								}
								if (adpJoItem.has("title")) {
									mAds.setTitle(adpJoItem.getString("title"));
								}
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("gameid")) {
									// In game strips the HomeAd id comes from gameid and must be
									// numeric.
									mAds.setId(adpJoItem.getInt("gameid"));// 传个int
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setGameleft(myListAds);
						}
					}
					if (dataJa.has("gamerighta") && !"".equals(dataJa.getString("gamerighta"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("gamerighta");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("text")) {
									mAds.setText(adpJoItem.getString("text"));
								}
								if (adpJoItem.has("title")) {
									mAds.setTitle(adpJoItem.getString("title"));
								}
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("gameid")) {
									mAds.setId(adpJoItem.getInt("gameid"));// 传个int
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setGamerighta(myListAds);
						}
					}
					if (dataJa.has("gamerightb") && !"".equals(dataJa.getString("gamerightb"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("gamerightb");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("text")) {
									mAds.setText(adpJoItem.getString("text"));
								}
								if (adpJoItem.has("title")) {
									mAds.setTitle(adpJoItem.getString("title"));
								}
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("gameid")) {
									mAds.setId(adpJoItem.getInt("gameid"));// 传个int
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setGamerightb(myListAds);
						}
					}
					if (dataJa.has("companyleft") && !"".equals(dataJa.getString("companyleft"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("companyleft");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("text")) {
									mAds.setText(adpJoItem.getString("text"));
								}
								if (adpJoItem.has("title")) {
									mAds.setTitle(adpJoItem.getString("title"));
								}
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("companyid")) {
									// In company strips the id comes from companyid and must be
									// numeric.
									mAds.setId(adpJoItem.getInt("companyid"));// 传个int
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setCompanyleft(myListAds);
						}
					}
					if (dataJa.has("companyright") && !"".equals(dataJa.getString("companyright"))) {
						JSONArray adpDataJa = dataJa.getJSONArray("companyright");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("text")) {
									mAds.setText(adpJoItem.getString("text"));
								}
								if (adpJoItem.has("title")) {
									mAds.setTitle(adpJoItem.getString("title"));
								}
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("companyid")) {
									mAds.setId(adpJoItem.getInt("companyid"));// 传个int
								}
								if (adpJoItem.has("adpositionid")) {
									mAds.setAdpositionid(adpJoItem.getInt("adpositionid"));
								}
								myListAds.add(mAds);
							}
							mHome.setCompanyright(myListAds);
						}
					}
					// Stored only after every section parsed, so Home is complete or absent.
					myResultInfo.setResultObject(mHome);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}

	// 返回认证状态
	public static MyResultInfo parseCertificateJson(String json) {
		// Returns a verification state as a String result object, not as a model object.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
			// Missing or "" data leaves only the status.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					// Defaults to the string "2" when "data" is an object without "states";
					// getString returns a numeric states as text.
					String states = "2";
					if (dataJa.has("states")) {
						states = dataJa.getString("states");
					}
					// With "data" given as "" or as a non-object, this line is never reached, so
					// no state is stored and the default does not apply.
					myResultInfo.setResultObject(states);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}
	


	// 解析错误上报的返回结果
	public static MyResultInfo parseErrorReportJson(String json) {
		// Status-only; the error-report reply carries nothing else that is read.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}
	

	// 解析专题的列表
	public static MyResultInfo parseTopicListJson(String json) {
		// Parses topic list items with nid, name and listimg, all kept as strings.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
			// Missing or "" data returns only the status.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					TopicList topicList = null;
					List<TopicList> myTopicList = new ArrayList<TopicList>();
					for (int i = 0; i < dataJa.length(); i++) {
						topicList = new TopicList();
						JSONObject topicJoItem = (JSONObject) dataJa.get(i);
						if (topicJoItem.has("nid")) {
							topicList.setNid(topicJoItem.getString("nid"));
						}
						if (topicJoItem.has("name")) {
							topicList.setName(topicJoItem.getString("name"));
						}
						if (topicJoItem.has("listimg")) {
							topicList.setListimg(topicJoItem
									.getString("listimg"));
						}
						myTopicList.add(topicList);
					}
					myResultInfo.setResultObject(myTopicList);
					// This early return does the same as the final return.
					return myResultInfo;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}

	// 解析专题
	public static MyResultInfo parseTopicJson(String json) {
		// Parses one Topic with an optional "newslist" of NewsList items, mapped as in the news
		// list parser.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Topic mTopic = new Topic();
					if (dataJa.has("imgurl")) {
						mTopic.setImgurl(dataJa.getString("imgurl"));
					}
					if (dataJa.has("name")) {
						mTopic.setName(dataJa.getString("name"));
					}
					if (dataJa.has("nid")) {
						mTopic.setNid(dataJa.getString("nid"));
					}
					if (dataJa.has("content")) {
						mTopic.setContent(dataJa.getString("content"));
					}
					// "" for newslist means no news; other non-array values throw and lose the
					// Topic.
					if (dataJa.has("newslist")
							&& !"".equals(dataJa.getString("newslist"))) {
						JSONArray newsJa = dataJa.getJSONArray("newslist");
						if (newsJa != null) {
							NewsList myNews = null;
							List<NewsList> myListNews = new ArrayList<NewsList>();
							for (int i = 0; i < newsJa.length(); i++) {
								myNews = new NewsList();
								JSONObject newsJoItem = (JSONObject) newsJa
										.get(i);
								if (newsJoItem.has("addtime")) {
									myNews.setAddtime(newsJoItem
											.getString("addtime"));
								}
								if (newsJoItem.has("title")) {
									myNews.setTitle(newsJoItem
											.getString("title"));
								}
								if (newsJoItem.has("isreom")) {
									myNews.setIsreom(newsJoItem.getInt("isreom"));
								}
								if (newsJoItem.has("sort")) {
									myNews.setSort(newsJoItem.getInt("sort"));
								}
								if (newsJoItem.has("type")) {
									myNews.setType(newsJoItem.getInt("type"));
								}
								if (newsJoItem.has("nid")) {
									myNews.setNid(newsJoItem.getInt("nid"));
								}
								if (newsJoItem.has("shortcontent")) {
									myNews.setShortContent(newsJoItem
											.getString("shortcontent"));
								}
								if (newsJoItem.has("fromid")) {
									myNews.setFromid(newsJoItem
											.getString("fromid"));
								}
								if (newsJoItem.has("imgurl")) {
									myNews.setImgurl(newsJoItem
											.getString("imgurl"));
								}
								myListNews.add(myNews);
							}
							mTopic.setNewsLists(myListNews);
						}
					}
					// Stored after its news list, so the Topic is complete or absent.
					myResultInfo.setResultObject(mTopic);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}
	
	// 解析回复数和收藏状态
		public static MyResultInfo parseInfoJson(String json) {
			// Reads the reply count and favourite flag for one item into an Info object.
			MyResultInfo myResultInfo = new MyResultInfo();
			try {
				MyResult myResult = null;
				JSONObject jo = new JSONObject(json);
				JSONObject jsresulr = jo.optJSONObject("result");
				if (jsresulr != null) {
					myResult = new MyResult();
					myResult.setCode(jsresulr.optInt("code"));
					myResult.setMsg(jsresulr.optString("msg"));
					myResultInfo.setMyResult(myResult);
				}
				// Missing or "" data returns only the status.
				if (jo.has("data") && !"".equals(jo.getString("data"))) {
					JSONObject dataJa = jo.optJSONObject("data");
					if (dataJa != null) {
						Info mInfo = new Info();
						if (dataJa.has("replyNum") ) {
							// replyNum and iscoll must be numeric when present; getInt converts
							// numeric strings but throws for text.
							mInfo.setReplyNum(dataJa.getInt("replyNum"));
						}
						if (dataJa.has("iscoll") ) {
							mInfo.setIscoll(dataJa.getInt("iscoll"));
						}
						// Stored whenever "data" was an object, even one with neither key.
						myResultInfo.setResultObject(mInfo);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				MyResult myResult = new MyResult();
				myResult.setCode(0);
				myResultInfo.setMyResult(myResult);
			}
			return myResultInfo;
		}

}

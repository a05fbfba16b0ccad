package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Comment;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.News;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Offline;
import com.obdenix.sdk.http.datamodel.Trend;
import com.obdenix.sdk.http.datamodel.Version;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn server JSON replies into MyResultInfo. Each parse method takes one
 * String and is found by name through call, so its name and signature are part of the dispatch.
 */
public class HttpJsonParse {

	/**
	 * Returns null when the id maps to no method or when the parser throws an unchecked exception.
	 * The parse methods themselves always return a non-null MyResultInfo.
	 */
	public static MyResultInfo parseJson(int apiId, String json) {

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
		MyResultInfo resultInfo = null;
		try {
			Class<HttpJsonParse> c = HttpJsonParse.class;
			Class[] args = new Class[] { String.class };
			// The lookup needs the exact method name and a single String parameter. If a parse
			// method is renamed, or its signature changes, the lookup fails and the caller gets
			// null instead of a result.
			Method m = c.getDeclaredMethod(methodName, args);

			resultInfo = (MyResultInfo) m.invoke(null, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;
	}

	/****
	 * 解析新闻列表
	 * 
	 * @param json
	 */
	public static MyResultInfo parseNewsListJson(String json) {
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			// Text that is not a JSON object throws here and ends in the catch block with code 0.
			JSONObject jo = new JSONObject(json);

			// "result" is optional. Without it, resultInfo carries no MyResult unless a later step
			// fails. A missing "msg" becomes the empty string.
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {

				MyResult myResult = new MyResult();
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));

				resultInfo.setMyResult(myResult);
			}

			if (jo.has("data"))

			{
				// The server may send "data" as an empty string instead of an array. In that case
				// no result object is set and the MyResult read above stands.
				if (!"".equals(jo.getString("data"))) {
					JSONArray dataJa = jo.getJSONArray("data");
					if (dataJa != null) {
						List<NewsList> myListNews = new ArrayList<NewsList>();
						for (int i = 0; i < dataJa.length(); i++) {
							NewsList myNews = new NewsList();
							// The cast is unchecked. A non-object element throws
							// ClassCastException, which this catch does not handle, so it leaves
							// the method.
							JSONObject newsJoItem = (JSONObject) dataJa.get(i);
							// A field is copied only when its key is present, so absent keys keep
							// the model's defaults. A present key of the wrong type, such as
							// "nid": "abc", throws and fails the whole parse.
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
						// Stored only after every entry has parsed. A failure partway through
						// leaves the news list unset.
						resultInfo.setResultObject(myListNews);
					}
				}
			}

			// Ads go into a separate slot through setResultAdObject, so the news list and the ad
			// list can both be returned from one reply.
			if (jo.has("addata")) {
				if (!"".equals(jo.getString("addata"))) {
					JSONArray adDataJa = jo.getJSONArray("addata");
					if (adDataJa != null) {
						List<Ad> myListAds = new ArrayList<Ad>();
						for (int i = 0; i < adDataJa.length(); i++) {
							Ad ad = new Ad();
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

						// Stored only after every ad entry has parsed. A failure partway through
						// leaves the ad slot unset.
						resultInfo.setResultAdObject(myListAds);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Code 0 replaces any MyResult read earlier, but result objects already stored are
			// kept. For example, if "data" parsed and "addata" then fails, the news list is still
			// returned, now with code 0. optInt also yields 0 when "code" is absent, so a missing
			// code looks the same as a parse failure.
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
				// optJSONObject gives null for a missing or non-object "data", so the result
				// object stays unset without any error.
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
					if (dataJa.has("ArticleUrl"))
						myNews.setArticleUrl(dataJa.getString("ArticleUrl"));

					if (dataJa.has("relationlist")) {
						JSONArray jsonArray = dataJa.getJSONArray("relationlist");
						List<NewsList> NewsList1 = new ArrayList<NewsList>();
						if (jsonArray != null && jsonArray.length() > 1) {
							for (int i = 0; i < jsonArray.length(); i++) {
								NewsList news = new NewsList();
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
						resultInfo.setResultObject(myNews);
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
	 * 解析离线列表
	 * 
	 * @param json
	 */
	public static MyResultInfo parseOfflineListJson(String json) {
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
				// Here "data" has no empty-string guard, so a "data" value that is not an array
				// throws and the reply ends with code 0.
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Offline> offlineList = new ArrayList<Offline>();
					for (int i = 0; i < dataJa.length(); i++) {
						Offline offline = new Offline();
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

						// "imgarr" is kept as the raw string and is not parsed further here.
						if (dataJoItem.has("imgarr"))
							offline.setImgarr(dataJoItem.getString("imgarr"));
						offlineList.add(offline);
					}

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
				// getJSONObject throws on a non-object "data", so such a reply ends with code 0
				// rather than an empty result.
				JSONObject dataJa = jo.getJSONObject("data");
				if (dataJa != null) {
					Version version = new Version();
					if (dataJa.has("url"))
						version.setUrl(dataJa.getString("url"));

					if (dataJa.has("vertions"))
						version.setVertions(dataJa.getString("vertions"));

					if (dataJa.has("changelog"))
						version.setChangelog(dataJa.getString("changelog"));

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
				if (!"".equals(jo.getString("data"))) {
					JSONArray dataJa = jo.getJSONArray("data");
					if (dataJa != null) {
						List<Comment> myListComment = new ArrayList<Comment>();
						for (int i = 0; i < dataJa.length(); i++) {
							Comment comment = new Comment();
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

							// The JSON key is "states", while the model field is set through
							// setStatus.
							if (commentJoItem.has("states"))
								comment.setStatus(commentJoItem.getInt("states"));

							if (commentJoItem.has("approve"))
								comment.setApprove(commentJoItem.getInt("approve"));

							// Read as a long, so timestamps beyond the int range are kept whole.
							if (commentJoItem.has("unixtime"))
								comment.setUnixtime(commentJoItem.getLong("unixtime"));

							if (commentJoItem.has("duty"))
								comment.setDuty(commentJoItem.getString("duty"));

							if (commentJoItem.has("companyname"))
								comment.setCompanyname(commentJoItem.getString("companyname"));

							if (commentJoItem.has("replynum"))
								comment.setReplynum(commentJoItem.getInt("replynum"));

							// This is the same empty-string guard as for "data": a comment whose
							// "reply" is "" gets no reply list.
							if (commentJoItem.has("reply")) {
								if (!"".equals(commentJoItem.getString("reply"))) {
									JSONArray replyJa = commentJoItem.getJSONArray("reply");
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

							myListComment.add(comment);
						}

						// Stored only after all comments and their replies have parsed, so one bad
						// reply entry drops the whole list.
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
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			// Only the "result" block is read. Any other content in the reply is ignored.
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
	 * 解析添加评论
	 * 
	 * @param json
	 * @return
	 */
	public static MyResultInfo parseAddCommentJson(String json) {
		MyResultInfo resultInfo = new MyResultInfo();

		try {
			// Only the "result" block is read. The outcome of adding a comment is carried by code
			// and msg alone.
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

			// A missing "data" or an empty-string "data" leaves the result object unset. A
			// non-object value does the same through optJSONObject.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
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

					if (dataJa.has("replylist")) {

						// "replylist" sent as an empty string means no replies. The comment is
						// still stored, without a reply list.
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

			// Unlike the other list parsers, this reads "data" without a has() check. A reply with
			// no "data" key therefore goes to the catch block and ends with code 0.
			if (!"".equals(jo.getString("data"))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Trend> myListTrend = new ArrayList<Trend>();
					for (int i = 0; i < dataJa.length(); i++) {
						Trend trend = new Trend();
						JSONObject trendJoItem = (JSONObject) dataJa.get(i);
						if (trendJoItem.has("times"))
							trend.setTimes(trendJoItem.getString("times"));
						// A "servernum" that is not numeric throws and discards nothing already
						// added, but the reply then ends with code 0 and no trend list is stored.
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

	
}

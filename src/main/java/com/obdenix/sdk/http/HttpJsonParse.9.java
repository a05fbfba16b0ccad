package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.Home;
import com.obdenix.sdk.http.datamodel.HomeAd;
import com.obdenix.sdk.http.datamodel.Info;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.NewsList;
import com.obdenix.sdk.http.datamodel.Topic;
import com.obdenix.sdk.http.datamodel.TopicList;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn JSON response strings into result objects.
 */
public class HttpJsonParse {


	// 解析首页数据
	public static MyResultInfo parseHomeJson(String json) {
		// Parses the home page response. Each list section is optional: a missing key or an
		// empty-string value leaves that Home field unset. Any JSONException discards the whole
		// Home and reports code 0.
		MyResultInfo myResultInfo = new MyResultInfo();
		try {
			MyResult myResult = null;
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				myResult = new MyResult();
				// optInt yields 0 when code is missing, the same value the catch blocks use for a
				// parse failure.
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myResultInfo.setMyResult(myResult);
			}
			// The server may send "" instead of an object for data. That, or any value that is not
			// an object, leaves the result object unset while the result block read above is kept.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Home mHome = new Home();
					if (dataJa.has("adbottom") && !"".equals(dataJa.getString("adbottom"))) {
						// A non-empty value that is not an array makes getJSONArray throw, ending
						// the parse with code 0.
						JSONArray adpDataJa = dataJa.getJSONArray("adbottom");
						if (adpDataJa != null) {
							HomeAd mAds = null;
							List<HomeAd> myListAds = new ArrayList<HomeAd>();
							for (int i = 0; i < adpDataJa.length(); i++) {
								mAds = new HomeAd();
								// Each element must be a JSON object. Otherwise the cast throws
								// ClassCastException, which is not caught here.
								JSONObject adpJoItem = (JSONObject) adpDataJa.get(i);
								if (adpJoItem.has("imgurl")) {
									mAds.setImgurl(adpJoItem.getString("imgurl"));
								}
								if (adpJoItem.has("adtypeid")) {
									mAds.setAdtypeid(adpJoItem.getInt("adtypeid"));
								}
								if (adpJoItem.has("conid")) {
									// Depending on the section, conid, gameid or companyid all
									// land in the same id field.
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
									if(adUri.length()<10&&(!adUri.substring(0, adUri.length()).equals("http") || adUri.length()<4)){
										// A short conid must be numeric. Integer.valueOf throws
										// NumberFormatException on anything else, and the
										// JSONException handler below does not catch it.
										mAds.setId(Integer.valueOf(adpJoItem.getString("conid")));// 传个int conid
										mAds.setUriStr("");
									}else{
										mAds.setUriStr(adpJoItem.getString("conid"));
										// An id of -1 marks an entry whose conid was kept as a URI
										// string rather than a numeric id.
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
								// Unlike adtopleft, conid is read here without a has() check. An
								// item lacking it throws JSONException, and the whole home parse
								// ends with code 0.
								String adUri = adpJoItem.getString("conid")+"";
								if(adUri.length()<10&&(!adUri.substring(0, adUri.length()).equals("http")|| adUri.length()<4)){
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
					// This news item parsing matches the one in parseTopicJson field for field, so
					// a change to either should be made in both.
					if (dataJa.has("newslist") && !"".equals(dataJa.getString("newslist"))) {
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
					// This is set only after every section has parsed, so a failure midway never
					// leaves a partial Home in the result.
					myResultInfo.setResultObject(mHome);
				}
			}
		} catch (JSONException e) {
			// This replaces any result already read from the response, so callers see code 0
			// whenever parsing fails partway.
			e.printStackTrace();
			MyResult myResult = new MyResult();
			myResult.setCode(0);
			myResultInfo.setMyResult(myResult);
		}
		return myResultInfo;
	}

	// 返回认证状态
	public static MyResultInfo parseCertificateJson(String json) {
		// Returns the certification state as a String result object, not a number.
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
					// The default is used when data is an object without states. If data is absent
					// or "", no state is set at all.
					String states = "2";
					if (dataJa.has("states")) {
						states = dataJa.getString("states");
					}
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
		// Only the result block is read; any data in the response is ignored.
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
		// Here data must be an array of topics. A non-empty value that is not an array throws and
		// yields code 0.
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
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					TopicList topicList = null;
					List<TopicList> myTopicList = new ArrayList<TopicList>();
					for (int i = 0; i < dataJa.length(); i++) {
						topicList = new TopicList();
						JSONObject topicJoItem = (JSONObject) dataJa.get(i);
						if (topicJoItem.has("nid")) {
							// A topic nid is kept as a string here, while news items parse nid as
							// an int.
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
					// Returning here gives the same object as falling through to the end of the
					// method.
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
		// Parses one topic and its news list. Topic fields stay unset when absent, and the news
		// list follows the same rules as in parseHomeJson.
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
			// Reads the reply count and the collection flag. getInt accepts numbers or numeric
			// strings; any other value throws, and the result becomes code 0.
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
						Info mInfo = new Info();
						if (dataJa.has("replyNum") ) {
							mInfo.setReplyNum(dataJa.getInt("replyNum"));
						}
						if (dataJa.has("iscoll") ) {
							mInfo.setIscoll(dataJa.getInt("iscoll"));
						}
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

package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.Download;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static parsers that turn JSON response strings into result wrappers.
 */
public class HttpJsonParse {

	/**
	 * 会展详情
	 **/

	public static  MyResultInfo parseConActivityJson(String resultJson) {
		// Returns a wrapper whose result object is one Activity, with its reply and guest lists,
		// when "data" is a JSON object. This method never throws JSONException: any JSON error
		// ends in a result whose code is 0 and whose message is unset.
		MyResultInfo myBackResult = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(resultJson);

			JSONObject jsresulr = jo.optJSONObject("result");
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				// optInt yields 0 when "code" is missing or not numeric, which is the same value
				// the catch block uses for a parse failure.
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				myBackResult.setMyResult(myResult);
			}

			// A "data" value of "" means no payload, so the result object stays unset. getString
			// is also called here on object and array values, so this relies on it returning their
			// text form; if it threw instead, every response would end in the catch block.
			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				// optJSONObject gives null when "data" is not an object, so a non-object payload
				// leaves the result object unset without raising an error.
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
						// getInt throws when "nid" cannot be read as a number, and that abandons
						// the whole activity, not just this field.
						activity.setNid(dataJa.getInt("nid"));
					}
					// 解析留言
					if (dataJa.has("reply") && !"".equals(dataJa.getString("reply"))) {
						JSONArray replyJa = dataJa.getJSONArray("reply");
						if (replyJa != null) {
							List<CommentConfer> replys = new ArrayList<CommentConfer>();
							for (int j = 0; j < replyJa.length(); j++) {
								CommentConfer reply = new CommentConfer();
								// getJSONObject throws JSONException for a non-object element, and
								// the catch block below handles it.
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
						JSONArray renwuJa = dataJa.getJSONArray("renwu");
						if (renwuJa != null) {
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							for (int j = 0; j < renwuJa.length(); j++) {
								ConPerson conPerson = new ConPerson();
								// Unlike the reply loop, this cast throws ClassCastException for a
								// non-object element, and that exception is not caught by this
								// method.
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
					// The activity is stored only after both lists have parsed, so a failure
					// partway through never publishes a partial object.
					myBackResult.setResultObject(activity);
				}
			}
		} catch (JSONException e) {
			// This replaces any result already read from "result", so the server's code and
			// message are lost once data parsing fails.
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
		// Returns a List of Download in the order of the "data" array; an empty array gives an
		// empty list rather than an unset result object.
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

			if (jo.has("data")
					&& !"".equals(jo.getString("data"))) {// 解析返回的数据
				// getJSONArray throws when "data" is an object or any other non-array value, so
				// such a payload ends in the catch block with code 0.
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<Download> myListDownload = new ArrayList<Download>();
					for (int i = 0; i < dataJa.length(); i++) {
						Download download = new Download();
						// A non-object element throws ClassCastException, which the JSONException
						// handler does not catch.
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
		// Returns a List of ConPerson in array order, each carrying the activities listed under
		// its own "activity" array.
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
						if (conPersonJoItem.has("introduce")) {
							conPerson.setIntroduce(conPersonJoItem
									.getString("introduce"));
						}
						
						if (conPersonJoItem.has("name")) {
							conPerson.setName(conPersonJoItem
									.getString("name"));
						}
						// An "activity" value of "" leaves this person's activity list unset
						// rather than empty.
						if (conPersonJoItem.has("activity")&&!"".equals(conPersonJoItem.getString("activity"))) {
							JSONArray activityJa = conPersonJoItem.getJSONArray("activity");
							if (activityJa != null) {
								List<Activity> myListActivity = new ArrayList<Activity>();
								for (int j = 0; j < activityJa.length(); j++) {
									Activity activity = new Activity();
									// A non-object activity element throws ClassCastException,
									// which is not caught here.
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
								conPerson.setActivitys(myListActivity);
							}
						}
						
						
						myListConPerson.add(conPerson);
					}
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
		// Returns a List of CompanyList in the order of the "data" array, with the same failure
		// rules as parseDownloadJson.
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
							// "nid" is read as a string here, while the activity and conference
							// parsers read it with getInt.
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
						myListCompany.add(company);
					}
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
		// Returns a List of ConferenceList in the order of the "data" array, with the same failure
		// rules as parseDownloadJson.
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
							// A "nid" value that cannot be read as a number throws here and
							// discards the entire list, not just this entry.
							conferenceList.setNid(conferenceListJoItem
									.getInt("nid"));
						}
						myListConferenceList.add(conferenceList);
					}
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

}

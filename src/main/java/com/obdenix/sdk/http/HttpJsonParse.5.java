package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Guestbook;
import com.obdenix.sdk.http.datamodel.Interactive;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON replies into MyResultInfo objects. Every parser reads the "result" status object
 * first and then the payload. A JSONException replaces the status with code 0, but any payload
 * already stored stays in place.
 */
public class HttpJsonParse {

	/**
	 * 互动数据
	 */
	public static MyResultInfo parseInteractiveJson(String result) {
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(result);
			JSONObject jsresulr = jo.optJSONObject("result");
			// If the reply has no "result" object, no MyResult is set here. One is set only if
			// parsing later fails.
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				// optInt gives 0 when "code" is missing or not numeric. That is the same code the
				// catch block uses for a parse failure, so code alone cannot tell the two apart.
				// optString gives "" for a missing "msg".
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// The empty-string test lets the server send "data": "" to mean no payload. getString
			// here serves only that test, on a value that is normally an object.
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				// optJSONObject yields null when "data" is an array or JSON null. In that case no
				// result object is set.
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					Interactive interactive = new Interactive();

					// 1、留言列表
					int i;
					JSONObject commentJoItem;
					// Each section is optional. A missing or "" section leaves its list unset on
					// the Interactive, while an empty array gives an empty list.
					if (dataJa.has("comment") && !"".equals(dataJa.getString("comment"))) {
						JSONArray comJa = dataJa.getJSONArray("comment");
						if (comJa != null) {
							List<CommentConfer> myListComment = new ArrayList<CommentConfer>();
							for (i = 0; i < comJa.length(); i++) {
								CommentConfer commentConfer = new CommentConfer();
								// Fields are read only when their key is present, so absent keys
								// keep the model's defaults. A present key whose value cannot be
								// read as the requested type throws JSONException and abandons the
								// whole reply.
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
									// unixtime is read as a long, so values beyond the int range
									// are kept.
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
									JSONArray replyJa = commentJoItem.getJSONArray("reply");
									if (replyJa != null) {
										List<CommentConfer> replys = new ArrayList<CommentConfer>();
										for (int j = 0; j < replyJa.length(); j++) {
											CommentConfer reply = new CommentConfer();
											// getJSONObject throws JSONException for an element
											// that is not an object, so one bad reply fails the
											// whole parse.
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
								
								myListComment.add(commentConfer);
							}
							interactive.setComments(myListComment);
						}
					}
					// 2、参会列表
					JSONObject conPersonJoItem ;
					// Sign and attention entries share one ConPerson mapping: "uid" goes to
					// authorid, "username" to name, and "companyname" to company.
					if (dataJa.has("sign") && !"".equals(dataJa.getString("sign"))) {
						JSONArray signJa = dataJa.getJSONArray("sign");
						if (signJa != null) {
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							for (i = 0; i < signJa.length(); i++) {
								ConPerson conPerson = new ConPerson();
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
									conPerson.setUnixtime(conPersonJoItem.getLong("unixtime"));
								}
								if (conPersonJoItem.has("addtime")){
									conPerson.setAddtime(conPersonJoItem.getString("addtime"));
								}
								
								myListConPerson.add(conPerson);
							}
							interactive.setSigns(myListConPerson);
						}
					}
					
					// 3、关注列表
					if (dataJa.has("attention") && !"".equals(dataJa.getString("attention"))) {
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
							interactive.setAttentions(myListConPerson);
						}
					}
					// 4、留言板
					if (dataJa.has("guestbook") && !"".equals(dataJa.getString("guestbook"))) {
						JSONArray guestJa = dataJa.getJSONArray("guestbook");
						if (guestJa != null) {
							List<Guestbook> myListGuestbook = new ArrayList<Guestbook>();
							for (i = 0; i < guestJa.length(); i++) {
								Guestbook guestbook = new Guestbook();
								JSONObject guestbookJoItem = (JSONObject) guestJa.get(i);
								if(guestbookJoItem.has("gid")){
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
							interactive.setGuestbooks(myListGuestbook);
						}
					}
					
					
					// The Interactive is stored only after all four sections parse. A failure in
					// any one of them means no Interactive is returned at all.
					resultInfo.setResultObject(interactive);
				}
			}
		} catch (JSONException e) {
			// The status read from "result" is replaced by a fresh MyResult holding only code 0,
			// so the server's msg is dropped.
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
		// Here "data" is a top-level array of people. The name comes from the "name" key rather
		// than "username", and states and times are not read.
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
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				// getJSONArray throws when "data" is an object or any other non-array value, which
				// ends in code 0.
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
		// Only the status is read; any payload in the reply is ignored.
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
		// Only the status is read; any payload in the reply is ignored.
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
		// This has the same shape and field mapping as parseSignJson, with "data" as a top-level
		// array.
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
		// Only the status is read; any payload in the reply is ignored.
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
		// Only the status is read; any payload in the reply is ignored.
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
		// Here "data" is an object holding the list under its own "data" key and the caller's own
		// entry under "mydata". Either part may be missing or "" independently.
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
			if (jo.has("data") && !"".equals(jo.getString("data"))) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					if (dataJa.has("data") && !"".equals(dataJa.getString("data"))) {
						JSONArray dataJaJa = dataJa.getJSONArray("data");
						if (dataJaJa != null) {
							List<Guestbook> myListGuestbook = new ArrayList<Guestbook>();
							// unixtime is not read for these entries.
							for (int i = 0; i < dataJaJa.length(); i++) {
								Guestbook gb = new Guestbook();
								JSONObject conPersonJoItem = (JSONObject) dataJaJa.get(i);
								if (conPersonJoItem.has("gid")){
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
							// This list is stored before "mydata" is read. If "mydata" then fails
							// to parse, the caller gets this list together with code 0.
							resultInfo.setResultObject(myListGuestbook);
						}
					}
					
					if (dataJa.has("mydata") && !"".equals(dataJa.getString("mydata"))) {
						// The "mydata" entry is stored as resultAdObject, separate from the list.
						// Only memberid, gid, states, addtime, content, username and imgurl are
						// read.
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
		// Only the status is read; any payload in the reply is ignored.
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
	
}

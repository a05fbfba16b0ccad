package com.obdenix.sdk.http;

import android.util.Log;
import com.obdenix.sdk.http.datamodel.Analysis;
import com.obdenix.sdk.http.datamodel.Collect;
import com.obdenix.sdk.http.datamodel.ContrastGame;
import com.obdenix.sdk.http.datamodel.LoginInfo;
import com.obdenix.sdk.http.datamodel.MessageInfo;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Vist;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GameInfo应用请求返回的JSON的解释
 * 
 */
public class HttpJsonParse {

	/**
	 * 获取基本赛事接口返回结果解释
	 * 
	 * @param json
	 * @return MyResultInfo
	 */
	public static MyResultInfo parseGetContrastGameJson(String json) {
		// Every parser in this class returns a non-null MyResultInfo and catches JSONException
		// itself. The "result" block is read first, so its code survives only if nothing after it
		// throws.
		MyResultInfo resultInfo = new MyResultInfo();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jsresulr = jo.optJSONObject("result");
			// When "result" is missing or is not an object, no MyResult is set here. Whatever
			// MyResultInfo holds by default is returned.
			if (jsresulr != null) {
				MyResult myResult = new MyResult();
				// optInt gives 0 when "code" is missing or not numeric, which is the same code the
				// catch uses for a parse failure. optString gives "" for a missing "msg".
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				resultInfo.setMyResult(myResult);
			}
			// getString throws when "data" is absent, so a reply without "data" goes to the catch,
			// and the server code read above is replaced by 0. Any non-string value is read as its
			// JSON text, so only a literal "" skips the list.
			if (!"".equals(jo.getString("data"))) {
				// getJSONArray throws for any value that is not an array, such as a "data" object.
				// That reply also ends in the catch with code 0.
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<ContrastGame> myListContrastGame = new ArrayList<ContrastGame>();
					for (int i = 0; i < dataJa.length(); i++) {
						ContrastGame contrastGame = new ContrastGame();
						// Each element must be a JSON object. Any other element raises
						// ClassCastException, which the JSONException catch below does not handle,
						// so it reaches the caller.
						JSONObject contrastGameJoItem = (JSONObject) dataJa
								.get(i);
						if (contrastGameJoItem.has("times")) {
							contrastGame.setTimes(contrastGameJoItem
									.getString("times"));
						}
						if (contrastGameJoItem.has("plateserver")) {
							// getInt accepts a number or a numeric string such as "3". Other text
							// throws, and the whole reply is reported as code 0.
							contrastGame.setPlateserver(contrastGameJoItem
									.getInt("plateserver"));
						}
						if (contrastGameJoItem.has("gameserver")) {
							contrastGame.setGameserver(contrastGameJoItem
									.getString("gameserver"));
						}
						myListContrastGame.add(contrastGame);
					}
					// The list is attached only after every element has been read, so a failure
					// part way leaves no partial list. An empty array still yields an empty list,
					// not a missing one.
					resultInfo.setResultObject(myListContrastGame);
				}
			}
		} catch (JSONException e) {
			// This replaces any MyResult already set from "result" with a new one that holds code
			// 0 and no msg. Malformed JSON and any failed read below therefore look the same to
			// callers.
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
			// Same rule as the game parser: with no "data" key, getString throws and the server
			// code becomes 0.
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
							// getDouble accepts a number or a numeric string. Any other value
							// sends the whole reply to the catch.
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
			// The has() guard means a missing "data" leaves the reply with only its result.
			// optJSONObject then returns null for "" or an array, so no LoginInfo is set and
			// nothing throws.
			if (jo.has("data")) {
				JSONObject dataJa = jo.optJSONObject("data");
				if (dataJa != null) {
					LoginInfo loginInfo = new LoginInfo();
					if (dataJa.has("token")) {
						loginInfo.setToken(dataJa.getString("token"));
					}
					if (dataJa.has("uname")) {
						loginInfo.setUname(dataJa.getString("uname"));
					}
					if (dataJa.has("memberid")) {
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
						// A non-numeric "logincount" or "states" throws here. The fields already
						// copied are lost, because LoginInfo is attached only at the end.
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
					// This is reached only when every present field was read without error.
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
			// has() guards the key, and getString turns any value into text, so this read does not
			// throw. The data is only logged at error level under this tag and is not stored in
			// resultInfo.
			if (jo.has("data")) {
				// The tag is fixed, so log filters depend on this exact string.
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
			// Checking has() first lets a reply without "data" keep its server code, unlike the
			// game and analysis parsers, which call getString directly.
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
		// Only the "result" block is read. Any "data" in the reply is ignored, as in the other
		// add, delete, update and push parsers.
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
							// getInt throws for a non-numeric "states", which discards the whole
							// list and sets code 0.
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
							// "id" must be a number or a numeric string, unlike the string ids
							// read elsewhere. Other text discards the list.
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
			if ((jo.has("data"))
					&& (!"".equals(jo.getString("data")))) {
				JSONArray dataJa = jo.getJSONArray("data");
				if (dataJa != null) {
					List<MessageInfo> myListMessageInfo = new ArrayList<MessageInfo>();
					for (int i = 0; i < dataJa.length(); i++) {
						MessageInfo messageInfo = new MessageInfo();
						// This reads fewer fields than the list parser: "status", "states" and
						// "id" are not read, so they are left unset on each MessageInfo.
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

}

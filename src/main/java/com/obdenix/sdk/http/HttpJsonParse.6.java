package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.CommentConferInfo;
import com.obdenix.sdk.http.datamodel.CompanyList;
import com.obdenix.sdk.http.datamodel.DevelopList;
import com.obdenix.sdk.http.datamodel.GameList;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Static parsers that turn JSON response strings into MyResultInfo objects.
public class HttpJsonParse {

	/**
	 * 类说明：留言回复列表数据处理
	 */
	public static MyResultInfo parseCommonconferListJson(String resultString) {
		// A MyResultInfo is returned in every path except an uncaught runtime exception. The
		// caller checks its fields rather than testing for null.
		MyResultInfo objJson = new MyResultInfo();

		try {
			JSONObject jo = new JSONObject(resultString);
			JSONObject jsresulr = jo.optJSONObject("result");
			// Without a result object, no MyResult is set by this method unless parsing fails.
			if(jsresulr!=null){
				MyResult myResult = new MyResult();
				// optInt returns 0 when code is absent, which is the same value the catch block
				// uses for a parse failure.
				myResult.setCode(jsresulr.optInt("code"));
				myResult.setMsg(jsresulr.optString("msg"));
				objJson.setMyResult(myResult);
			}
			// The server may send data as an empty string instead of an array. This check skips it
			// so that getJSONArray does not throw and turn an empty reply into a code 0 failure.
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				JSONArray comJa = jo.getJSONArray("data");
				if(comJa!=null){
					List<CommentConfer> myListComment = new ArrayList<CommentConfer>();
					for(int i=0;i<comJa.length();i++){
						CommentConfer commentConfer = new CommentConfer();	
						// The cast throws ClassCastException, not JSONException, when an element
						// is not an object, so that case is not caught below.
						JSONObject commentJoItem = (JSONObject) comJa.get(i);
						if(commentJoItem.has("addtime")) {
							commentConfer.setAddtime(commentJoItem.getString("addtime"));
						}
						if(commentJoItem.has("states")) {
							// getInt accepts a number or a numeric string. Any other value throws
							// JSONException and fails the whole parse.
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
							// unixtime is read as a long, so values beyond the int range are kept.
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
						// The same empty-string guard as for data, applied to each comment's reply
						// field.
						if(commentJoItem.has("reply")&&!"".equals(commentJoItem.getString("reply"))){
							JSONArray replyJa = commentJoItem.getJSONArray("reply");
							if(replyJa!=null){
								List<CommentConfer> replys= new  ArrayList<CommentConfer>();
								for(int j=0;j<replyJa.length();j++){
									// Replies carry only addtime, content and username. Their
									// other fields stay at the CommentConfer defaults.
									CommentConfer reply = new CommentConfer();
									// Unlike the outer loop, getJSONObject throws JSONException
									// for a non-object element, so that case becomes code 0.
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
								commentConfer.setReplys(replys);
							}
						}
						myListComment.add(commentConfer);
					}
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
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				// optJSONObject returns null when data is not an object, for example an array. In
				// that case resultObject stays unset and no error is reported.
				JSONObject dataJa = jo.optJSONObject("data");
				if(dataJa!=null){	
					CommentConferInfo commentConferInfo = new CommentConferInfo();	
					if(dataJa.has("id")) {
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
					// This guards against replylist arriving as an empty string, in the same way
					// as the data check.
					if(dataJa.has("replylist")&&!"".equals(dataJa.getString("replylist"))){
						JSONArray replyJa = dataJa.getJSONArray("replylist");
						if(replyJa!=null){
							List<CommentConferInfo> replys= new  ArrayList<CommentConferInfo>();
							for(int j=0;j<replyJa.length();j++){
								CommentConferInfo reply = new CommentConferInfo();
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
		// Posting a comment returns only the result status. Any data field is ignored.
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
		// Deleting returns only the result status.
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
		// Deleting a guestbook entry returns only the result status.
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
			
			if(jo.has("data")&&!"".equals(jo.getString("data"))){
				JSONArray dataJa = jo.getJSONArray("data");
				// An empty array leaves resultObject unset. Because typeid is read only after this
				// check, an empty reply without typeid does not fail.
				if(dataJa!=null&&dataJa.length()>0){	
					JSONObject object = (JSONObject) dataJa.get(0);
					// typeid is read from the top-level object, not from the items. A missing
					// typeid throws and ends up as code 0. An unknown value leaves resultObject
					// unset but keeps the parsed result.
					String typeid = jo.getString("typeid");
					if(typeid.equals("company")){
						// Each branch stores a list of a different element type in resultObject.
						// The caller must cast it according to the typeid it requested.
						List<CompanyList> myListCompany = new ArrayList<CompanyList>();
						for(int i=0;i<dataJa.length();i++){
						
							CompanyList company = new CompanyList();	
							// All list fields here are read with getString, so values that are not
							// strings depend on how the org.json build coerces them.
							JSONObject archivesJoItem = (JSONObject) dataJa.get(i);
							if(archivesJoItem.has("nid")) {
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
						// plate is parsed into DevelopList with the same fields as develop.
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
						// mgame uses GameList like game and also reads opersystem and modeinfo.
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

}

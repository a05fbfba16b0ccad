package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.Activity;
import com.obdenix.sdk.http.datamodel.Ad;
import com.obdenix.sdk.http.datamodel.CommentConfer;
import com.obdenix.sdk.http.datamodel.ConPerson;
import com.obdenix.sdk.http.datamodel.Conference;
import com.obdenix.sdk.http.datamodel.ConferenceList;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;
import com.obdenix.sdk.http.datamodel.Notice;
import com.obdenix.sdk.http.datamodel.PersonInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that turn JSON responses into result objects for user,
 * conference, notice and activity data.
 */
public class HttpJsonParse {

	// 解析前台纯Json
	public static MyResultInfo parseUserInfoJson(String strResult) {
		// Reads the "result" status and the "data" object independently. For example,
		// {"result":{"code":1,"msg":"ok"},"data":""} gives code 1 with msg "ok" and no result
		// object.
		MyResultInfo resultInfo = new MyResultInfo();
		JSONObject jo;
		try {
			jo = new JSONObject(strResult);
			 // 首先获取属性为result
            JSONObject jsresulr = jo.optJSONObject("result");
            // When "result" is absent, no MyResult is set here.
            if(jsresulr != null){
            	MyResult myResult = new MyResult();
            	// optInt gives 0 when "code" is missing or not numeric. The catch block uses the
            	// same code 0 for a parse failure, so callers cannot tell these cases apart by
            	// code alone.
            	myResult.setCode(jsresulr.optInt("code"));
            	myResult.setMsg(jsresulr.optString("msg"));
            	
            	resultInfo.setMyResult(myResult);
            }

			// An empty-string "data" is treated the same as a missing "data".
			if (jo.has("data") && !"".equals(jo.getString("data"))){
				JSONObject  dataJa=	jo.optJSONObject("data");
				// optJSONObject gives null when "data" is not an object. That leaves the result
				// object unset without any error code.
				if(dataJa != null){
					PersonInfo personInfo = new PersonInfo();		
					// Each field is copied only when its key is present, so absent keys keep the
					// PersonInfo defaults. A non-numeric value under an int key makes getInt
					// throw, which sends the whole parse to the catch block.
					if(dataJa.has("id")){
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
			    	resultInfo.setResultObject(personInfo);
				}			
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure replaces any status already read from "result" with a new one that
			// has code 0 and no message. The result object may still be unset, so callers should
			// check the code before using it.
			MyResult myResult = new MyResult();        	            		
        	myResult.setCode(0);            	
        	resultInfo.setMyResult(myResult);
		}
		return resultInfo;
	}
	public static MyResultInfo parseUpUserInfoJson(String strResult) {
		// Only the status block is read. Any "data" in the response is ignored.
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
            // Without data, the caller gets only the status and the result object stays unset.
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;
			// An empty array still yields an empty list as the result object, not an unset one.
			JSONArray  dataJa = jo.getJSONArray("data");
			if(dataJa != null){
				List<ConferenceList> myListConferenceList = new ArrayList<ConferenceList>();
				JSONObject conferenceListJoItem;
				ConferenceList conferenceList;
				for(int i=0; i < dataJa.length(); i++){
					conferenceList = new ConferenceList();	
					// Each array element is cast straight to JSONObject, so every element of
					// "data" must be an object.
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
						conferenceList.setAttentions(conferenceListJoItem.getString("attentions"));
			    	}
					if(conferenceListJoItem.has("signs")){
						conferenceList.setSigns(conferenceListJoItem.getString("signs"));
			    	}
					if(conferenceListJoItem.has("nid")){
						conferenceList.setNid(conferenceListJoItem.getInt("nid"));
			    	}
					myListConferenceList.add(conferenceList);
				}
	    		// The list keeps the order of the JSON array.
	    		resultInfo.setResultObject(myListConferenceList);	  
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
		// Here "data" must be an object. If it is an array, optJSONObject returns null and only
		// the status is returned.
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
            if(!jo.has("data") || "".equals(jo.getString("data")))
            	return resultInfo;			
			JSONObject  dataJa=	jo.optJSONObject("data");
			if(dataJa != null){				
				Conference conference=new Conference();
				if(dataJa.has("name")){
					conference.setName(dataJa.getString("name"));
		    	}
				if(dataJa.has("daohangid")){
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
				if(dataJa.has("organizer")){
					conference.setOrganizer(dataJa.getString("organizer"));
				}
				if(dataJa.has("id")){
					conference.setOrganizer(dataJa.getString("id"));
				}
				
				// "addata" is optional. When it is absent or an empty string, the ad list stays
				// unset but the conference itself is still set.
				if(dataJa.has("addata") && !"".equals(dataJa.getString("addata"))){				

					JSONArray  adDataJa= dataJa.getJSONArray("addata");
					if(adDataJa != null){
						List<Ad> myListAds=new ArrayList<Ad>();
						JSONObject adJoItem;
						Ad ad;
						for(int i=0; i < adDataJa.length(); i++){
							ad=new Ad();		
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
							if(adJoItem.has("adurl")){
								ad.setAdurl(adJoItem.getString("adurl"));
					    	}
							if(adJoItem.has("id")){
								ad.setAdurl(adJoItem.getString("id"));
					    	}
							myListAds.add(ad);
						}	
						// Ads are stored apart from the conference, through setResultAdObject
						// rather than inside the Conference object.
						resultInfo.setResultAdObject(myListAds);				
					}// 广告
				}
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
		// Each activity may carry two nested arrays, "reply" and "renwu". Each one is skipped when
		// absent or an empty string, which leaves the matching list on the Activity unset.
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
						activity.setIsaddress(activityJoItem.getInt("isaddress"));
			    	}
					if(activityJoItem.has("address_name")){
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
					// An empty-string "reply" means no replies.
					if(activityJoItem.has("reply")&& !"".equals(activityJoItem.getString("reply"))){
						JSONArray replyJa = activityJoItem.getJSONArray("reply");
						if(replyJa != null){
							List<CommentConfer> replys  = new ArrayList<CommentConfer>();
							JSONObject replyJoItem;
							CommentConfer reply;
							for(int j=0; j < replyJa.length(); j++){
								reply = new CommentConfer();
								// getJSONObject throws JSONException on a non-object element, so a
								// bad reply goes to the catch block. The other arrays here use
								// direct casts instead.
								replyJoItem =replyJa.getJSONObject(j);
								if(replyJoItem.has("addtime")){
									reply.setAddtime(replyJoItem.getString("addtime"));
						    	}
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
					
					// An empty-string "renwu" means no persons. Elements are cast straight to
					// JSONObject, as in the outer array.
					if(activityJoItem.has("renwu") && !"".equals(activityJoItem.getString("renwu"))){
						JSONArray renwuJa = activityJoItem.getJSONArray("renwu");
						if(renwuJa != null){
							List<ConPerson> myListConPerson = new ArrayList<ConPerson>();
							JSONObject conPersonJoItem;
							ConPerson	conPerson;
							for(int j= 0; j < renwuJa.length(); j++){
								conPerson = new ConPerson();
								conPersonJoItem =(JSONObject) renwuJa.get(j);
								if(conPersonJoItem.has("company")){
									conPerson.setCompany(conPersonJoItem.getString("company"));
						    	}
								if(conPersonJoItem.has("authorid")){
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
					// The activity is added to the list even when both nested lists are unset.
					myListActivity.add(activity);
				}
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

}

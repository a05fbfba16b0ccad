/*
 * Wraps the news, topic and info requests of HttpAPI, which receives this controller as its
 * HttpCallBackIF, and maps each reply to delegate callbacks by comparing its apiId with
 * HttpURLAndAPIId constants. The request methods only forward their arguments. Replies with ids
 * GETNEWSLIST, GETNEWS, TOPICLIST, TOPIC and INFO each get their own NetRequestType and are then
 * sorted by result code in the same way. A network failure for those ids becomes CTRLRET_ERR_NET.
 * Notifications go to the delegate from BaseController and are skipped when it is null.
 */
package com.obdenix.sdk.controller;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.CtrlRetCode;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.HttpAPI;
import com.obdenix.sdk.http.HttpCallBackIF;
import com.obdenix.sdk.http.HttpURLAndAPIId;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;

public class NewsInfoController extends BaseController implements
		HttpCallBackIF {

	private static String TAG = NewsInfoController.class.getSimpleName();
	private HttpAPI mHttpAPI;

	public NewsInfoController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	public void getNewsList(String type, String mod, String centerkey,
	    		String user, String typeid, int page, String keys,
	    		boolean isRefresh, boolean isLoadMore,boolean isSearch) {
	     // All ten arguments, including keys and the refresh, load-more and search flags, go to
	     // HttpAPI.getNewsList unchanged and in the same order.
	     mHttpAPI.getNewsList(type, mod, centerkey, user, typeid,	page,keys,isRefresh,isLoadMore,	isSearch);
	}



	public void getSearchdNewsList(String type,
			String mod, String centerkey, String user, String typeid,
			String keys) {
		// Calls the six-argument HttpAPI.getNewsList overload, passing only the keys, with no page
		// number or refresh flags.
		mHttpAPI.getNewsList(type, mod, centerkey, user, typeid,
				keys);
	}

	public void getNewsList(String type, String mod, String centerkey,
			String user, int typeid, int page,
			boolean isRefresh, boolean isLoadMore) {
		// This overload takes typeid as an int and has no keys or search flag, so it reaches a
		// different HttpAPI.getNewsList overload than the String-typeid version.
		mHttpAPI.getNewsList(type, mod, centerkey, user, typeid,
				page, isRefresh, isLoadMore);
	}

	public void getConNewsList(String type, String mod, String centerkey,
			String user, int conferid, int page, boolean isRefresh,
			boolean isLoadMore) {
		// conferid takes the place of a type id. The page and flags are forwarded unchanged.
		mHttpAPI.getConNewsList(type, mod, centerkey, user, conferid, page,
				isRefresh, isLoadMore);
	}

	  public void getTopicList(String type, String mod, String centerkey,
	    		String user, int page, boolean isRefresh, boolean isLoadMore) {
	        mHttpAPI.getTopicList(type, mod, centerkey, user,page, isRefresh, isLoadMore);
	    }


	public void getNews(String type, String mod, String centerkey,
    		String user, String ac, int nid,boolean isRefresh) {
     // ac and nid pass straight through; unlike getTopic, there is no page or load-more flag.
     mHttpAPI.getNews(type, mod, centerkey, user, ac,	nid,isRefresh);
}
	
	
	
	public void getTopic(String type, String mod, String centerkey,
    		String user, int page, String ac, int nid,boolean isRefresh, 
    		boolean isLoadMore) {
     mHttpAPI.getTopic(type, mod, centerkey, user, page,ac,	nid,isRefresh,isLoadMore);
}

	public void getInfo(String type, String mod, String centerkey,
			String user, String ac, int uid,int nid) {
		// Both uid and nid are forwarded together with ac.
		mHttpAPI.getInfo(type, mod, centerkey, user, ac, uid,nid);
	}
 
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		ControllerResult mCtrlRes = new ControllerResult();
		if (delegate != null) {

			// With no parsed result, the error still has to name a request type, so the apiId is
			// matched here. An id that matches none of the five falls back to TYPE_SRVBASEINFO.
			if (obj == null) {
				if (apiId == HttpURLAndAPIId.GETNEWSLIST.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWSLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.GETNEWS.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWS,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.TOPICLIST.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPICLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.TOPIC.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPIC,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.INFO.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_INFO,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_SRVBASEINFO,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}
				return;
			}
			// From here obj is non-null. An apiId outside the five checked below gets no callback
			// at all, unlike in the null case above.
			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// result codes: 0 failure, 1 success, 2 no data
			if (apiId == HttpURLAndAPIId.GETNEWSLIST.apiId) {
				// Every branch applies the same mapping: 0 and any unknown code give
				// CTRLRET_ERR_DATA, 1 attaches obj and finishes, and 2 finishes with
				// CTRLRET_NODATA.
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWSLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NEWSLIST,
							mCtrlRes);
				} else if (resCode == 2) {
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NEWSLIST,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWSLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.GETNEWS.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWS,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NEWS,
							mCtrlRes);
				} else if (resCode == 2) {
					// Example: a GETNEWS reply with code 2 yields OnNetRequestFinished(TYPE_NEWS,
					// result), where result carries CTRLRET_NODATA and no obj.
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NEWS,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_NEWS,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.TOPICLIST.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPICLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_TOPICLIST,
							mCtrlRes);
				} else if (resCode == 2) {
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_TOPICLIST,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPICLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}else if (apiId == HttpURLAndAPIId.TOPIC.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPIC,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_TOPIC,
							mCtrlRes);
				} else if (resCode == 2) {
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_TOPIC,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_TOPIC,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}

			else if (apiId == HttpURLAndAPIId.INFO.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_INFO,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_INFO,
							mCtrlRes);
				} else if (resCode == 2) {
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_INFO,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_INFO,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}
		}
	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		// Only apiId picks the request type. Each of the five known ids is reported as
		// CTRLRET_ERR_NET, and any other id produces no callback.
		if (delegate != null) {
			if (apiId == HttpURLAndAPIId.GETNEWSLIST.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_NEWSLIST,
						CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.GETNEWS.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_NEWS,
						CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.TOPICLIST.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_TOPICLIST,
						CtrlRetCode.CTRLRET_ERR_NET);
			}
			else if (apiId == HttpURLAndAPIId.TOPIC.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_TOPIC,
						CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.INFO.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_INFO,
						CtrlRetCode.CTRLRET_ERR_NET);
			}
		}

	}

}

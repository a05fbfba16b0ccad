/*
 * Drives the combined-comment requests (list, single item, add, delete) through an HttpAPI and
 * reports each result to a delegate. The request methods only forward their arguments to HttpAPI,
 * which was built with this controller as its callback. When HttpAPI answers, onHttpSuccess or
 * onHttpError maps the api id to a NetRequestType. The server result code then decides between
 * OnNetRequestFinished and OnNetRequestError. No state is kept between calls beyond the HttpAPI
 * and the inherited delegate.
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

/**
 * 综合评论控制层
 */
public class CommonConferController extends BaseController implements HttpCallBackIF {
	private static String TAG = "CommonConferController";
	
	/**
	 * Holds this controller as its callback, so responses to all four requests come back through
	 * the two methods at the end of the class.
	 */
	private HttpAPI mHttpAPI;
	/**
	 * super(delegate) runs first, so the delegate is set before any request can be sent.
	 */
	public CommonConferController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	/**
	 * Delegates to the base clear only.
	 */
	public void clear() {
		super.clear();
	}
	
	/**
	 * Despite the method name, this calls getCommentConferList; its answer is dispatched under
	 * GETCOMMONCONFERLIST / TYPE_GETCOMMONCONFERLIST.
	 */
	public void getCommentList(String type,String mod,String centerkey,String user, 
			int nid,int page,boolean isRefresh, boolean isLoadMore){
		
		mHttpAPI.getCommentConferList(type, mod, centerkey, user, nid, page, isRefresh, isLoadMore);
	}
	public void getCommentConfer(String type,String mod,String centerkey,String user,
			String ac,int nid,int pid,int page,boolean isRefresh, boolean isLoadMore){
		
		mHttpAPI.getCommentConfer(type, mod, centerkey, user, ac, nid, pid, page, isRefresh, isLoadMore);
	}
	public void addCommentConfer(String type,String mod,String centerkey,String user,
			String ac,int nid,String content,String fromid,int memberid,int pid){
		
		mHttpAPI.addCommentConfer(type, mod, centerkey, user, ac, nid, content, fromid, memberid, pid);
	}
	/**
	 * Results are reported to the delegate as TYPE_DELCOMMONCONFER, and code 1 carries the parsed
	 * result as for the other requests.
	 */
	public void delCommentConfer(String type,String mod,String centerkey,String user,
			String ac,int uid,int nid){
		
		mHttpAPI.delCommentConfer(type, mod, centerkey, user, ac, uid, nid);
	}
	
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		// Created for each callback; only one of setObj or setRetCode is applied before it is
		// handed to the delegate.
		ControllerResult mCtrlRes=new ControllerResult();
			// If the delegate is null, both success and error outcomes are discarded.
			if(delegate!=null){
				// No parsed result means a data error; the api id only selects which request type
				// is named in it.
				if(obj==null){
					if(apiId == HttpURLAndAPIId.GETCOMMONCONFERLIST.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFERLIST, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId == HttpURLAndAPIId.GETCOMMONCONFER.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId == HttpURLAndAPIId.ADDCOMMONCONFER.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId == HttpURLAndAPIId.DELCOMMONCONFER.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_DELCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
					}else{
						// An id outside the four known ones falls back to TYPE_SRVBASEINFO here.
						delegate.OnNetRequestError(NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
					}
				}else{
					MyResult myResult =obj.getMyResult();
					// 0: data error, 1: ok, 2: no data
					int resCode=myResult.getCode();
					// For each api id the code is mapped the same way: 0 gives OnNetRequestError
					// with CTRLRET_ERR_DATA, 1 gives Finished with obj attached, 2 gives Finished
					// with CTRLRET_NODATA, and anything else is a data error.
					if(apiId == HttpURLAndAPIId.GETCOMMONCONFERLIST.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFERLIST, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GETCOMMONCONFERLIST, mCtrlRes);
						}else if(resCode==2){
							// On code 2 obj is not attached, so the receiver sees only the return
							// code.
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GETCOMMONCONFERLIST, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFERLIST, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId == HttpURLAndAPIId.GETCOMMONCONFER.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GETCOMMONCONFER, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GETCOMMONCONFER, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId == HttpURLAndAPIId.ADDCOMMONCONFER.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOMMONCONFER, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOMMONCONFER, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId == HttpURLAndAPIId.DELCOMMONCONFER.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_DELCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_DELCOMMONCONFER, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_DELCOMMONCONFER, mCtrlRes);
						}else{
							// An unmatched api id with a non-null obj ends without any delegate
							// call.
							delegate.OnNetRequestError(NetRequestType.TYPE_DELCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}
				}
			}
	}

	/**
	 * All transport failures map to CTRLRET_ERR_NET whatever errorType says; unknown api ids are
	 * not reported.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if(delegate!=null){
			if(apiId==HttpURLAndAPIId.GETCOMMONCONFERLIST.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFERLIST, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.GETCOMMONCONFER.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_GETCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.ADDCOMMONCONFER.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.DELCOMMONCONFER.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_DELCOMMONCONFER, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}
}

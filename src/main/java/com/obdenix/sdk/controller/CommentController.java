/*
 * Wraps an HttpAPI for the comment requests and turns the raw HTTP callbacks into delegate
 * notifications. Each public request method forwards its arguments unchanged to the HttpAPI built
 * in the constructor. HttpAPI reports back to this same object through onHttpSuccess or
 * onHttpError with an api id. The controller matches that id against HttpURLAndAPIId and calls the
 * delegate with the matching NetRequestType plus a ControllerResult or an error code.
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
 * 评论相关控制层
 */
public class CommentController extends BaseController implements HttpCallBackIF{
	private static String TAG = "CommentController";
	
	/**
	 * Built with this controller as its callback, so the requests started here are answered in
	 * onHttpSuccess and onHttpError below.
	 */
	private HttpAPI mHttpAPI;
	/**
	 * The delegate goes to the base class before the HttpAPI is created, so the callbacks below
	 * can reach it through the inherited field.
	 */
	public CommentController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	/**
	 * Only calls the base clear; mHttpAPI is left as it is.
	 */
	public void clear() {
		super.clear();
	}
	
	/**
	 * Nothing is returned here; the outcome reaches the delegate later as TYPE_COMMENTLIST,
	 * matched by the GETCOMMENTLIST api id.
	 */
	public void getCommentList(String type,String mod,String centerkey,String user,int newsid,int page,boolean isRefresh, boolean isLoadMore){
		mHttpAPI.getCommentList(type, mod, centerkey, user, newsid, page, isRefresh, isLoadMore);
	}
	public void getComReply(String type,String mod,String centerkey,String user,int newsid,String ac,int page,int commentid,boolean isRefresh, boolean isLoadMore){
		mHttpAPI.getComReply(type, mod, centerkey, user, newsid, ac, page, commentid, isRefresh, isLoadMore);
	}
	public void getGoodPoint(String type,String mod,String centerkey,String user,int commentid,String ac,int memberid,int newsid){
		mHttpAPI.getGoodPoint(type, mod, centerkey, user, commentid, ac, memberid, newsid);
	}
	public void addComment(String type,String mod,String centerkey,String user,int newsid,String ac,String content,String fromid,int memberid,int pid){
		mHttpAPI.addComment(type, mod, centerkey, user, newsid, ac, content, fromid, memberid, pid);
	}
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		// A fresh result per callback, so no object or return code carries over from an earlier
		// response.
		ControllerResult mCtrlRes=new ControllerResult();
			// With no delegate the response is dropped without any notice.
			if(delegate!=null){
				// A missing parsed result is reported as a data error for the request kind that
				// its api id maps to.
				if(obj==null){
					if(apiId==HttpURLAndAPIId.GETCOMMENTLIST.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_COMMENTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId==HttpURLAndAPIId.GETGOODPOINT.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_GOODPOINT, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId==HttpURLAndAPIId.ADDCOMMENT.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMENT, CtrlRetCode.CTRLRET_ERR_DATA);
					}else if(apiId==HttpURLAndAPIId.COMREPLY.apiId){
						delegate.OnNetRequestError(NetRequestType.TYPE_COMREPLY, CtrlRetCode.CTRLRET_ERR_DATA);
					}else{
						// Unmatched ids still produce an error, reported as TYPE_SRVBASEINFO.
						delegate.OnNetRequestError(NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
					}
				}else{
					MyResult myResult =obj.getMyResult();
					// 0: data error, 1: ok, 2: no data
					int resCode=myResult.getCode();
					// For example, code 2 on GETCOMMENTLIST calls OnNetRequestFinished with
					// retCode CTRLRET_NODATA and no object set, while code 1 attaches obj.
					if(apiId==HttpURLAndAPIId.GETCOMMENTLIST.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_COMMENTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							// The parsed result is attached only on code 1; callers must read it
							// from the ControllerResult.
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_COMMENTLIST, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_COMMENTLIST, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_COMMENTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId==HttpURLAndAPIId.GETGOODPOINT.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_GOODPOINT, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GOODPOINT, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_GOODPOINT, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_GOODPOINT, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId==HttpURLAndAPIId.ADDCOMMENT.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMENT, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOMMENT, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOMMENT, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMENT, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}else if(apiId==HttpURLAndAPIId.COMREPLY.apiId){
						if(resCode==0){
							delegate.OnNetRequestError(NetRequestType.TYPE_COMREPLY, CtrlRetCode.CTRLRET_ERR_DATA);
						}else if(resCode==1){
							mCtrlRes.setObj(obj);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_COMREPLY, mCtrlRes);
						}else if(resCode==2){
							mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
							delegate.OnNetRequestFinished(NetRequestType.TYPE_COMREPLY, mCtrlRes);
						}else{
							delegate.OnNetRequestError(NetRequestType.TYPE_COMREPLY, CtrlRetCode.CTRLRET_ERR_DATA);
						}
					}
				}
			}
	}

	/**
	 * errorType is not passed on: every HTTP failure becomes CTRLRET_ERR_NET, and an unmatched api
	 * id gets no callback.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if(delegate!=null){
			if(apiId==HttpURLAndAPIId.GETCOMMENTLIST.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_COMMENTLIST, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.GETGOODPOINT.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_GOODPOINT, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.ADDCOMMENT.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOMMENT, CtrlRetCode.CTRLRET_ERR_NET);
			}else if(apiId==HttpURLAndAPIId.COMREPLY.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_COMREPLY, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}
}

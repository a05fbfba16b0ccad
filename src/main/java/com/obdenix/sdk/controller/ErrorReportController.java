/*
 * Sends an error report through HttpAPI and turns the server's answer into delegate callbacks. The
 * constructor passes this controller to HttpAPI as its HttpCallBackIF, so results come back
 * through onHttpSuccess and onHttpError. Both callbacks do nothing while delegate is null and
 * report only under TYPE_ERRORREPORT.
 */
package com.obdenix.sdk.controller;

import android.util.Log;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.CtrlRetCode;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.http.HttpAPI;
import com.obdenix.sdk.http.HttpCallBackIF;
import com.obdenix.sdk.http.HttpURLAndAPIId;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;

public class ErrorReportController extends BaseController implements HttpCallBackIF {

	private static String TAG = "ErrorReportController";
	
	/**
	 * 网络接口
	 * Net API
	 */
	private HttpAPI mHttpAPI;

	public ErrorReportController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	public void clear() {
		super.clear();
	}
	
	
	public void errorReport(String type, String mod, String centerkey,
			String user, int nid, String ac, String content, String fromid,
			int memberid, int pid){
		mHttpAPI.errorReport(type, mod, centerkey, user, nid, ac, content, fromid, memberid, pid);
	}

	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		// A new result is built for each response, so the retCode set for code 2 never carries
		// into a later callback.
		ControllerResult  mCtrlRes =  new ControllerResult();
		if(delegate != null) {
			// A null obj is reported as a data error before apiId is checked, so it reaches the
			// delegate whatever the id.
			if(obj == null) {
				delegate.OnNetRequestError(NetRequestType.TYPE_ERRORREPORT, CtrlRetCode.CTRLRET_ERR_DATA);
			}else{
				MyResult myResult = obj.getMyResult();
				int resCode = myResult.getCode();
				 // Code 1 passes the whole MyResultInfo on, 2 finishes with CTRLRET_NODATA, and 0
				 // or any other value is a data error; another apiId gets no callback.
				 if(apiId == HttpURLAndAPIId.ERRORREPORT.apiId){ //错误报告
					 if (resCode == 0){
						 delegate.OnNetRequestError(NetRequestType.TYPE_ERRORREPORT, CtrlRetCode.CTRLRET_ERR_DATA);
					 }else if(resCode == 1){
						 //成功
				    		mCtrlRes.setObj(obj);
				    		delegate.OnNetRequestFinished(NetRequestType.TYPE_ERRORREPORT, mCtrlRes);
				     }else if(resCode == 2){
				    	 mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				    	 delegate.OnNetRequestFinished(NetRequestType.TYPE_ERRORREPORT, mCtrlRes);
					 }else{
						 delegate.OnNetRequestError(NetRequestType.TYPE_ERRORREPORT, CtrlRetCode.CTRLRET_ERR_DATA);
					 }
				 }
			}
		}
	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		if(delegate != null) {
			Log.e("delegate", "delegate");
			// A network failure for any other apiId reaches no delegate call.
			if(apiId == HttpURLAndAPIId.ERRORREPORT.apiId){ 
				delegate.OnNetRequestError(NetRequestType.TYPE_ERRORREPORT, CtrlRetCode.CTRLRET_ERR_NET);
			 }
		}
	}
}

/*
 * Forwards an offline-list request with category and id arguments to HttpAPI, which receives this
 * controller as its HttpCallBackIF, and reports each reply to the delegate under TYPE_OFFLINE. A
 * reply with id GETOFFLINELIST is sorted by its result code into a finished or a data-error
 * notification. A network failure for that id becomes CTRLRET_ERR_NET. Nothing is sent when the
 * delegate from BaseController is null.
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

public class OfflineController extends BaseController implements HttpCallBackIF{


	private static String TAG = NewsInfoController.class.getSimpleName();
	private HttpAPI mHttpAPI;

	public OfflineController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}
	  //下载方式获取新闻
 	public void getOffline(String type, String mod, String centerkey,
     		String user,  int catid,int biggestId){
 		 // catid and biggestId are passed through unchanged, with no checks on their values.
 		 mHttpAPI.getOffline(type, mod, centerkey, user,catid, biggestId);
 	 }
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		ControllerResult mCtrlRes = new ControllerResult();
		if (delegate != null) {

			// A null result is reported under TYPE_OFFLINE whatever its apiId, because this
			// controller checks only one id.
			if (obj == null) {
				delegate.OnNetRequestError(NetRequestType.TYPE_OFFLINE,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}
			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// result codes: 0 failure, 1 success, 2 no data
			if (apiId == HttpURLAndAPIId.GETOFFLINELIST.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_OFFLINE,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					// Only code 1 attaches obj. Code 2 finishes with CTRLRET_NODATA and no
					// payload, and code 0 or any other value becomes CTRLRET_ERR_DATA.
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_OFFLINE,
							mCtrlRes);
				} else if (resCode == 2) {
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_OFFLINE,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_OFFLINE,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}
		}
		

	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate != null) {
			// Failures for ids other than GETOFFLINELIST are ignored.
			if (apiId == HttpURLAndAPIId.GETOFFLINELIST.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_OFFLINE,
						CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	
		
	}

		

	}

/*
 * Forwards an addPush request with a uid and a Cdata string to HttpAPI, which receives this
 * controller as its HttpCallBackIF, and turns the reply into TYPE_PUSH notifications for the
 * delegate held by BaseController. A reply with id ADDPUSH is sorted by its result code. A network
 * failure for that id becomes CTRLRET_ERR_NET. Other ids with a non-null result produce no
 * callback, and nothing is sent when the delegate is null.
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

public class PushController extends BaseController implements HttpCallBackIF {
	private static String TAG = com.obdenix.sdk.controller.PushController.class
			.getSimpleName();
	private HttpAPI mHttpAPI;

	public PushController(BoDelegate delegate) {
		super(delegate);
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	public void addPush(String type, String mod, String centerkey, String user,
			int uid, String Cdata) {
		// uid and Cdata are forwarded untouched.
		mHttpAPI.addPush(type, mod, centerkey, user, uid, Cdata);
	}

	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		ControllerResult mCtrlRes = new ControllerResult();
		if (delegate != null) {

			// A null result is reported as a TYPE_PUSH data error before the id is checked.
			if (obj == null) {
				delegate.OnNetRequestError(NetRequestType.TYPE_PUSH,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}
			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// result codes: 0 failure, 1 success, 2 no data
			if (apiId == HttpURLAndAPIId.ADDPUSH.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_PUSH,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_PUSH,
							mCtrlRes);
				} else if (resCode == 2) {
					// Example: code 2 finishes with CTRLRET_NODATA and no obj attached, while code
					// 3 falls to the last branch as CTRLRET_ERR_DATA.
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_PUSH,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_PUSH,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}
			}
		}
	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate != null) {
			// Logs a fixed tag and message on every network failure while a delegate exists,
			// before the id is checked. Ids other than ADDPUSH are therefore logged but not
			// reported.
			Log.e("delegate", "delegate");
			if (apiId == HttpURLAndAPIId.ADDPUSH.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_PUSH,
						CtrlRetCode.CTRLRET_ERR_NET);
			}

		}
	}

}

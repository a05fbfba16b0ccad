/*
 * Requests a navigation list through an HttpAPI that receives this controller as its
 * HttpCallBackIF, and turns each reply into delegate notifications tagged TYPE_NAVIGATION. A reply
 * with id GETNAVIGATION is sorted by its result code into a finished or a data-error notification,
 * and a network failure for that id becomes CTRLRET_ERR_NET. All notifications go to the delegate
 * held by BaseController and are skipped when it is null.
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

public class NavigationController extends BaseController implements
		HttpCallBackIF {

	private static String TAG = NavigationController.class.getSimpleName();
	private HttpAPI mHttpAPI;

	public NavigationController(BoDelegate delegate) {
		super(delegate);
		// HttpAPI gets this controller, whose onHttpSuccess and onHttpError below handle the
		// replies.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	    public void getNavigationList(String type, String mod,
	    		String centerkey, String user, int daohangid, int typeid) {
		     mHttpAPI.getNavigationList(type, mod, centerkey, user,
				daohangid, typeid);
	}


	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
		ControllerResult mCtrlRes = new ControllerResult();
		if (delegate != null) {

			// A null parsed result is reported as a data error before getMyResult is called, so
			// the code below can dereference obj.
			if (obj == null) {
				delegate.OnNetRequestError(NetRequestType.TYPE_NAVIGATION,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}
			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// result codes: 0 failure, 1 success, 2 no data
			if (apiId == HttpURLAndAPIId.GETNAVIGATION.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NAVIGATION,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NAVIGATION,
							mCtrlRes);
				} else if (resCode == 2) {
					// Code 2 still counts as finished, but only CTRLRET_NODATA is set and obj is
					// not attached, so the delegate gets no payload.
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NAVIGATION,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_NAVIGATION,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

				return;
			}

		}
	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate != null) {
			if (apiId == HttpURLAndAPIId.GETNAVIGATION.apiId) {
				delegate.OnNetRequestError(NetRequestType.TYPE_NAVIGATION,
						CtrlRetCode.CTRLRET_ERR_NET);
				return;
			}

		}

	}

}

/*
 * Sends a certificate request for a member through an HttpAPI that calls back into this
 * controller, then reports the outcome to the BoDelegate as TYPE_CERTIFICATE. Code 1 passes the
 * whole reply on, 2 gives CTRLRET_NODATA, and 0 or any other code gives CTRLRET_ERR_DATA.
 * Transport failures give CTRLRET_ERR_NET. After clear() sets the delegate to null, both callbacks
 * return without sending anything.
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

public class CertificateController extends BaseController implements HttpCallBackIF {

	private static String TAG = "CertificateController";
	private HttpAPI mHttpAPI;
	
	public CertificateController(BoDelegate delegate) {
		super(delegate);
		// Passing this makes the HttpAPI deliver replies to this controller's callbacks.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	//请求证书
	public void getCertificate(String client_type, String version, String key, String condition, int memberid){
		mHttpAPI.getCertificate(client_type, version, key, condition, memberid);
	}

	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String errorMsg) {
		ControllerResult mCtrlRes = new ControllerResult();

		if (delegate!=null){
			// A null body is reported before the apiId is checked, so it always uses
			// TYPE_CERTIFICATE.
			if (obj == null) {
				delegate.OnNetRequestError(NetRequestType.TYPE_CERTIFICATE,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}

			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// A reply carrying any apiId other than CERTIFICATE sends no event.
			if (apiId == HttpURLAndAPIId.CERTIFICATE.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_CERTIFICATE,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {
					// 正常
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_CERTIFICATE,
							mCtrlRes);

				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_CERTIFICATE, mCtrlRes);
				} else {
					delegate.OnNetRequestError(
							NetRequestType.TYPE_CERTIFICATE,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}
		}
	}

	/**
	 * Only the certificate apiId produces an event; errorType is not read.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate!=null){
			if (apiId == HttpURLAndAPIId.CERTIFICATE.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_CERTIFICATE, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}

}

/*
 * Sends followed-list, add-follow and remove-follow requests through an HttpAPI and turns each
 * reply into a BoDelegate event. The controller registers itself as the HttpAPI callback, so
 * onHttpSuccess and onHttpError receive the replies and dispatch on the apiId from
 * HttpURLAndAPIId. Server code 1 means success, 2 means no data, and 0 or any unlisted code means
 * a data error. For add and remove only, code 500 is rewritten to 1 and delivered as success.
 * After clear() sets the shared delegate to null, replies are dropped.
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

public class AttentionController extends BaseController implements HttpCallBackIF {

	private static String TAG = "AttentionController";
	private HttpAPI mHttpAPI;
	
	public AttentionController(BoDelegate delegate) {
		super(delegate);
		// Passing this routes the HttpAPI replies back into onHttpSuccess and onHttpError below.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	//我的关注列表
	public void getAttentionList(String client_type, String version, String key, String condition, int gameid, int page, boolean isFirstLoad, boolean isLoad){
		// The outcome arrives at the delegate as TYPE_ATTENTIONLIST.
		mHttpAPI.getAttentionList(client_type, version, key,  condition,  gameid, page, isFirstLoad, isLoad);
	}

	//添加关注
	public void addAttention(String client_type, String version, String key, String condition, String mname, int id, int gameid){
		mHttpAPI.addAttention(client_type, version, key,  condition,  mname, id, gameid);
	}

	//取消关注
	public void delAttention(String client_type, String version, String key, String condition, String mname, int id, int gameid){
		mHttpAPI.delAttention(client_type, version, key,  condition,  mname, id, gameid);
	}
	/**
	 * A new ControllerResult is built for each reply, so nothing carries over from an earlier
	 * response.
	 */
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String errorMsg) {
		ControllerResult mCtrlRes = new ControllerResult();

		if (delegate!=null){
			if (obj == null) {
				// For a null body the error type comes from the apiId, with TYPE_SRVBASEINFO for
				// any id outside this controller.
				delegate.OnNetRequestError(
						apiId == HttpURLAndAPIId.GETATTENTIONLIST.apiId ? NetRequestType.TYPE_ATTENTIONLIST
						: apiId == HttpURLAndAPIId.ADDATTENTION.apiId ? NetRequestType.TYPE_ADDATTENTION
						: apiId == HttpURLAndAPIId.DELATTENTION.apiId ? NetRequestType.TYPE_DELATTENTION
						: NetRequestType.TYPE_SRVBASEINFO,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}

			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// The list request has no 500 case, so a 500 reply here falls through to the
			// data-error branch.
			if (apiId == HttpURLAndAPIId.GETATTENTIONLIST.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ATTENTIONLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);

					delegate.OnNetRequestFinished(NetRequestType.TYPE_ATTENTIONLIST,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);

					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_ATTENTIONLIST, mCtrlRes);
				} else {
					delegate.OnNetRequestError(
							NetRequestType.TYPE_ATTENTIONLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.ADDATTENTION.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ADDATTENTION,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);

					delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDATTENTION,
							mCtrlRes);

				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);

					delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDATTENTION,
							mCtrlRes);
				} else if (resCode == 500) {
					// 按成功处理
					myResult.setCode(1);
					// The code is rewritten to 1 in the MyResult that the delegate reads. The add
					// event therefore has the same shape as a normal success, and the delegate
					// cannot tell that the server sent 500.
					obj.setMyResult(myResult);
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_ADDATTENTION, mCtrlRes);
				}else {
					delegate.OnNetRequestError(NetRequestType.TYPE_ADDATTENTION,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.DELATTENTION.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_DELATTENTION,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);

					delegate.OnNetRequestFinished(NetRequestType.TYPE_DELATTENTION,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_DELATTENTION,
							mCtrlRes);
				} else if (resCode == 500) {
					// 按成功处理
					myResult.setCode(1);
					// This is the same 500-as-success rewrite as for adding, applied to removal.
					obj.setMyResult(myResult);
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_DELATTENTION, mCtrlRes);
				}else {
					delegate.OnNetRequestError(NetRequestType.TYPE_DELATTENTION,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}
		}
	}

	/**
	 * errorType is not used; each known apiId becomes CTRLRET_ERR_NET.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate!=null){
			// This logs a fixed tag and message on every network failure while a delegate is set,
			// before the apiId dispatch.
			Log.e("delegate","delegate");
			if (apiId == HttpURLAndAPIId.GETATTENTIONLIST.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ATTENTIONLIST, CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.ADDATTENTION.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ADDATTENTION, CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.DELATTENTION.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_DELATTENTION, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}

}

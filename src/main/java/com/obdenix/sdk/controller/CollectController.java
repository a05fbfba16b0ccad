/*
 * Sends favourites list, add-favourite and remove-favourite requests via an HttpAPI that calls
 * back into this controller, and turns each reply into a BoDelegate event keyed by request type.
 * Codes follow the shared table: 1 is success with the reply attached, 2 is no data, and 0 or any
 * unlisted code is a data error. Add and remove also accept 500 as success by rewriting it to 1.
 * Add alone forwards code 1038 as a finished event with the reply attached, so the caller can act
 * on it. Network failures become CTRLRET_ERR_NET, and a cleared delegate silences both callbacks.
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

public class CollectController extends BaseController implements HttpCallBackIF {

	private static String TAG = "CollectController";
	private HttpAPI mHttpAPI;
	
	public CollectController(BoDelegate delegate) {
		super(delegate);
		// Passing this routes the HttpAPI replies back into onHttpSuccess and onHttpError below.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	//我的收藏列表
	public void getCollectList(String client_type, String version, String key, String condition, int page, int uid, boolean isFirstLoad, boolean isLoad){
		// page comes before uid, in the same order that the HttpAPI call receives them.
		mHttpAPI.getCollectList(client_type, version, key,  condition,  page, uid, isFirstLoad, isLoad);
	}

	//添加收藏
	public void addCollect(String client_type, String version, String key, String condition, String mname, int id , int typeid , int gameid){
		mHttpAPI.addCollect(client_type, version, key,  condition,  mname, id, typeid , gameid);
	}

	//取消收藏
	public void delCollect(String client_type, String version, String key, String condition, String mname, int id , int typeid , int gameid){
		mHttpAPI.delCollect(client_type, version, key,  condition,  mname, id , typeid , gameid);
	}

	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String errorMsg) {
		ControllerResult mCtrlRes = new ControllerResult();
		if (delegate!=null){
			if (obj == null) {
				// The apiId is mapped to its request type for the error, and TYPE_SRVBASEINFO is
				// used for ids outside this controller.
				if (apiId == HttpURLAndAPIId.COLLECTLIST.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_COLLECTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.ADDCOLLECT.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOLLECT, CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (apiId == HttpURLAndAPIId.DELCOLLECT.apiId) {
					delegate.OnNetRequestError(NetRequestType.TYPE_DELCOLLECT, CtrlRetCode.CTRLRET_ERR_DATA);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_SRVBASEINFO,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}
				return;
			}

			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// The list request has no 500 or 1038 case, so those codes end as data errors.
			if (apiId == HttpURLAndAPIId.COLLECTLIST.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_COLLECTLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {

					mCtrlRes.setObj(obj);

					delegate.OnNetRequestFinished(NetRequestType.TYPE_COLLECTLIST,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_COLLECTLIST, mCtrlRes);
				} else {
					delegate.OnNetRequestError(
							NetRequestType.TYPE_COLLECTLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.ADDCOLLECT.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOLLECT,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {

					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOLLECT,
							mCtrlRes);

				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDCOLLECT,
							mCtrlRes);
				} else if (resCode == 500) {
					// 按成功处理
					myResult.setCode(1);
					// For example, a 500 reply to addCollect reaches the delegate as a finished
					// TYPE_ADDCOLLECT event whose MyResult code now reads 1.
					obj.setMyResult(myResult);
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_ADDCOLLECT, mCtrlRes);
				} else if (resCode == 1038) {
					// 保留该返回码交给调用方处理
					myResult.setCode(1038);
					obj.setMyResult(myResult);
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_ADDCOLLECT, mCtrlRes);
				}else {
					delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOLLECT,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.DELCOLLECT.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_DELCOLLECT,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {

					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_DELCOLLECT,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_DELCOLLECT,
							mCtrlRes);
				} else if (resCode == 500) {
					// 按成功处理
					myResult.setCode(1);
					// The same 500-as-success rewrite as for adding, so a 500 removal also reads
					// as code 1.
					obj.setMyResult(myResult);
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_DELCOLLECT, mCtrlRes);
				}else {
					delegate.OnNetRequestError(NetRequestType.TYPE_DELCOLLECT,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			}
		}
	}

	/**
	 * errorType is not read, and ids outside the three collect APIs produce no event.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate!=null){
			if (apiId == HttpURLAndAPIId.COLLECTLIST.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_COLLECTLIST, CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.ADDCOLLECT.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ADDCOLLECT, CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.DELCOLLECT.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_DELCOLLECT, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}

}

/*
 * Forwards guestbook view, add and delete calls to an HttpAPI that is given this controller as its
 * callback, then turns each reply into a call on the delegate inherited from BaseController.
 * onHttpSuccess maps the server's code for each request: 1 hands over the result object and 2
 * gives CTRLRET_NODATA. For add and delete, 500 is also treated as 1. A null result, 0 or any
 * other code becomes CTRLRET_ERR_DATA, and onHttpError reports CTRLRET_ERR_NET for the matching
 * request type.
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

/**
 * 留言板相关操作管理类
 * 
 */
public class GuestbookController extends BaseController implements
		HttpCallBackIF {

	private static String TAG = "GuestbookController";

	// 网络请求api
	private HttpAPI mHttpAPI;

	/**
	 * @param delegate
	 */
	public GuestbookController(BoDelegate delegate) {
		super(delegate);
		// HttpAPI is given this controller as its HttpCallBackIF, which ties the requests sent
		// through mHttpAPI to the callbacks below.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	/**
	 * 查看留言
	 *
	 * @param type
	 * @param mod
	 * @param centerkey
	 * @param user
	 * @param nid
	 * @param memberid
	 * @param page
	 * @param isRefresh
	 * @param isLoadMore
	 */
	public void getGuestbook(String type, String mod, String centerkey, String user, int nid, int memberid, int page, boolean isRefresh, boolean isLoadMore) {
		// The arguments are forwarded unchanged, and the listing reply is reported under
		// TYPE_GUESTBOOK by the callbacks below.
		mHttpAPI.getGuestbook(type, mod, centerkey, user, nid, memberid, page, isRefresh, isLoadMore);
	}

	/**
	 * 添加留言
	 *
	 * @param type
	 * @param mod
	 * @param centerkey
	 * @param user
	 * @param ac
	 * @param nid
	 * @param memberid
	 * @param content
	 */
	public void addGuestbook(String type, String mod, String centerkey, String user, String ac, int nid, int memberid, String content) {
		mHttpAPI.addGuestbook(type, mod, centerkey, user, ac, nid, memberid, content);
	}

	/**
	 * 删除留言
	 *
	 * @param type
	 * @param mod
	 * @param centerkey
	 * @param user
	 * @param ac
	 * @param gid
	 * @param memberid
	 */
	public void delGuestbook(String type, String mod, String centerkey, String user, String ac, int gid, int memberid) {
		mHttpAPI.delGuestbook(type, mod, centerkey, user, ac, gid, memberid);
	}

	// 网络请求的回调接口
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

		// A fresh ControllerResult is made for each reply, so nothing from an earlier callback
		// carries over; it is only filled and passed on when the code is 1, 2 or 500.
		ControllerResult mCtrlRes = new ControllerResult();

		// With no delegate the whole reply is dropped without any report; a null obj with an
		// unknown apiId falls back to TYPE_SRVBASEINFO.
		if (delegate != null) {
			// A null result is reported with a data error under the guestbook request type
			// matching apiId.
			if (obj == null) {
				// 请求失败，返回数据错误
				delegate.OnNetRequestError(
						apiId == HttpURLAndAPIId.GETGUESTBOOK.apiId ? NetRequestType.TYPE_GUESTBOOK
								: apiId == HttpURLAndAPIId.ADDGUESTBOOK.apiId ? NetRequestType.TYPE_ADDGUESTBOOK
								: apiId == HttpURLAndAPIId.DELGUESTBOOK.apiId ? NetRequestType.TYPE_DELGUESTBOOK
								: NetRequestType.TYPE_SRVBASEINFO,
						CtrlRetCode.CTRLRET_ERR_DATA);
			} else {
				// 请求成功
				MyResult myResult = obj.getMyResult();
				// Precondition: a non-null obj carries a MyResult, which is read here without a
				// check.
				int resCode = myResult.getCode();
				// Every branch reads the code the same way: 0 and any unlisted code give
				// CTRLRET_ERR_DATA, 1 attaches obj, and 2 sends CTRLRET_NODATA without obj. An
				// apiId outside the three guestbook ids gets no callback at all.
				if (apiId == HttpURLAndAPIId.GETGUESTBOOK.apiId) {
					// 获取留言板
					if (resCode == 0) {
						// 数据错误
						delegate.OnNetRequestError(NetRequestType.TYPE_GUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					} else if (resCode == 1) {
						// 正常
						mCtrlRes.setObj(obj);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_GUESTBOOK, mCtrlRes);
					} else if (resCode == 2) {
						// 无数据
						mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_GUESTBOOK, mCtrlRes);
					} else {
						delegate.OnNetRequestError(NetRequestType.TYPE_GUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					}
				} else if (apiId == HttpURLAndAPIId.ADDGUESTBOOK.apiId) {
					// 添加留言
					if (resCode == 0) {
						// 数据错误
						delegate.OnNetRequestError(NetRequestType.TYPE_ADDGUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					} else if (resCode == 1) {
						// 正常
						mCtrlRes.setObj(obj);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_ADDGUESTBOOK, mCtrlRes);
					} else if (resCode == 2) {
						// 无数据
						mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_ADDGUESTBOOK, mCtrlRes);
					} else if (resCode == 500) {
						// 按正常处理，返回码改为1
						myResult.setCode(1);
						// Example: a reply with code 500 is rewritten in place to code 1 and
						// finished like a normal add, so the delegate cannot tell it from a plain
						// success; setMyResult stores back the same object that was just changed.
						obj.setMyResult(myResult);
						mCtrlRes.setObj(obj);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_ADDGUESTBOOK, mCtrlRes);
					}else {
						delegate.OnNetRequestError(NetRequestType.TYPE_ADDGUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					}
				} else if (apiId == HttpURLAndAPIId.DELGUESTBOOK.apiId) {
					// 删除留言
					if (resCode == 0) {
						// 数据错误
						delegate.OnNetRequestError(NetRequestType.TYPE_DELGUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					} else if (resCode == 1) {
						// 正常
						mCtrlRes.setObj(obj);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_DELGUESTBOOK, mCtrlRes);
					} else if (resCode == 2) {
						// 无数据
						mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_DELGUESTBOOK, mCtrlRes);
					} else if (resCode == 500) {
						// 按正常处理，返回码改为1
						myResult.setCode(1);
						// This is the same 500-to-1 rewrite as for adding; listing has no such
						// case, so a 500 reply there becomes a data error.
						obj.setMyResult(myResult);
						mCtrlRes.setObj(obj);
						delegate.OnNetRequestFinished(
								NetRequestType.TYPE_DELGUESTBOOK, mCtrlRes);
					}else {
						delegate.OnNetRequestError(NetRequestType.TYPE_DELGUESTBOOK,
								CtrlRetCode.CTRLRET_ERR_DATA);
					}
				}
			}
		}

	}

	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate != null) {
			// This logs at error level with a fixed tag and message on every network error, before
			// apiId is checked.
			Log.e("delegate", "delegate");
			// errorType is not consulted: every failure is reported as CTRLRET_ERR_NET, and an
			// apiId outside the three guestbook ids is not reported.
			if (apiId == HttpURLAndAPIId.GETGUESTBOOK.apiId) {
				// 获取留言板
				delegate.OnNetRequestError(NetRequestType.TYPE_GUESTBOOK,
						CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.ADDGUESTBOOK.apiId) {
				// 添加留言
				delegate.OnNetRequestError(NetRequestType.TYPE_ADDGUESTBOOK,
						CtrlRetCode.CTRLRET_ERR_NET);
			} else if (apiId == HttpURLAndAPIId.DELGUESTBOOK.apiId) {
				// 删除留言
				delegate.OnNetRequestError(NetRequestType.TYPE_DELGUESTBOOK,
						CtrlRetCode.CTRLRET_ERR_NET);
			}

		}

	}

}

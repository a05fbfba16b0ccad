/*
 * Forwards archive list, archive detail, name and filter queries to an HttpAPI and turns the
 * replies into calls on a BoDelegate. Each public request method only passes its arguments
 * through. The HttpAPI is built with this controller as its callback, so replies come back through
 * onHttpSuccess or onHttpError, keyed by the apiId constants in HttpURLAndAPIId. onHttpSuccess
 * maps the server code in MyResult to a finished or error event for the matching request type, and
 * onHttpError reports every failure as a network error. The delegate is state shared with
 * BaseController: once clear() has set it to null, both callbacks do nothing.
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

public class ArchivesController extends BaseController implements
		HttpCallBackIF {

	private static String TAG = "ArchivesController";
	private HttpAPI mHttpAPI;
	
	public ArchivesController(BoDelegate delegate) {
		super(delegate);
		// The controller passes itself so that replies to its own requests come back to its two
		// callback methods.
		mHttpAPI = new HttpAPI(this);
	}

	@Override
	public void clear() {
		super.clear();
	}

	//档案馆列表
	public void getArchivesList(String client_type, String version, String key, String condition, String gameid, int page, String sort, boolean mFirstLoad, boolean mLoad){
		// All arguments, including the paging and loading flags, go through unchanged; the outcome
		// reaches the delegate later as TYPE_ARCHIVESLIST.
		mHttpAPI.getArchivesList(client_type, version, key,  condition,  gameid, page,  sort, mFirstLoad, mLoad);
	}

	/**
	 * Same as the overload above, with the extra ischange flag passed on to the HttpAPI.
	 */
	public void getArchivesList(String client_type, String version, String key, String condition, String gameid, int page, String sort, boolean mFirstLoad, boolean mLoad ,boolean ischange){
		mHttpAPI.getArchivesList(client_type, version, key,  condition,  gameid, page,  sort, mFirstLoad, mLoad,ischange);
	}

	//获取档案馆详情
	public void getArchives(String client_type, String version, String key, String condition, String mname, String gameid, int nid){
		// The reply is reported to the delegate as TYPE_ARCHIVES.
		mHttpAPI.getArchives(client_type, version, key, condition, mname, gameid, nid);
	}

	public void getName(String client_type, String version, String key, String condition, String gameid, String listnum){
		mHttpAPI.getName(client_type, version, key, condition, gameid, listnum);
	}

	//筛选条件筛选列表
	public void getFilter(String client_type, String version, String key, String condition, String id, String province, String city, String area, int category, String contents, String content, int page, boolean isSearch){
		// The reply is reported to the delegate as TYPE_FILTER.
		mHttpAPI.getFilter(client_type, version, key, condition, id, province, city, area, category, contents, content, page, isSearch);
	}
	/**
	 * Every request type uses the same code table. Code 0 and any unlisted code give
	 * CTRLRET_ERR_DATA. Code 1 attaches the whole MyResultInfo as the result object. Code 2 sends
	 * a finished event with CTRLRET_NODATA and no object. For example, a list reply with code 2
	 * arrives as OnNetRequestFinished(TYPE_ARCHIVESLIST, result), so the caller must check the ret
	 * code before using the object.
	 */
	@Override
	public void onHttpSuccess(int apiId, MyResultInfo obj, String errorMsg) {
		// A new result is built per reply, so no ret code or object carries over from an earlier
		// response.
		ControllerResult mCtrlRes = new ControllerResult();

		if (delegate!=null){
			if (obj == null) {
				// A null body still produces one error event; the nested conditional picks the
				// type from the apiId, and an unknown apiId falls back to TYPE_SRVBASEINFO.
				delegate.OnNetRequestError(
						apiId == HttpURLAndAPIId.ARCHIVESLIST.apiId ? NetRequestType.TYPE_ARCHIVESLIST
						: apiId == HttpURLAndAPIId.ARCHIVES.apiId ? NetRequestType.TYPE_ARCHIVES
						: apiId == HttpURLAndAPIId.GETNAME.apiId ? NetRequestType.TYPE_NAME
						: apiId == HttpURLAndAPIId.GETFILTER.apiId ? NetRequestType.TYPE_FILTER
						: NetRequestType.TYPE_SRVBASEINFO,
						CtrlRetCode.CTRLRET_ERR_DATA);
				return;
			}

			MyResult myResult = obj.getMyResult();
			int resCode = myResult.getCode();

			// An apiId that matches none of the four branches sends no event at all.
			if (apiId == HttpURLAndAPIId.ARCHIVESLIST.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ARCHIVESLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {

					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_ARCHIVESLIST,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(
							NetRequestType.TYPE_ARCHIVESLIST, mCtrlRes);
				} else {
					delegate.OnNetRequestError(
							NetRequestType.TYPE_ARCHIVESLIST,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.ARCHIVES.apiId) {

				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_ARCHIVES,
							CtrlRetCode.CTRLRET_ERR_DATA);

				} else if (resCode == 1) {

					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_ARCHIVES,
							mCtrlRes);

				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_ARCHIVES,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_ARCHIVES,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.GETNAME.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_NAME,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NAME,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_NAME,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_NAME,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} else if (apiId == HttpURLAndAPIId.GETFILTER.apiId) {
				if (resCode == 0) {
					delegate.OnNetRequestError(NetRequestType.TYPE_FILTER,
							CtrlRetCode.CTRLRET_ERR_DATA);
				} else if (resCode == 1) {
					mCtrlRes.setObj(obj);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_FILTER,
							mCtrlRes);
				} else if (resCode == 2) {
					// 无数据
					mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
					delegate.OnNetRequestFinished(NetRequestType.TYPE_FILTER,
							mCtrlRes);
				} else {
					delegate.OnNetRequestError(NetRequestType.TYPE_FILTER,
							CtrlRetCode.CTRLRET_ERR_DATA);
				}

			} 
		}
	}

	/**
	 * errorType is not read; each of the four known apiIds maps to CTRLRET_ERR_NET, and unknown
	 * ids produce nothing.
	 */
	@Override
	public void onHttpError(int apiId, int errorType) {
		if (delegate!=null){
			if (apiId == HttpURLAndAPIId.ARCHIVESLIST.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ARCHIVESLIST, CtrlRetCode.CTRLRET_ERR_NET);
			}else if (apiId == HttpURLAndAPIId.ARCHIVES.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_ARCHIVES, CtrlRetCode.CTRLRET_ERR_NET);
			}else if (apiId == HttpURLAndAPIId.GETNAME.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_NAME, CtrlRetCode.CTRLRET_ERR_NET);
			}else if (apiId == HttpURLAndAPIId.GETFILTER.apiId){
				delegate.OnNetRequestError(NetRequestType.TYPE_FILTER, CtrlRetCode.CTRLRET_ERR_NET);
			}
		}
	}

}

/*
 * Relays the list, add and delete Vist requests to the server and reports each reply to a
 * BoDelegate under the matching request type. The three request methods pass their arguments
 * unchanged to an HttpAPI that holds this controller as its callback. Replies return to
 * onHttpSuccess or onHttpError and are sorted first by API id, then by the MyResult code. Codes 1
 * and 2 give finished results, while 0 and unlisted codes give CTRLRET_ERR_DATA errors; add and
 * delete also accept a few extra codes as finished. Nothing is reported when the delegate is null,
 * or when a non-null reply has an API id outside the three.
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

public class VistController extends BaseController implements HttpCallBackIF {


    private static String TAG = "CollectController";


    /**
     * Built with this controller as its callback, so replies to all three request kinds come back
     * to the two methods below.
     */
    private HttpAPI mHttpAPI = new HttpAPI(this);

    public VistController(BoDelegate delegate) {
        super(delegate);
    }


    @Override
    public void clear() {
        super.clear();

    }

    /**
     * page, uid and the isRefresh and isLoadMore flags go to HttpAPI as given; the list itself
     * arrives later as TYPE_VISTLIST.
     */
    public void getVistList(String type, String mod, String centerkey, String user, int page, int uid, boolean isRefresh, boolean isLoadMore) {
        mHttpAPI.getVistList(type, mod, centerkey, user, page, uid, isRefresh, isLoadMore);
    }

    /**
     * The outcome arrives later as TYPE_ADDVIST; ac is forwarded unchanged alongside the three
     * ids.
     */
    public void addVist(String type, String mod, String centerkey, String user, String ac, int uid, int companyid, int vuid) {
        mHttpAPI.addVist(type, mod, centerkey, user, ac, uid, companyid, vuid);
    }

    /**
     * Takes the same arguments as addVist; its outcome arrives as TYPE_DELVIST.
     */
    public void delVist(String type, String mod, String centerkey, String user, String ac, int uid, int companyid, int vuid) {
        mHttpAPI.delVist(type, mod, centerkey, user, ac, uid, companyid, vuid);
    }

    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
        // A new result is made for each reply, so a NODATA code or an object from an earlier reply
        // cannot carry into this one.
        ControllerResult mCtrlRes = new ControllerResult();
        if (delegate != null) {
            // A null obj is reported under the type of the request it belonged to.
            if (obj == null) {
                // error
                delegate.OnNetRequestError(
                        apiId == HttpURLAndAPIId.VISTLIST.apiId ? NetRequestType.TYPE_VISTLIST
                        : apiId == HttpURLAndAPIId.ADDVIST.apiId ? NetRequestType.TYPE_ADDVIST
                        : apiId == HttpURLAndAPIId.DELVIST.apiId ? NetRequestType.TYPE_DELVIST
                        : NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                MyResult myResult = obj.getMyResult();
                // The code decides between a finished callback and an error: 1 is success, 2 is no
                // data, and 0 is an error.
                int resCode = myResult.getCode();
                //获取浏览列表
                if (apiId == HttpURLAndAPIId.VISTLIST.apiId) {
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_VISTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_VISTLIST, mCtrlRes);

                    } else if (resCode == 2) {
                        // No data still counts as finished; the result carries CTRLRET_NODATA and
                        // no object.
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_VISTLIST, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_VISTLIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.ADDVIST.apiId) {//添加浏览
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_ADDVIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDVIST, mCtrlRes);

                    } else if (resCode == 2) {
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDVIST, mCtrlRes);
                    } else if (resCode == 500) {
                        // On add, a 500 is reported as success: the code is changed to 1 before
                        // the reply is passed on, so receivers checking for 1 treat it as added.
                        myResult.setCode(1);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDVIST, mCtrlRes);
                    } else if (resCode == 1037) {
                        // Codes 1037 and 1035 keep their values and are delivered as finished, not
                        // as errors, so the receiver must read the code to tell them apart from
                        // success.
                        myResult.setCode(1037);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDVIST, mCtrlRes);
                    } else if (resCode == 1035) {
                        myResult.setCode(1035);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDVIST, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_ADDVIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.DELVIST.apiId) {//移除浏览
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_DELVIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_DELVIST, mCtrlRes);

                    } else if (resCode == 2) {
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_DELVIST, mCtrlRes);
                    } else if (resCode == 500) {
                        // Delete also turns 500 into 1. It has no 1035 or 1037 branch, unlike add,
                        // so those codes become data errors here.
                        myResult.setCode(1);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_DELVIST, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_DELVIST, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }
            }
        }
    }

    /**
     * errorType is not used; failures for the three known ids become CTRLRET_ERR_NET under their
     * own type, and other ids are ignored.
     */
    @Override
    public void onHttpError(int apiId, int errorType
    ) {
        if (delegate != null) {
            Log.e("delegate", "delegate");
            if (apiId == HttpURLAndAPIId.VISTLIST.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_VISTLIST, CtrlRetCode.CTRLRET_ERR_NET);


            } else if (apiId == HttpURLAndAPIId.ADDVIST.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_ADDVIST, CtrlRetCode.CTRLRET_ERR_NET);

            } else if (apiId == HttpURLAndAPIId.DELVIST.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_DELVIST, CtrlRetCode.CTRLRET_ERR_NET);

            }
        }

    }
}

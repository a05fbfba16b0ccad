/*
 * Relays user-center requests to the server and turns the replies into callbacks on a BoDelegate.
 * getUsercenter and upUsercenter pass their arguments unchanged to an HttpAPI that holds this
 * controller as its HttpCallBackIF. Replies come back through onHttpSuccess or onHttpError, keyed
 * by API id, and are then sorted by the result code in MyResult. Each reply is reported either as
 * OnNetRequestFinished with a ControllerResult or as OnNetRequestError with a CtrlRetCode. Nothing
 * is reported when the delegate is null, or when the API id is neither GETUSERINFO nor UPUSERINFO
 * and the reply is non-null.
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

import java.io.File;

public class UsercenterController extends BaseController implements HttpCallBackIF {


    private static String TAG = "UsercenterController";


    /**
     * Built with this controller as its callback, so replies to requests made through it arrive in
     * the two callback methods below.
     */
    private HttpAPI mHttpAPI = new HttpAPI(this);

    public UsercenterController(BoDelegate delegate) {
        super(delegate);
    }


    @Override
    public void clear() {
        super.clear();

    }

    /**
     * Nothing is returned here; the fetched record arrives later through the delegate as
     * TYPE_USERINFO.
     */
    public void getUsercenter(String type, String mod, String centerkey, String user, int memberid) {
        mHttpAPI.getUsercenter(type, mod, centerkey, user, memberid);
    }

    /**
     * Sends every profile field and the file in one call; the outcome arrives later as
     * TYPE_UPUSERINFO.
     */
    public void upUsercenter(String type, String mod, String centerkey, String user, int memberid, String ac, String truename, String nickname, String duty, String companyname, String province, String city, String area, String address, String email, String phone, String introduction, File file) {
        mHttpAPI.upUsercenter(type, mod, centerkey, user, memberid, ac, truename, nickname, duty, companyname, province, city, area, address, email, phone, introduction, file);
    }

    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {
        ControllerResult mCtrlRes = new ControllerResult();
        if (delegate != null) {
            // A null result is reported under the type of the request it belonged to.
            if (obj == null) {
                // error
                delegate.OnNetRequestError(
                        apiId == HttpURLAndAPIId.GETUSERINFO.apiId ? NetRequestType.TYPE_USERINFO
                        : apiId == HttpURLAndAPIId.UPUSERINFO.apiId ? NetRequestType.TYPE_UPUSERINFO
                        : NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                MyResult myResult = obj.getMyResult();
                // Code 1 means success and 2 means no data; 0, and any code without its own
                // branch, becomes a CTRLRET_ERR_DATA error.
                int resCode = myResult.getCode();
                //获取用户中心
                if (apiId == HttpURLAndAPIId.GETUSERINFO.apiId) {
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_USERINFO, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_USERINFO, mCtrlRes);

                    } else if (resCode == 2) {
                        // No data still counts as finished: the delegate gets a ControllerResult
                        // marked CTRLRET_NODATA with no object set.
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_USERINFO, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_USERINFO, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.UPUSERINFO.apiId) {//修改用户中心
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_UPUSERINFO, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPUSERINFO, mCtrlRes);

                    } else if (resCode == 2) {
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPUSERINFO, mCtrlRes);
                    } else if (resCode == 500) {
                        // On update, a 500 is passed on as success: the code is rewritten to 1
                        // before the reply reaches the delegate, so a receiver checking for 1
                        // treats it as a normal save.
                        myResult.setCode(1);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPUSERINFO, mCtrlRes);
                    } else if (resCode == 1007) {
                        // Code 1007 is left at 1007 and delivered as finished rather than as an
                        // error, so the receiver must read the code to tell it apart from 1.
                        myResult.setCode(1007);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPUSERINFO, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_UPUSERINFO, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }
            }
        }
    }

    /**
     * errorType is not read; a failure for either known API id becomes CTRLRET_ERR_NET, and other
     * ids produce no callback.
     */
    @Override
    public void onHttpError(int apiId, int errorType) {
        if (delegate != null) {
            Log.e("delegate", "delegate");
            if (apiId == HttpURLAndAPIId.GETUSERINFO.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_USERINFO, CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.UPUSERINFO.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_UPUSERINFO, CtrlRetCode.CTRLRET_ERR_NET);
            }
        }

    }
}

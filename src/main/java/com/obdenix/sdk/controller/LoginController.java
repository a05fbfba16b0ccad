/*
 * Sends login and attest requests through an HttpAPI that calls back into this controller, and
 * relays each outcome to the inherited delegate under TYPE_LOGIN or TYPE_ATTEST. In onHttpSuccess,
 * code 1 passes the result object on and code 2 passes CTRLRET_NODATA. A null result, 0 or any
 * other code becomes CTRLRET_ERR_DATA, and onHttpError turns failures of either request into
 * CTRLRET_ERR_NET. The two request methods only forward their arguments, so all mapping of results
 * lives in the callbacks.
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

import java.io.File;

/**
 * 登录操作控制类
 * 
 */
public class LoginController extends BaseController implements HttpCallBackIF {
    private static String TAG = "LoginController";

    // 网络请求api
    private HttpAPI mHttpAPI;

    /**
     * @param delegate
     */
    public LoginController(BoDelegate delegate) {
        super(delegate);
        // Passing this as the HttpCallBackIF routes replies to login and attest into the callbacks
        // below.
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * 登录
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param other
     * @param otherid
     * @param otherusername
     * @param profileImage
     * @param gender
     * @param aboutMe
     */
    public void login(String type, String mod, String centerkey, String user, String other, String otherid, String otherusername, String profileImage, String gender, String aboutMe) {
        // All ten arguments go to HttpAPI unchanged and in the same order; nothing is checked
        // here, so null strings are passed on as they come.
        mHttpAPI.login(type, mod, centerkey, user, other, otherid, otherusername, profileImage, gender, aboutMe);
    }

    /**
     * 认证
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param memberid
     * @param truename
     * @param duty
     * @param companyname
     * @param province
     * @param city
     * @param area
     * @param address
     * @param email
     * @param phone
     * @param file
     */
    public void attest(String type, String mod, String centerkey, String user, String memberid, String truename, String duty, String companyname, String province, String city, String area, String address, String email, String phone, File file) {
        // The File is passed along with the text fields without being opened or checked here, and
        // the reply arrives under the ATTEST id.
        mHttpAPI.attest(type, mod, centerkey, user, memberid, truename, duty, companyname, province, city, area,
                address, email, phone, file);
    }

    // 网络请求的回调接口
    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        // A new result is built for each reply, so a result or return code from an earlier call is
        // never carried over.
        ControllerResult mCtrlRes = new ControllerResult();

        // A missing delegate means the reply is dropped silently; a null result whose apiId is
        // neither LOGIN nor ATTEST is reported under TYPE_SRVBASEINFO.
        if (delegate != null) {
            // A null result is reported with a data error under the login or attest type.
            if (obj == null) {
                // 请求失败，返回数据错误
                delegate.OnNetRequestError(
                        apiId == HttpURLAndAPIId.LOGIN.apiId ? NetRequestType.TYPE_LOGIN
                        : apiId == HttpURLAndAPIId.ATTEST.apiId ? NetRequestType.TYPE_ATTEST
                        : NetRequestType.TYPE_SRVBASEINFO,
                        CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                // 请求成功
                MyResult myResult = obj.getMyResult();
                int resCode = myResult.getCode();
                // Both branches follow the same table. For example, a login reply with code 2 ends
                // as OnNetRequestFinished with CTRLRET_NODATA and no obj, while code 500 falls to
                // the last else and is a data error. A reply with any other apiId gets no
                // callback.
                if (apiId == HttpURLAndAPIId.LOGIN.apiId) {
                    // 登录
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_LOGIN,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_LOGIN, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_LOGIN, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_LOGIN,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.ATTEST.apiId) {
                    // 认证
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_ATTEST,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ATTEST, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_ATTEST, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_ATTEST,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }

            }
        }

    }

    @Override
    public void onHttpError(int apiId, int errorType) {
        if (delegate != null) {
            // errorType is not read; apiId alone chooses the request type, and other ids are not
            // reported.
            if (apiId == HttpURLAndAPIId.LOGIN.apiId) {
                // 登录
                delegate.OnNetRequestError(NetRequestType.TYPE_LOGIN,
                        CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.ATTEST.apiId) {
                // 认证
                delegate.OnNetRequestError(NetRequestType.TYPE_ATTEST,
                        CtrlRetCode.CTRLRET_ERR_NET);
            }

        }

    }

}

/*
 * Forwards home-list requests, with or without a ver argument, to an HttpAPI that calls back into
 * this controller, and reports the outcome to the inherited delegate. A reply for the HOME id with
 * code 1 hands over the result object and code 2 gives CTRLRET_NODATA. A null result, code 0 or
 * any other code becomes a data error, and network failures become CTRLRET_ERR_NET.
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

/**
 * 首页相关操作管理类
 * 
 */
public class HomeController extends BaseController implements HttpCallBackIF {
    private static String TAG = "HomeController";

    // 网络请求api
    private HttpAPI mHttpAPI;

    /**
     * @param delegate
     */
    public HomeController(BoDelegate delegate) {
        super(delegate);
        // This controller is the HttpAPI's callback target, which links both getHomeList overloads
        // to the handlers below.
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * 首页列表
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param page
     * @param isRefresh
     * @param isLoadMore
     */
    public void getHomeList(String type, String mod, String centerkey, String user, int page, boolean isRefresh, boolean isLoadMore) {
        mHttpAPI.getHomeList(type, mod, centerkey, user, page, isRefresh, isLoadMore);
    }

    /**
     * 首页列表（带版本参数）
     * 
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param ver
     * @param page
     * @param isRefresh
     * @param isLoadMore
     */
    public void getHomeList(String type, String mod, String centerkey, String user, String ver, int page, boolean isRefresh, boolean isLoadMore) {
        // This differs from the overload above only by passing ver through; both report under
        // TYPE_HOME.
        mHttpAPI.getHomeList(type, mod, centerkey, user, ver, page, isRefresh, isLoadMore);
    }

    // 网络请求的回调接口
    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        // A new result is made per reply; obj is attached only for code 1, and the return code is
        // set only for code 2.
        ControllerResult mCtrlRes = new ControllerResult();

        if (delegate != null) {
            // A null result is reported under TYPE_HOME.
            if (obj == null) {
                // 请求失败，返回数据错误
                delegate.OnNetRequestError(NetRequestType.TYPE_HOME,
                        CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                // 请求成功
                MyResult myResult = obj.getMyResult();
                int resCode = myResult.getCode();
                // Replies with any other apiId are ignored here, while a null obj is reported
                // under TYPE_HOME whatever its apiId. Unlike the guestbook and message
                // controllers, 500 has no special case and ends as a data error.
                if (apiId == HttpURLAndAPIId.HOME.apiId) {
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_HOME,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_HOME, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_HOME, mCtrlRes);

                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_HOME,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }

            }
        }

    }

    @Override
    public void onHttpError(int apiId, int errorType) {
        if (delegate != null) {
            // errorType is ignored, and only the HOME id produces a report.
            if (apiId == HttpURLAndAPIId.HOME.apiId) {
                // 首页
                delegate.OnNetRequestError(NetRequestType.TYPE_HOME,
                        CtrlRetCode.CTRLRET_ERR_NET);
            }

        }

    }
}

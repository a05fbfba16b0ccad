/*
 * Requests trend, game contrast and analysis data and reports the replies to the delegate passed
 * to the base class. Each public request method forwards its strings to HttpAPI. The HttpAPI was
 * built with this controller as its callback, so results return through onHttpSuccess or
 * onHttpError. Those methods map GETTREND, GETCONTRASTGAME and GETANALYSIS to their NetRequestType
 * values. All three ids use the same result code mapping.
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

public class TrendController extends BaseController implements HttpCallBackIF {

    private static String TAG = "NewsInfoController";

    /**
     * Set once in the constructor. Every request and reply of this controller goes through this
     * one instance.
     */
    private HttpAPI mHttpAPI;

    public TrendController(BoDelegate delegate) {
        super(delegate);
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public void getTrend(String type, String mod, String centerkey, String user, String timetype,
                         String times, String seletype, String name) {
        // All arguments, including the time values, are passed along as strings in the same order.
        // Nothing is parsed or checked here.
        mHttpAPI.getTrend(type, mod, centerkey, user, timetype,
                times, seletype, name);
    }


    public void getContrastGame(String type, String mod, String centerkey, String user, String timetype,
                                String times, String platename, String gamename) {
        mHttpAPI.getContrastGame(type, mod, centerkey, user, timetype,
                times, platename, gamename);
    }

    public void getAnalysis(String type, String mod, String centerkey, String user, String timetype,
                                String times, String name) {
        mHttpAPI.getAnalysis(type, mod, centerkey, user, timetype,
                times, name);
    }

    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        ControllerResult mCtrlRes = new ControllerResult();

        // No delegate means the reply is dropped.
        if (delegate == null)
            return;

        if (obj == null) {
            // A null parsed object is a data error. Any id other than the three trend ids is
            // reported as TYPE_SRVBASEINFO.
            delegate.OnNetRequestError(
                    apiId == HttpURLAndAPIId.GETTREND.apiId ? NetRequestType.TYPE_TREND
                    : apiId == HttpURLAndAPIId.GETCONTRASTGAME.apiId ? NetRequestType.TYPE_CONTRASTGAME
                    : apiId == HttpURLAndAPIId.GETANALYSIS.apiId ? NetRequestType.TYPE_ANALYSIS
                    : NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
            return;
        }

        MyResult myResult = obj.getMyResult();
        int resCode = myResult.getCode();

        // For each trend id, code 0 or any unlisted code is CTRLRET_ERR_DATA, code 1 attaches the
        // parsed object as a success, and code 2 finishes with CTRLRET_NODATA. For example, code 2
        // for GETANALYSIS gives OnNetRequestFinished(TYPE_ANALYSIS) with no object attached.
        if (apiId == HttpURLAndAPIId.GETTREND.apiId) {

            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_TREND, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_TREND, mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_TREND, mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_TREND, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        } else if (apiId == HttpURLAndAPIId.GETCONTRASTGAME.apiId) {

            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_CONTRASTGAME, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_CONTRASTGAME, mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_CONTRASTGAME, mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_CONTRASTGAME, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        } else if (apiId == HttpURLAndAPIId.GETANALYSIS.apiId) {

            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_ANALYSIS, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_ANALYSIS, mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_ANALYSIS, mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_ANALYSIS, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
    }


    @Override
    public void onHttpError(int apiId, int errorType) {

        if (delegate == null)
            return;

        if (apiId == HttpURLAndAPIId.GETTREND.apiId) {
            delegate.OnNetRequestError(NetRequestType.TYPE_TREND, CtrlRetCode.CTRLRET_ERR_NET);
        } else if (apiId == HttpURLAndAPIId.GETCONTRASTGAME.apiId) {
            delegate.OnNetRequestError(NetRequestType.TYPE_CONTRASTGAME, CtrlRetCode.CTRLRET_ERR_NET);
        } else if (apiId == HttpURLAndAPIId.GETANALYSIS.apiId) {
            delegate.OnNetRequestError(NetRequestType.TYPE_ANALYSIS, CtrlRetCode.CTRLRET_ERR_NET);
        }
    }
}

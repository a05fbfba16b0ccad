/*
 * Requests server version information and reports the reply to a BoDelegate. getVersion passes its
 * arguments to an HttpAPI that calls back into this controller. onHttpSuccess maps result code 1
 * to a finished TYPE_VERSION result carrying the reply, maps 2 to a finished result marked
 * CTRLRET_NODATA, and maps everything else to a CTRLRET_ERR_DATA error. onHttpError reports
 * CTRLRET_ERR_NET.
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

public class VersionController extends BaseController implements HttpCallBackIF {

    private static String TAG = "VersionController";

    /**
     * Given this controller as its callback, so version replies return through onHttpSuccess and
     * onHttpError.
     */
    private HttpAPI mHttpAPI = new HttpAPI(this);

    public VersionController(BoDelegate delegate) {
        super(delegate);
    }


    @Override
    public void clear() {
        super.clear();

    }

    /**
     * The answer is not returned here; it arrives later through the delegate as TYPE_VERSION.
     */
    public void getVersion(String type, String mod, String centerkey, String user) {
        mHttpAPI.getVersion(type, mod, centerkey, user);
    }


    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        ControllerResult mCtrlRes = new ControllerResult();
        if (delegate != null) {
            // A null obj is reported as TYPE_VERSION.
            if (obj == null) {
                // error
                delegate.OnNetRequestError(NetRequestType.TYPE_VERSION, CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                MyResult myResult = obj.getMyResult();
                int resCode = myResult.getCode();
                //获取服务器版本信息
                if (apiId == HttpURLAndAPIId.GETVERSION.apiId) {
                    if (resCode == 0) {
                        delegate.OnNetRequestError(NetRequestType.TYPE_VERSION, CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) { //成功
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_VERSION, mCtrlRes);

                    } else if (resCode == 2) {
                        // In this case the ControllerResult holds no object, only the
                        // CTRLRET_NODATA code.
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_VERSION, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_VERSION, CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }

            }
        }
    }

    @Override
    public void onHttpError(int apiId, int errorType) {
        // errorType is ignored; only GETVERSION failures reach the delegate.
        if (delegate != null) {
            if (apiId == HttpURLAndAPIId.GETVERSION.apiId) {
                delegate.OnNetRequestError(NetRequestType.TYPE_VERSION, CtrlRetCode.CTRLRET_ERR_NET);
            }
        }

    }
}

/*
 * Requests a paged sign list or adds a sign through an HttpAPI that calls back into this
 * controller. It turns the replies into delegate calls. onHttpSuccess also recognises replies
 * under the DELSIGN id. In every case the api id picks the NetRequestType and the reply's result
 * code decides between a finished report and an error. Nothing is stored between calls except the
 * HttpAPI and the delegate.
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

public class SignController extends BaseController implements HttpCallBackIF {

    private static String TAG = "SignController";

    private HttpAPI mHttpAPI;

    public SignController(BoDelegate delegate) {
        super(delegate);
        // The HttpAPI keeps this controller as the receiver of every reply it produces.
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear(){
        super.clear();
    }


    /**
     * page, isRefresh and isLoadMore are only passed on to HttpAPI. No paging state is kept in
     * this class.
     */
    public void getSignList(String type, String mod, String centerkey, String user, int nid, int page, boolean isRefresh, boolean isLoadMore) {
        mHttpAPI.getSignList(type,mod,centerkey,user,nid,page,isRefresh,isLoadMore);
    }

    public void addSign(String type, String mod, String centerkey, String user, String ac, int uid, int nid) {
        mHttpAPI.addSign(type,mod,centerkey,user,ac,uid,nid);
    }


    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        ControllerResult mCtrlRes = new ControllerResult();

        // Without a delegate the reply is dropped.
        if (delegate == null)
            return;

        if (obj == null)
        {
            // A null parsed object is a data error. An id other than the three sign ids falls
            // through to TYPE_SRVBASEINFO, so every null reply is reported under some type.
            delegate.OnNetRequestError(
                    apiId == HttpURLAndAPIId.GETSIGNLIST.apiId ? NetRequestType.TYPE_SIGNLIST
                    : apiId == HttpURLAndAPIId.ADDSIGN.apiId ? NetRequestType.TYPE_ADDSIGN
                    : apiId == HttpURLAndAPIId.DELSIGN.apiId ? NetRequestType.TYPE_DELSIGN
                    : NetRequestType.TYPE_SRVBASEINFO, CtrlRetCode.CTRLRET_ERR_DATA);
            return;
        }

        MyResult myResult = obj.getMyResult();
        int resCode = myResult.getCode();

        // For a sign list, code 0 or an unknown code is a data error. Code 1 passes the parsed
        // object as a success, and code 2 finishes with CTRLRET_NODATA.
        if (apiId == HttpURLAndAPIId.GETSIGNLIST.apiId) {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_SIGNLIST, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_SIGNLIST,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_SIGNLIST,mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_SIGNLIST, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.ADDSIGN.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_ADDSIGN, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDSIGN,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDSIGN,mCtrlRes);
            }   else if (resCode == 1025) {
                // Add sign code 1025 is reported as finished with the object attached. The
                // delegate reads 1025 from the MyResult, not from the ControllerResult return
                // code.
                myResult.setCode(1025);
                obj.setMyResult(myResult);
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_ADDSIGN,mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_ADDSIGN, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.DELSIGN.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_DELSIGN, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_DELSIGN,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_DELSIGN,mCtrlRes);
            }   else if (resCode == 500) {
                // a delete reported as 500 is passed on as a success
                myResult.setCode(1);
                // The MyResult code was overwritten to 1 in place, so the delegate receives the
                // same thing as for a plain code 1 reply and cannot tell the two apart.
                obj.setMyResult(myResult);
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_DELSIGN,mCtrlRes);
            }    else {
                delegate.OnNetRequestError(NetRequestType.TYPE_DELSIGN, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
    }

    @Override
    public void onHttpError(int apiId, int errorType) {

        if (delegate == null)
            return;

        if(apiId == HttpURLAndAPIId.GETSIGNLIST.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_SIGNLIST, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.ADDSIGN.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_ADDSIGN, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.DELSIGN.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_DELSIGN, CtrlRetCode.CTRLRET_ERR_NET);
        }
    }
}

/*
 * Sends account requests (automatic and manual registration, password recovery, account linking,
 * login and password change) and turns their replies into calls on the delegate passed to the base
 * class. Each request method hands its arguments to an HttpAPI that was built with this controller
 * as its callback. The reply comes back through onHttpSuccess or onHttpError. Those methods match
 * the api id against the HttpURLAndAPIId entries and make one call on the delegate:
 * OnNetRequestFinished with a ControllerResult, or OnNetRequestError with a CtrlRetCode. The
 * request methods return nothing, so callers learn the outcome only through the delegate.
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

public class RegisterController extends BaseController implements HttpCallBackIF{

    private static String TAG = "RegisterController";

    /**
     * Created once in the constructor with this object as its callback, so replies to requests
     * sent through it arrive at this class's onHttpSuccess and onHttpError.
     */
    private HttpAPI mHttpAPI;

    public RegisterController(BoDelegate delegate) {
        super(delegate);
        // Passing this makes the controller the HttpCallBackIF that receives the replies. It is
        // set here, before any request method can run.
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear(){
        // Does no work of its own beyond the base class clear.
        super.clear();
    }


    /**
     * Each request method passes its arguments to the matching HttpAPI call unchanged and in the
     * same order. Nothing here checks for null or empty values.
     */
    public void autoRegister(String type, String mod, String centerkey, String user, String ac, String typeid, String signid) {
        mHttpAPI.autoRegister(type,mod,centerkey,user,ac,typeid,signid);
    }

    public void manualRegister(String type, String mod, String centerkey, String user, String ac, String typeid, String username,String password,String password2,String email) {
        mHttpAPI.manualRegister(type,mod,centerkey,user,ac,typeid,username,password,password2,email);
    }

    public void getPassword(String type, String mod, String centerkey, String user, String ac, String username, String email) {
        mHttpAPI.getPassword(type,mod,centerkey,user,ac,username,email);
    }

    public void linkAccount(String type, String mod, String centerkey, String user, String ac, String username, String password, String password2, String signid,String email) {
        mHttpAPI.linkAccount(type,mod,centerkey,user,ac,username,password,password2,signid,email);
    }

    public void login(String type, String mod, String centerkey, String user, String ac, String username, String password) {
        // login goes to the HttpAPI call named rlogin, so its reply arrives under the RLOGIN api
        // id and is reported as TYPE_RLOGIN.
        mHttpAPI.rlogin(type,mod,centerkey,user,ac,username,password);
    }

    /**
     * uid is the only int argument in these calls. Every other argument passes through as a
     * string.
     */
    public void modfPasswd(String type, String mod, String centerkey, String user, String ac, int uid, String oldpassword, String password, String password2, String userkey) {
        mHttpAPI.modfPasswd(type,mod,centerkey, user, ac, uid,oldpassword,password,password2,userkey);
    }




    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        // Built before the checks. Each branch sets only what it needs: its object for a success,
        // its return code for no data, or both.
        ControllerResult mCtrlRes = new ControllerResult();

        // With no delegate there is nobody to report to, so the reply is dropped without any other
        // effect.
        if (delegate == null)
            return;

        // A null parsed object is reported as CTRLRET_ERR_DATA under whichever of the six known
        // ids it belongs to. An id outside this chain gets no report at all.
        if (obj == null)
        {
            if (apiId == HttpURLAndAPIId.AUTOREGISTER.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_AUTOREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            else if (apiId == HttpURLAndAPIId.MANUALREGISTER.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_MANUALREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            else if (apiId == HttpURLAndAPIId.RLOGIN.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_RLOGIN, CtrlRetCode.CTRLRET_ERR_DATA);
            else if (apiId == HttpURLAndAPIId.LINKACCOUNT.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_LINKACCOUNT, CtrlRetCode.CTRLRET_ERR_DATA);
            else if (apiId == HttpURLAndAPIId.GETPASSWORD.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_GETPASSWORD, CtrlRetCode.CTRLRET_ERR_DATA);
            else if (apiId == HttpURLAndAPIId.MODFPASSWD.apiId)
                delegate.OnNetRequestError(NetRequestType.TYPE_MODFPASSWD, CtrlRetCode.CTRLRET_ERR_DATA);
            return;
        }

        MyResult myResult = obj.getMyResult();
        // This code drives every branch below. The raw json argument is never read.
        int resCode = myResult.getCode();

        // For each id, code 0 and any code not listed become an OnNetRequestError with
        // CTRLRET_ERR_DATA. Code 1 is a success that carries the whole parsed object. Code 2
        // finishes with CTRLRET_NODATA and no object attached. For example, a reply with code 3 to
        // automatic registration ends in the final else as a data error.
        if (apiId == HttpURLAndAPIId.AUTOREGISTER.apiId) {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_AUTOREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_AUTOREGISTER,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_AUTOREGISTER,mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_AUTOREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.MANUALREGISTER.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_MANUALREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_MANUALREGISTER,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_MANUALREGISTER,mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_MANUALREGISTER, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.RLOGIN.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_RLOGIN, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_RLOGIN,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_RLOGIN,mCtrlRes);
            } else if (resCode == 1008) {
                // Login code 1008 is reported as finished, not as an error. The delegate gets the
                // parsed object and the raw value 1008 as the return code, and only that return
                // code sets it apart from a code 1 success.
                mCtrlRes.setObj(obj);
                mCtrlRes.setRetCode(1008);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_RLOGIN,mCtrlRes);
            }   else {
                delegate.OnNetRequestError(NetRequestType.TYPE_RLOGIN, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.LINKACCOUNT.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_LINKACCOUNT, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_LINKACCOUNT,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_LINKACCOUNT,mCtrlRes);
            }  else {
                delegate.OnNetRequestError(NetRequestType.TYPE_LINKACCOUNT, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.GETPASSWORD.apiId)
        {
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_GETPASSWORD, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_GETPASSWORD,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_GETPASSWORD,mCtrlRes);
            } else if (resCode == 1009) {
                // Password recovery codes 1009 and 1007 are also reported as finished. The code is
                // written back unchanged and the object is attached, so the delegate finds 1009 or
                // 1007 in the MyResult inside the object, while the ControllerResult return code
                // is not set.
                myResult.setCode(1009);
                obj.setMyResult(myResult);
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_GETPASSWORD,mCtrlRes);
            }   else if (resCode == 1007) {
                myResult.setCode(1007);
                obj.setMyResult(myResult);
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_GETPASSWORD,mCtrlRes);
            } else {
                delegate.OnNetRequestError(NetRequestType.TYPE_GETPASSWORD, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
        else if(apiId == HttpURLAndAPIId.MODFPASSWD.apiId)
        {
            // Password change uses only the common mapping: 0 and unknown codes are errors, 1 is a
            // success and 2 means no data.
            if (resCode == 0) {
                delegate.OnNetRequestError(NetRequestType.TYPE_MODFPASSWD, CtrlRetCode.CTRLRET_ERR_DATA);
            } else if (resCode == 1) {
                mCtrlRes.setObj(obj);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_MODFPASSWD,  mCtrlRes);
            } else if (resCode == 2) {
                mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                delegate.OnNetRequestFinished(NetRequestType.TYPE_MODFPASSWD,mCtrlRes);
            }   else {
                delegate.OnNetRequestError(NetRequestType.TYPE_MODFPASSWD, CtrlRetCode.CTRLRET_ERR_DATA);
            }
        }
    }

    @Override
    public void onHttpError(int apiId, int errorType) {

        if (delegate == null)
            return;

        if(apiId == HttpURLAndAPIId.AUTOREGISTER.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_AUTOREGISTER, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.MANUALREGISTER.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_MANUALREGISTER, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.RLOGIN.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_RLOGIN, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.LINKACCOUNT.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_LINKACCOUNT, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.GETPASSWORD.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_GETPASSWORD, CtrlRetCode.CTRLRET_ERR_NET);
        }
        else if(apiId == HttpURLAndAPIId.MODFPASSWD.apiId)
        {
            delegate.OnNetRequestError(NetRequestType.TYPE_MODFPASSWD, CtrlRetCode.CTRLRET_ERR_NET);
        }
    }
}

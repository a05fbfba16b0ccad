/*
 * Sends message list, view, add and status-update requests through an HttpAPI that calls back into
 * this controller, and reports each reply to the inherited delegate under the request type
 * matching its apiId. onHttpSuccess uses one table for five ids, including DELMESSAGE: 1 attaches
 * the result object and 2 gives CTRLRET_NODATA. 0, unlisted codes and a null result give
 * CTRLRET_ERR_DATA. Every id except the list treats 500 as success by rewriting it to 1, while add
 * and update also deliver 1034 and 1008 as finished results with the code kept as received.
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
 * 消息相关操作管理类
 * 
 */
public class MessageController extends BaseController implements HttpCallBackIF {

    @SuppressWarnings("unused")
    private static String TAG = "MessageController";

    // 网络请求api
    private HttpAPI mHttpAPI;

    /**
     * @param delegate
     */
    public MessageController(BoDelegate delegate) {
        super(delegate);
        // The HttpAPI is bound to this controller as its callback, which links the request methods
        // below to onHttpSuccess and onHttpError.
        mHttpAPI = new HttpAPI(this);
    }

    @Override
    public void clear() {
        super.clear();
    }

    /**
     * 消息列表
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param page
     * @param uid
     * @param isRefresh
     * @param isLoadMore
     */
    public void getMessageList(String type, String mod, String centerkey, String user, int page, int uid, boolean isRefresh, boolean isLoadMore) {
        // page and uid go through as given, and the reply is reported under TYPE_MESSAGELIST,
        // where 500 is a data error rather than a success.
        mHttpAPI.getMessageList(type, mod, centerkey, user, page, uid, isRefresh, isLoadMore);
    }

    /**
     * 查看消息
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param ac
     * @param uid
     * @param userid
     * @param page
     * @param isRefresh
     * @param isLoadMore
     */
    public void getMessage(String type, String mod, String centerkey, String user, String ac, int uid, int userid, int page, boolean isRefresh, boolean isLoadMore) {
        // The reply comes back under the MESSAGE id and is reported as TYPE_MESSAGE.
        mHttpAPI.getMessage(type, mod, centerkey, user, ac, uid, userid, page, isRefresh, isLoadMore);
    }

    /**
     * 添加消息
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param ac
     * @param userid
     * @param uid
     * @param typeid
     * @param content
     */
    public void addMessage(String type, String mod, String centerkey, String user, String ac, int userid, int uid, String typeid, String content) {
        // The arguments here are ordered userid, uid, while getMessage and upMessage take uid,
        // userid; this order is kept unchanged in the HttpAPI call.
        mHttpAPI.addMessage(type, mod, centerkey, user, ac, userid, uid, typeid, content);
    }

    /**
     * 删除消息（不发送请求）
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param ac
     * @param uid
     * @param typeid
     * @param mid
     */
    public void delMessage(String type, String mod, String centerkey, String user, String ac, int uid, int typeid, int mid) {
    }

    /**
     * 更新消息状态
     *
     * @param type
     * @param mod
     * @param centerkey
     * @param user
     * @param ac
     * @param uid
     * @param userid
     */
    public void upMessage(String type, String mod, String centerkey, String user, String ac, int uid, int userid) {
        // Replies arrive under the UPMESSAGE id, where besides 1, 2 and 500 the code 1008 is also
        // delivered as finished.
        mHttpAPI.upMessage(type, mod, centerkey, user, ac, uid, userid);
    }

    // 网络请求的回调接口
    @Override
    public void onHttpSuccess(int apiId, MyResultInfo obj, String json) {

        // One result is made per reply; obj is attached for codes 1, 500, 1034 and 1008, while
        // code 2 sends only the CTRLRET_NODATA return code.
        ControllerResult mCtrlRes = new ControllerResult();

        // Without a delegate the reply is dropped with no report; a null result with an apiId
        // outside the five message ids is reported under TYPE_SRVBASEINFO.
        if (delegate != null) {
            // A null result is reported with a data error under the message request type.
            if (obj == null) {
                // 请求失败，返回数据错误
                delegate.OnNetRequestError(
                        apiId == HttpURLAndAPIId.MESSAGELIST.apiId ? NetRequestType.TYPE_MESSAGELIST
                        : apiId == HttpURLAndAPIId.ADDMESSAGE.apiId ? NetRequestType.TYPE_ADDMESSAGE
                        : apiId == HttpURLAndAPIId.DELMESSAGE.apiId ? NetRequestType.TYPE_DELMESSAGE
                        : apiId == HttpURLAndAPIId.MESSAGE.apiId ? NetRequestType.TYPE_MESSAGE
                        : apiId == HttpURLAndAPIId.UPMESSAGE.apiId ? NetRequestType.TYPE_UPMESSAGE
                        : NetRequestType.TYPE_SRVBASEINFO,
                        CtrlRetCode.CTRLRET_ERR_DATA);
            } else {
                // 请求成功
                MyResult myResult = obj.getMyResult();
                // Precondition: a non-null obj has a MyResult, which is read without a check
                // before apiId is examined.
                int resCode = myResult.getCode();
                // An apiId matching none of the five branches ends the method with no callback.
                if (apiId == HttpURLAndAPIId.MESSAGELIST.apiId) {
                    // 获取消息列表
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGELIST,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_MESSAGELIST, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        // obj is never set in this branch, so an empty list reaches the delegate
                        // only as the CTRLRET_NODATA return code.
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_MESSAGELIST, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGELIST,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.ADDMESSAGE.apiId) {
                    // 添加消息
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_ADDMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_ADDMESSAGE, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_ADDMESSAGE, mCtrlRes);
                    } else if (resCode == 500) {
                        // 按正常处理，返回码改为1
                        myResult.setCode(1);
                        // Example: a reply with code 500 leaves here with getCode() returning 1 on
                        // the same MyResult, so the delegate treats it as a normal add with the
                        // result object attached.
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_ADDMESSAGE, mCtrlRes);
                    } else if (resCode == 1034) {
                        // 返回码1034原样交给调用方
                        myResult.setCode(1034);
                        // setCode(1034) writes back the value it already holds, so the code stays
                        // 1034. What sets this apart from the else branch is that the reply counts
                        // as finished with obj attached, and the delegate has to inspect the code
                        // itself.
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_ADDMESSAGE, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_ADDMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.DELMESSAGE.apiId) {
                    // 删除消息
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_DELMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_DELMESSAGE, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_DELMESSAGE, mCtrlRes);
                    } else if (resCode == 500) {
                        // 按正常处理，返回码改为1
                        myResult.setCode(1);
                        // Delete and view use the same 500-to-1 rewrite as adding; neither has an
                        // extra code, so a 1034 or 1008 reply here is a data error.
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(
                                NetRequestType.TYPE_DELMESSAGE, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_DELMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.MESSAGE.apiId) {
                    // 查看消息
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_MESSAGE,
                                mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_MESSAGE,
                                mCtrlRes);
                    } else if (resCode == 500) {
                        // 按正常处理，返回码改为1
                        myResult.setCode(1);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_MESSAGE,
                                mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                } else if (apiId == HttpURLAndAPIId.UPMESSAGE.apiId) {
                    // 更新消息状态
                    if (resCode == 0) {
                        // 数据错误
                        delegate.OnNetRequestError(NetRequestType.TYPE_UPMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    } else if (resCode == 1) {
                        // 正常
                        mCtrlRes.setObj(obj);
                        // For the update, a code 1 reply and a rewritten 500 reach the delegate in
                        // identical form.
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPMESSAGE, mCtrlRes);
                    } else if (resCode == 2) {
                        // 无数据
                        mCtrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPMESSAGE, mCtrlRes);
                    } else if (resCode == 500) {
                        // 按正常处理，返回码改为1
                        myResult.setCode(1);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPMESSAGE, mCtrlRes);
                    } else if (resCode == 1008) {
                        // This follows the same pattern as 1034 for adding: the code stays 1008
                        // and the reply is delivered as finished with obj. The delegate must check
                        // getCode() to tell it from a code 1 success.
                        myResult.setCode(1008);
                        obj.setMyResult(myResult);
                        mCtrlRes.setObj(obj);
                        delegate.OnNetRequestFinished(NetRequestType.TYPE_UPMESSAGE, mCtrlRes);
                    } else {
                        delegate.OnNetRequestError(NetRequestType.TYPE_UPMESSAGE,
                                CtrlRetCode.CTRLRET_ERR_DATA);
                    }
                }

            }
        }

    }

    @Override
    public void onHttpError(int apiId, int errorType) {
        // With no delegate nothing is reported; an apiId outside the five message ids is also
        // dropped.
        if (delegate != null) {
            // List, add, delete, view and update failures are reported; errorType is ignored.
            if (apiId == HttpURLAndAPIId.MESSAGELIST.apiId) {
                // 消息列表
                delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGELIST,
                        CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.ADDMESSAGE.apiId) {
                // 添加消息
                delegate.OnNetRequestError(NetRequestType.TYPE_ADDMESSAGE,
                        CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.DELMESSAGE.apiId) {
                // 删除消息
                delegate.OnNetRequestError(NetRequestType.TYPE_DELMESSAGE,
                        CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.MESSAGE.apiId) {
                // 查看消息
                delegate.OnNetRequestError(NetRequestType.TYPE_MESSAGE,
                        CtrlRetCode.CTRLRET_ERR_NET);
            } else if (apiId == HttpURLAndAPIId.UPMESSAGE.apiId) {
                // 更新消息状态
                delegate.OnNetRequestError(NetRequestType.TYPE_UPMESSAGE,
                        CtrlRetCode.CTRLRET_ERR_NET);
            }

        }

    }

}

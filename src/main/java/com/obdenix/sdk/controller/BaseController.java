/*
 * Holds the delegate and application context that every controller shares, and offers a generic
 * mapping from a MyResultInfo code to delegate events.
 */
package com.obdenix.sdk.controller;

import android.content.Context;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.CtrlRetCode;
import com.obdenix.sdk.controller.datamodel.NetRequestType;
import com.obdenix.sdk.core.ApplicationAssembly;
import com.obdenix.sdk.http.datamodel.MyResult;
import com.obdenix.sdk.http.datamodel.MyResultInfo;

public abstract class BaseController {

	/**
	 * Subclasses check this for null before each callback, which is how clear() stops further
	 * events.
	 */
	protected BoDelegate delegate;//委托接口
	protected Context context;
	
	public BaseController(BoDelegate delegate){
		// The context is read from a static field at construction, so it holds whatever
		// ApplicationAssembly had at that moment.
		context=ApplicationAssembly.mContext;
		this.delegate=delegate;
	}

	public void clear(){
		this.delegate=null;
	}
	
	/**
	 * 解析Http请求结果
	 * @param type
	 * @param obj
	 */
	public void parseHttpResult(NetRequestType type,MyResultInfo obj){
		// delegate and obj must be non-null here. Code 0 is reported as CTRLRET_ERR_NET. Code 1
		// sets CTRLRET_UPDATEOBJ, code 2 sets CTRLRET_NODATA, and any other nonzero code leaves
		// the ret code unset. All nonzero codes then finish with obj.getResultObject() rather than
		// the whole MyResultInfo.
		ControllerResult ctrlRes=new ControllerResult();
		MyResult mRes=obj.getMyResult();
		if (mRes.getCode()==0) {
			delegate.OnNetRequestError(type, CtrlRetCode.CTRLRET_ERR_NET);
		} else {//检查Code数字
			switch (mRes.getCode()) {
			case 1:
				ctrlRes.setRetCode(CtrlRetCode.CTRLRET_UPDATEOBJ);
				break;
			case 2:
				ctrlRes.setRetCode(CtrlRetCode.CTRLRET_NODATA);
				break;
			default:

				break;
			}
			ctrlRes.setObj(obj.getResultObject());
			delegate.OnNetRequestFinished(type, ctrlRes);
		}
	}
}

package com.obdenix.sdk.http;

import com.obdenix.sdk.http.datamodel.MyResultInfo;

/**
 * 接收http返回数据回调函数
 * 
 */
public interface HttpCallBackIF {
	/** 通信错误码 */
	public static final int HTTP_ERROR = 0;
	
	/**
	 * 通信成功回调，成功也包含错误码
	 * 
	 * @param type 请求类型
	 * @param result 返回数据映射对象
	 * @param resultStr 返回数据字符串
	 */
	void onHttpSuccess(int type, MyResultInfo result, String resultStr);
	
	/**
	 * 通信失败回调
	 * 
	 * @param type 请求类型
	 * @param errorCode 错误码
	 */
	void onHttpError(int type, int errorCode);
}

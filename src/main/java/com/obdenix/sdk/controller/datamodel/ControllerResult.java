package com.obdenix.sdk.controller.datamodel;

/**
 * 结果对象
 * 
 */
public class ControllerResult {
	/**
	 * 返回码，默认为2
	 */
	private int retCode = 2;

	/**
	 * 返回结果
	 */
	private Object obj = null;

	/**
	 * 获取返回码
	 * 
	 * @return 返回码
	 */
	public int getRetCode() {
		// Stays 2 until set, and 2 equals CtrlRetCode.CTRLRET_NODATA, so an untouched result reads
		// as no data.
		return retCode;
	}
	
	/**
	 * 设置返回码
	 * 
	 * @param ret 返回码
	 */
	public void setRetCode(int ret) {
		this.retCode = ret;
	}
	
	/**
	 * 获取结果对象
	 * 
	 * @return 结果对象
	 */
	public Object getObj() {
		return obj;
	}
	
	/**
	 * 设置结果对象
	 * 
	 * @param obj 结果对象
	 */
	public void setObj(Object obj) {
		this.obj = obj;
	}
}

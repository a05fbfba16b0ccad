/*
 * A wrapper that pairs a MyResult status with up to two untyped payloads, a main result object and
 * an ad object. Both payloads start as null and are typed as Object, so a reader must cast them to
 * whatever type the writer stored.
 */
package com.obdenix.sdk.http.datamodel;

public class MyResultInfo {
	private MyResult mResult;
	private Object resultObject = null;
	private Object resultAdObject = null;
	
	public MyResult getMyResult() {
		return mResult;
	}
	public void setMyResult(MyResult mResult) {
		this.mResult = mResult;
	}
	public Object getResultObject() {
		return resultObject;
	}
	/**
	 * The argument is stored in resultObject; resultAdObject is left unchanged.
	 */
	public void setResultObject(Object resultAdObject) {
		this.resultObject = resultAdObject;
	}
	public Object getResultAdObject() {
		return resultAdObject;
	}
	public void setResultAdObject(Object resultAdObject) {
		this.resultAdObject = resultAdObject;
	}
	
	
}

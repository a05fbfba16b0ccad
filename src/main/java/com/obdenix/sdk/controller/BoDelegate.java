/*
 * A callback interface through which controllers report each request's outcome, keyed by
 * NetRequestType, either as a result or as an error code.
 */
package com.obdenix.sdk.controller;

import com.obdenix.sdk.controller.datamodel.ControllerResult;
import com.obdenix.sdk.controller.datamodel.NetRequestType;

public interface BoDelegate {

	public void OnNetRequestFinished(NetRequestType type, ControllerResult result);
	
	public void OnNetRequestError(NetRequestType type, int errorCode);
	
}

/*
 * Holds integer result codes: four login outcomes and four data-request outcomes, whose numeric
 * values overlap between the two groups.
 */
package com.obdenix.sdk.controller.datamodel;

/**
 * <p>请求码静态变量 <br/>
 * 登录结果码与数据请求结果码
 * 
 */
public class CtrlRetCode {
	// 登录成功
	public static int LOGIN_SUCCESS = 1;
	// 登录过程中错误
	public static int LOGIN_FAILED = 0;
	// 账号和密码不匹配
	public static int LOGIN_FAILED_ACCOUNTORPSWERR = 2;
	// 固定规则中无此规则
	public static int LOGIN_FAILED_NORULES = 3;

	/**
	 * CTRLRET_NODATA equals 2, the same value a new ControllerResult starts with as its retCode.
	 */
	public static int CTRLRET_UPDATEOBJ = 1;
	public static int CTRLRET_NODATA = 2;
	public static int CTRLRET_ERR_DATA = -1;
	public static int CTRLRET_ERR_NET = -2;
}

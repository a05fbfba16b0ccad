package com.obdenix.sdk.http.datamodel;

/**
 * The "result" block of a reply. code 1 is OK, 2 no data, 0 an error or an unreadable reply;
 * some requests answer with their own codes (500, 1007 and up).
 */
public class MyResult{
	private int code;
	private String msg;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
}

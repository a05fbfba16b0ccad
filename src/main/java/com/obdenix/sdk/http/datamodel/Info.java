/*
 * Holds two ints, iscoll and replyNum, both 0 until set; replyNum is camel-cased here, unlike
 * replynum in Comment.
 */
package com.obdenix.sdk.http.datamodel;

public class Info{
	private int iscoll;
	private int replyNum;
	public int getIscoll() {
		return iscoll;
	}
	public void setIscoll(int iscoll) {
		this.iscoll = iscoll;
	}
	public int getReplyNum() {
		return replyNum;
	}
	public void setReplyNum(int replyNum) {
		this.replyNum = replyNum;
	}
	
}

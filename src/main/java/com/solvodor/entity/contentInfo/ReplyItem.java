/*
 * Holds one reply to a review: its text, the replying user and the reply time. All are strings
 * with matching getters and setters. The time is never parsed, so its format is whatever the
 * supplier of the data provides.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 评价的一条回复
 */
public class ReplyItem implements Serializable {

	private static final long serialVersionUID = -3424337477830028396L;

	private String REPLYCONTENT; // 回复内容
	private String REPLYUSER; // 回复人
	private String REPLYTIME; // 回复时间

	public String getREPLYCONTENT() {
		return REPLYCONTENT;
	}

	public void setREPLYCONTENT(String rEPLYCONTENT) {
		REPLYCONTENT = rEPLYCONTENT;
	}

	public String getREPLYUSER() {
		return REPLYUSER;
	}

	public void setREPLYUSER(String rEPLYUSER) {
		REPLYUSER = rEPLYUSER;
	}

	public String getREPLYTIME() {
		return REPLYTIME;
	}

	public void setREPLYTIME(String rEPLYTIME) {
		REPLYTIME = rEPLYTIME;
	}
}

/*
 * Describes one review with six strings for book id, title, user, text, score and time, plus a
 * list of ReplyItem replies. Each field has a getter and setter that pass values through
 * unchanged.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class EvaluationItem implements Serializable {
	private static final long serialVersionUID = 6666773601870905904L;
	
	/**
	 * BOOKID
	 */
	private String BOOKID;
	
	/**
	 * 杂志名
	 */
	private String TITLE;
	
	/**
	 * 评价用户名
	 */
	private String USERNAME;
	
	/**
	 * 评价内容
	 */
	private String EVALUATION;
	
	/**
	 * 分值
	 */
	private String SCORE;
	
	/**
	 * 评价时间
	 */
	private String TIME;
	
	/**
	 * 回复
	 */
	private List<ReplyItem> REPLY;
	

	public String getBOOKID() {
		return BOOKID;
	}

	public void setBOOKID(String bOOKID) {
		BOOKID = bOOKID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getUSERNAME() {
		return USERNAME;
	}

	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}

	public String getEVALUATION() {
		return EVALUATION;
	}

	public void setEVALUATION(String eVALUATION) {
		EVALUATION = eVALUATION;
	}

	/**
	 * The score is stored as text, so 4.5 arrives as "4.5" and must be parsed, for example with
	 * Double.parseDouble, before any arithmetic or comparison.
	 */
	public String getSCORE() {
		return SCORE;
	}

	public void setSCORE(String sCORE) {
		SCORE = sCORE;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	/**
	 * Returns the stored list itself, or null when no replies were set, so callers should check it
	 * before iterating.
	 */
	public List<ReplyItem> getREPLY() {
		return REPLY;
	}

	public void setREPLY(List<ReplyItem> rEPLY) {
		REPLY = rEPLY;
	}

	

}

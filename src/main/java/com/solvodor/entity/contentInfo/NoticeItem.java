/*
 * Carries an ID and INFORMATION string pair, which BusinessNoticeContentInfo lists in MSG. It
 * implements Serializable directly, unlike AdInstructionItem, which has the same fields but
 * extends BaseContentInfo.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

public class NoticeItem implements Serializable {

	private static final long serialVersionUID = 4766262154137630981L;
	
	/**
	 * 文章编号
	 */
	private String ID;
	
	/**
	 * 文章内容
	 */
	private String INFORMATION;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getINFORMATION() {
		return INFORMATION;
	}

	public void setINFORMATION(String iNFORMATION) {
		INFORMATION = iNFORMATION;
	}

	
}

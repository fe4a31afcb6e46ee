/*
 * Carries an ID and an INFORMATION string whose accessors store and return values unchecked, so
 * either can be null. It has the same two fields as NoticeItem but extends BaseContentInfo instead
 * of implementing Serializable directly.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class AdInstructionItem extends BaseContentInfo {
	private static final long serialVersionUID = 5224600121605490535L;
	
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

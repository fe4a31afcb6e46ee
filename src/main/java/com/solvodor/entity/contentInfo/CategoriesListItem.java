/*
 * Groups one level of categories: LEVEL and PARENTID as strings, plus the child CategoriesItem
 * entries in CONTENT. Values are passed in and out unchanged.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class CategoriesListItem implements Serializable {

	private static final long serialVersionUID = 1716595835588866122L;
	
	/**
	 * 分类等级
	 */
	private String LEVEL;

	
	/**
	 * 父分类编号
	 */
	private String PARENTID;
	
	
	/**
	 * Null until set, and not an empty list, so callers should check it before iterating. The
	 * getter returns this same reference.
	 */
	private List<CategoriesItem> CONTENT;


	public String getLEVEL() {
		return LEVEL;
	}


	public void setLEVEL(String lEVEL) {
		LEVEL = lEVEL;
	}


	public String getPARENTID() {
		return PARENTID;
	}


	public void setPARENTID(String pARENTID) {
		PARENTID = pARENTID;
	}


	public List<CategoriesItem> getCONTENT() {
		return CONTENT;
	}


	public void setCONTENT(List<CategoriesItem> cONTENT) {
		CONTENT = cONTENT;
	}
	
	
}

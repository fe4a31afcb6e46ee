/*
 * Keyword and paging values for a request tagged with module "search" and request "magazine_s".
 * Unlike the hot-sell and special-offer conditions, neither PAGE nor PAGE_SIZE gets a default, so
 * both stay null until set.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class SearchConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -7238225044628112894L;
	
	private String SEARCH;
	private String PAGE;
	private String PAGE_SIZE;
	
	public SearchConditionInfo() {
		super();
		this.setModules("search");
		this.setReq("magazine_s");
	}

	public String getSEARCH() {
		return SEARCH;
	}

	public void setSEARCH(String sEARCH) {
		SEARCH = sEARCH;
	}

	public String getPAGE() {
		return PAGE;
	}

	public void setPAGE(String pAGE) {
		PAGE = pAGE;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
}

/*
 * Holds one page of CategoriesProductItem entries in CONTENT, with PAGE and PAGE_SIZE kept as
 * strings and passed through without checks.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class CategoriesProductListItem implements Serializable {

	private static final long serialVersionUID = -624116447117649929L;
	
	/**
	 * 页码
	 */
	private String PAGE;
	
	
	/**
	 * 总页数
	 */
	private String PAGE_SIZE;
	
	
	private List<CategoriesProductItem> CONTENT;

	/**
	 * The page comes back as text, so a page of 3 reads "3". Callers must parse it themselves, and
	 * Integer.parseInt throws NumberFormatException on non-digit text.
	 */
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

	public List<CategoriesProductItem> getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(List<CategoriesProductItem> cONTENT) {
		CONTENT = cONTENT;
	}

}

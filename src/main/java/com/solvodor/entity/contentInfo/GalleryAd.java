/*
 * Holds one page of GalleryAdItem entries in CONTENT together with PAGE and PAGE_SIZE, both kept
 * as strings. GalleryAdContentInfo carries one of these in its MSG field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class GalleryAd implements Serializable {

	private static final long serialVersionUID = -2906321651673313063L;
	
	/**
	 * 页码
	 */
	private String PAGE;	
	/**
	 * 总页数
	 */
	private String PAGE_SIZE;
	
	private List<GalleryAdItem> CONTENT;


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

	/**
	 * Returns the list reference itself, so edits made through it change this object; it is null
	 * until set.
	 */
	public List<GalleryAdItem> getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(List<GalleryAdItem> cONTENT) {
		CONTENT = cONTENT;
	}
	
	
	
}

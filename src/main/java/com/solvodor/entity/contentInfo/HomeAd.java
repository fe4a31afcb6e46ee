/*
 * Groups the pictures of one advertisement: AD_ID as text, and PICTURE_ADR_LIST as HomeAdItem
 * entries. HomeAdContentInfo carries one of these in MSG.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

public class HomeAd implements Serializable {

	private static final long serialVersionUID = 6110321971723213009L;
	
	/**
	 * 广告编号
	 */
	private String AD_ID;
	
	/**
	 * 图片内容
	 */
	private List<HomeAdItem> PICTURE_ADR_LIST;


	public String getAD_ID() {
		return AD_ID;
	}


	public void setAD_ID(String aD_ID) {
		AD_ID = aD_ID;
	}


	/**
	 * Returns the stored list reference and is null until set, so a missing list and an empty one
	 * are different states for callers.
	 */
	public List<HomeAdItem> getPICTURE_ADR_LIST() {
		return PICTURE_ADR_LIST;
	}


	public void setPICTURE_ADR_LIST(List<HomeAdItem> pICTURE_ADR_LIST) {
		PICTURE_ADR_LIST = pICTURE_ADR_LIST;
	}



}

/*
 * One advertisement picture entry: a name, a small-picture address, a TYPE string and a list of
 * IDItem values from the conditionInfo package. HomeAd holds a list of these in PICTURE_ADR_LIST.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.conditionInfo.IDItem;

import java.io.Serializable;
import java.util.List;

public class HomeAdItem implements Serializable {
	private static final long serialVersionUID = 1319962596257452481L;
	
	/**
	 * 广告名
	 */
	private String NAME;
	
	/**
	 * 广告内容图片 
	 */
	private String PICTURE_ADR_S;

	/**
	 * 点击后详情类型
	 */
	private String TYPE;
	
	/**
	 * 内容编号
	 */
	private List<IDItem> ID_L;


	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPICTURE_ADR_S() {
		return PICTURE_ADR_S;
	}

	public void setPICTURE_ADR_S(String pICTURE_ADR_S) {
		PICTURE_ADR_S = pICTURE_ADR_S;
	}

	/**
	 * TYPE is free text and nothing here limits it to a fixed set of values, so code that branches
	 * on it needs a default case.
	 */
	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public List<IDItem> getID_L() {
		return ID_L;
	}

	public void setID_L(List<IDItem> iD_L) {
		ID_L = iD_L;
	}


}

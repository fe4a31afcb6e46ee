/*
 * Holds one content entry of a display item, its name and a landscape picture path, as listed in
 * the CONTENT field of ShowInfItem.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 展示项信息实体内容Item
 * 
 * @ClassName: ShowInfContentItem
 */
public class ShowInfContentItem implements Serializable {
	private static final long serialVersionUID = 3232724825421922407L;

	private String PICTURE_ADR_L; // 展示项横向图片详细信息
	private String NAME; // 展示项名称

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPICTURE_ADR_L() {
		return PICTURE_ADR_L;
	}

	public void setPICTURE_ADR_L(String pICTURE_ADR_L) {
		PICTURE_ADR_L = pICTURE_ADR_L;
	}
}

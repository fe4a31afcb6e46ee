/*
 * Holds an id, a name and a cover picture address for a displayed item, each a plain string with a
 * getter and setter. It uses the full PICTURE_ADR field, not the small-picture PICTURE_ADR_S.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 展示项：编号、名称、封面图片
 */
public class ShowItem implements Serializable {

	private static final long serialVersionUID = -602874923842806510L;

	private String ID;
	private String NAME;
	private String PICTURE_ADR; // 封面图片地址

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getPICTURE_ADR() {
		return PICTURE_ADR;
	}

	public void setPICTURE_ADR(String pICTURE_ADR) {
		PICTURE_ADR = pICTURE_ADR;
	}
}

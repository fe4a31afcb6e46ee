/*
 * Wraps a single picture address for a cover display, with one getter and setter, and is
 * serializable.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 封面展示图片
 */
public class CoverShowItem implements Serializable {

	private static final long serialVersionUID = -2593840482869305339L;

	private String PICTURE_ADR_S; // 图片地址

	public String getPICTURE_ADR_S() {
		return PICTURE_ADR_S;
	}

	public void setPICTURE_ADR_S(String pICTURE_ADR_S) {
		PICTURE_ADR_S = pICTURE_ADR_S;
	}
}

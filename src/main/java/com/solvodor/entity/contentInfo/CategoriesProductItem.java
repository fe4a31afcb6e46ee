/*
 * Holds one magazine row of a category listing as string properties: id, name, subtitle, small
 * picture address, price and discount. Each has a plain getter and setter and nothing is checked
 * or converted. It implements Serializable with a fixed serialVersionUID, so its serialized form
 * stays readable as long as the fields stay unchanged.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 列表中的一本杂志
 */
public class CategoriesProductItem implements Serializable {

	private static final long serialVersionUID = 774678826663027296L;

	private String ID;
	private String NAME; // 名字
	private String SUBTITLE; // 副标题
	private String PICTURE_ADR_S; // 小图地址
	/**
	 * Price is kept as text, not as a number, so any caller that computes with it must parse it
	 * first and deal with an empty or malformed value.
	 */
	private String PRICE; // 价格
	private String DISCOUNT; // 折扣，如 0.8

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

	public String getSUBTITLE() {
		return SUBTITLE;
	}

	public void setSUBTITLE(String sUBTITLE) {
		SUBTITLE = sUBTITLE;
	}

	public String getPICTURE_ADR_S() {
		return PICTURE_ADR_S;
	}

	public void setPICTURE_ADR_S(String pICTURE_ADR_S) {
		PICTURE_ADR_S = pICTURE_ADR_S;
	}

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}

	public String getDISCOUNT() {
		return DISCOUNT;
	}

	public void setDISCOUNT(String dISCOUNT) {
		DISCOUNT = dISCOUNT;
	}
}

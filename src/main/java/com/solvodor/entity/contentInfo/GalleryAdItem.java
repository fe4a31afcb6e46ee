/*
 * Describes one magazine in a special-offer or best-seller gallery: id, small picture address,
 * price, discount and an optional sale price. All of them are strings with plain getters and
 * setters, and nothing here checks that the sale price agrees with the price and discount.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 特价、热销画廊中的一本杂志
 */
public class GalleryAdItem implements Serializable {

	private static final long serialVersionUID = 5259434907509393874L;

	private String ID;
	private String PICTURE_ADR_S; // 小图地址
	/**
	 * Price, discount and sale price all stay as text, so each one must be parsed before it is
	 * used in arithmetic.
	 */
	private String PRICE; // 价格
	private String DISCOUNT; // 折扣
	private String SALE_PRICE; // 折后价，为空时由界面算出

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getSALE_PRICE() {
		return SALE_PRICE;
	}

	public void setSALE_PRICE(String sALE_PRICE) {
		SALE_PRICE = sALE_PRICE;
	}
}

/*
 * Carries a book's ID and picture path as two String properties; OrderItem keeps a list of these
 * in its BOOK_L field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 图书信息实体
 * 
 * @ClassName: OrderBookItem
 */
public class OrderBookItem implements Serializable {
	private static final long serialVersionUID = 837621125324595324L;

	private String BOOKID; // 图书ID
	private String PICTURE_ADR;

	public String getBOOKID() {
		return BOOKID;
	}

	public void setBOOKID(String bOOKID) {
		BOOKID = bOOKID;
	}

	public String getPICTURE_ADR() {
		return PICTURE_ADR;
	}

	public void setPICTURE_ADR(String pICTURE_ADR) {
		PICTURE_ADR = pICTURE_ADR;
	}
}

/*
 * One magazine line in an order: ID, quantity and subscription start, all strings with no
 * validation; OrderCreateBookItem extends it with a unit price.
 */
package com.solvodor.entity.conditionInfo;

import java.io.Serializable;

/**
 * 订单中的一本杂志：编号、数量、起订期
 */
public class BookItem implements Serializable {

	private static final long serialVersionUID = -3692030070762553288L;

	private String BOOKID; // 图书ID
	/**
	 * Quantity is text, so a count of two is set as "2".
	 */
	private String ITEM_TOTAL; // 数量
	private String START_TIME; // 起订期

	public String getBOOKID() {
		return BOOKID;
	}

	public void setBOOKID(String bOOKID) {
		BOOKID = bOOKID;
	}

	public String getITEM_TOTAL() {
		return ITEM_TOTAL;
	}

	public void setITEM_TOTAL(String iTEM_TOTAL) {
		ITEM_TOTAL = iTEM_TOTAL;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
}

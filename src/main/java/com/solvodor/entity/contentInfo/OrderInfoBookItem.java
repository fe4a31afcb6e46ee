/*
 * Describes one book line inside an order's detail view; OrderInfoItem holds a list of these in
 * BOOK_L. Every value, including count, unit price and start time, is a String stored exactly as
 * set, so callers parse numbers and dates themselves.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 订单详情信息实体
 * 
 * @ClassName: OrderInfoBookItem
 */
public class OrderInfoBookItem implements Serializable {
	private static final long serialVersionUID = -3013483817461295270L;

	private String BOOKID; // 图书ID
	private String BOOK_NAME; // 图书名称
	/**
	 * Stored as text; a line total from this and UNIT_PRICE needs both converted first.
	 */
	private String BOOK_COUNT; // 图书数量
	private String START_TIME; // 起始时间
	private String UNIT_PRICE; // 单价
	private String PICTURE_ADR; // 图片路径

	public String getBOOKID() {
		return BOOKID;
	}

	public void setBOOKID(String bOOKID) {
		BOOKID = bOOKID;
	}

	public String getBOOK_NAME() {
		return BOOK_NAME;
	}

	public void setBOOK_NAME(String bOOK_NAME) {
		BOOK_NAME = bOOK_NAME;
	}

	public String getBOOK_COUNT() {
		return BOOK_COUNT;
	}

	public void setBOOK_COUNT(String bOOK_COUNT) {
		BOOK_COUNT = bOOK_COUNT;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getUNIT_PRICE() {
		return UNIT_PRICE;
	}

	public void setUNIT_PRICE(String uNIT_PRICE) {
		UNIT_PRICE = uNIT_PRICE;
	}

	public String getPICTURE_ADR() {
		return PICTURE_ADR;
	}

	public void setPICTURE_ADR(String pICTURE_ADR) {
		PICTURE_ADR = pICTURE_ADR;
	}
}

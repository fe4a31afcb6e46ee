/*
 * Summarises one order for a list view: ID, state, amount, book count, date and its books as
 * OrderBookItem entries; OrderListContentInfo holds a list of these in MSG.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表项信息
 * 
 * @ClassName: OrderItem
 */
public class OrderItem implements Serializable {
	private static final long serialVersionUID = -2973346380896451483L;

	private String ORDERID; // 订单编号

	private String STATE; // 订单状态
	private String AMOUNT; // 订单金额
	private String ORDER_COUNT; // 图书数量
	private String TIME; // 日期
	private List<OrderBookItem> BOOK_L; // 图书列表

	public String getORDERID() {
		return ORDERID;
	}

	/**
	 * Unlike the other setters here, the parameter has the field's exact name and shadows it, so
	 * the this. prefix is what makes the assignment reach the field.
	 */
	public void setORDERID(String ORDERID) {
		this.ORDERID = ORDERID;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}

	public String getORDER_COUNT() {
		return ORDER_COUNT;
	}

	public void setORDER_COUNT(String oRDER_COUNT) {
		ORDER_COUNT = oRDER_COUNT;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public List<OrderBookItem> getBOOK_L() {
		return BOOK_L;
	}

	public void setBOOK_L(List<OrderBookItem> bOOK_L) {
		BOOK_L = bOOK_L;
	}

}

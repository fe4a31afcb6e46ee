/*
 * Order line that adds a unit price string to the inherited ID, quantity and start fields.
 */
package com.solvodor.entity.conditionInfo;

/**
 * 下单的一本杂志：BookItem 加单价
 */
public class OrderCreateBookItem extends BookItem {

	private static final long serialVersionUID = -1566622676683807415L;

	private String PRICE; // 单价

	public String getPRICE() {
		return PRICE;
	}

	public void setPRICE(String pRICE) {
		PRICE = pRICE;
	}
}

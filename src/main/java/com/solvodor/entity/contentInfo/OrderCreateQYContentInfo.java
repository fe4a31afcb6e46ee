/*
 * Holds the order ID and the order's total amount for the enterprise micro-payment response as
 * direct fields, unlike OrderCreateContentInfo, which nests its data in MSG.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**
 * 企业微支付信息
 * 
 * @ClassName: OrderCreateQYContentInfo
 */
public class OrderCreateQYContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -8495565748005610614L;

	private String ORDERID; // 订单编号
	/**
	 * The total is kept as text, so the caller must parse it before doing any arithmetic.
	 */
	private String AMOUNT; // 订单总价格

	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}

	public String getAMOUNT() {
		return AMOUNT;
	}

	public void setAMOUNT(String aMOUNT) {
		AMOUNT = aMOUNT;
	}
}

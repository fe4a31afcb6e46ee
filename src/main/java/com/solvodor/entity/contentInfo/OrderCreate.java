/*
 * Holds the result of creating an order, a message and the order ID, and is the object
 * OrderCreateContentInfo keeps in its MSG field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 新建订单信息实体
 *
 */
public class OrderCreate implements Serializable {
	private static final long serialVersionUID = 5414419611647136734L;

	private String MESSAGE;
	private String ORDERID;

	public String getMESSAGE() {
		return MESSAGE;
	}

	public void setMESSAGE(String mESSAGE) {
		MESSAGE = mESSAGE;
	}

	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}

}

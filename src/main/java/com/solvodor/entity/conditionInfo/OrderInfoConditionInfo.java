/*
 * Carries one order ID for a request tagged with module "order" and request "order_inf". The
 * constructor sets both tags through the base class setters, and ORDERID stays null until it is
 * set.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class OrderInfoConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -4524500519848864694L;
	
	private String ORDERID;
	
	public OrderInfoConditionInfo() {
		super();
		this.setModules("order");
		this.setReq("order_inf");
	}

	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}
	
}

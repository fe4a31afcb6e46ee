/*
 * Carries an order ID for a request tagged with module "order" and request "order_tracking". It
 * has the same shape as the order-info condition and differs only in the request tag.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class OrderTrackingConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -4436658575191886739L;
	
	private String ORDERID;

	public OrderTrackingConditionInfo() {
		super();
		this.setModules("order");
		this.setReq("order_tracking");
	}
	
	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}
	
}

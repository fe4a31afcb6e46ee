/*
 * Carries a user name for a request tagged with module "order" and request "order_list", with both
 * tags set in the constructor. USER_NAME stays null until setUSER_NAME is called.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class OrderListConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -1407049739318611343L;
	
	private String USER_NAME;
	
	public OrderListConditionInfo() {
		super();
		this.setModules("order");
		this.setReq("order_list");
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
}

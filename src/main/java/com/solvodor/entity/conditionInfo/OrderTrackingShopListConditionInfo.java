/*
 * Carries one outbound batch ID for a request tagged with module "outbound" and request
 * "shop_list", with both tags set in the constructor through the base class. OUTBOUNDID is null
 * until it is set.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class OrderTrackingShopListConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -530035665369778075L;
	
	private String OUTBOUNDID; // 出库批次

	public OrderTrackingShopListConditionInfo() {
		super();
		this.setModules("outbound");
		this.setReq("shop_list");
	}
	
	public String getOUTBOUNDID() {
		return OUTBOUNDID;
	}

	public void setOUTBOUNDID(String oUTBOUNDID) {
		OUTBOUNDID = oUTBOUNDID;
	}
	
}

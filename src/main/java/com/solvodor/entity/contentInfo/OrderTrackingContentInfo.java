/*
 * Holds the order-tracking response as a list of OrderTrackingItem entries in MSG; the list is
 * stored and returned as the same object, with no copy and no replacement of null.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/** 
 * @ClassName: OrderTrackingContentInfo
 * @Description: 订单追踪响应报文中的CONTENT                                                                                                            
 */

public class OrderTrackingContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 8996224673880007906L;
	
	private List<OrderTrackingItem> MSG;

	public List<OrderTrackingItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<OrderTrackingItem> mSG) {
		MSG = mSG;
	}
}

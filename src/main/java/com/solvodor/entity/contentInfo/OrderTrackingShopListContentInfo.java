/*
 * Carries the response to a query of an order's goods by order ID: MSG holds a list of
 * OrderTrackingShopListItem entries, stored and returned as the same list object.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/** 
 * @ClassName: OrderTrackingShopListContentInfo
 * @Description: 通过订单ID查询商品列表响应报文中CONTENT_INFO                                                                                              
 */

public class OrderTrackingShopListContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -2011587417653245715L;

	private List<OrderTrackingShopListItem> MSG;

	public List<OrderTrackingShopListItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<OrderTrackingShopListItem> mSG) {
		MSG = mSG;
	}

}

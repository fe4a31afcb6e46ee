/*
 * Wraps one OrderInfoItem in MSG for the order-detail response; that item also extends
 * BaseContentInfo, so it inherits the same members.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**
 * 获得订单详情响应报文中CONTENT_INFO实体 
 * @ClassName: OrderInfoContentInfo 
 */
public class OrderInfoContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 4715750463003607218L;

	private OrderInfoItem MSG;

	public OrderInfoItem getMSG() {
		return MSG;
	}

	public void setMSG(OrderInfoItem mSG) {
		MSG = mSG;
	}

}

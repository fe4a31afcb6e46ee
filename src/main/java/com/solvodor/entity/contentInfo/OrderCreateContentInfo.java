/*
 * Wraps a single OrderCreate in the MSG property, added to whatever BaseContentInfo carries for
 * the order-creation response.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/** 
 * @ClassName: OrderCreateContentInfo
 * @Description: 新建订单响应报文中CONTENT_INFO实体
 */
public class OrderCreateContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -2097184929183623047L;

	private OrderCreate MSG;

	public OrderCreate getMSG() {
		return MSG;
	}

	public void setMSG(OrderCreate mSG) {
		MSG = mSG;
	}
}

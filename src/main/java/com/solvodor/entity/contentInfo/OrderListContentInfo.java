/*
 * Wraps the order-list response: MSG holds OrderItem entries, each with its own book list, and
 * stays null until setMSG is called.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/**
 * 获得订单列表响应报文中CONTENT_INFO实体
 * 
 * @ClassName: OrderListContentInfo
 */
public class OrderListContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 11680891313607125L;

	private List<OrderItem> MSG;

	public List<OrderItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<OrderItem> mSG) {
		MSG = mSG;
	}
}

/*
 * Describes one outbound shipment batch of an order. Time, batch id, waybill number and NIODC are
 * strings, while flag and shopList hold state kept alongside them. All members are plain getters
 * and setters with no checks, so flag accepts any int and shopList may be replaced at any time.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单跟踪中的一个出库批次；flag 与 shopList 由界面填写（flag 0 加载中，1 已取到清单，2 失败）
 */
public class OrderTrackingItem implements Serializable {

	private static final long serialVersionUID = -7784265853106150709L;

	private String TIME; // 时间
	private String OUTBOUNDID; // 出库批次
	private String DELIVERYID; // 运单号
	private String NIODC;
	/**
	 * A primitive int, so a new item starts at 0, the first state in the class comment, until
	 * setFlag is called.
	 */
	private int flag;
	/**
	 * Stays null until setShopList is called, so readers must check for null before iterating it.
	 */
	private List<OrderTrackingShopListItem> shopList;

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getOUTBOUNDID() {
		return OUTBOUNDID;
	}

	public void setOUTBOUNDID(String oUTBOUNDID) {
		OUTBOUNDID = oUTBOUNDID;
	}

	public String getDELIVERYID() {
		return DELIVERYID;
	}

	public void setDELIVERYID(String dELIVERYID) {
		DELIVERYID = dELIVERYID;
	}

	public String getNIODC() {
		return NIODC;
	}

	public void setNIODC(String nIODC) {
		NIODC = nIODC;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public List<OrderTrackingShopListItem> getShopList() {
		return shopList;
	}

	public void setShopList(List<OrderTrackingShopListItem> shopList) {
		this.shopList = shopList;
	}
}

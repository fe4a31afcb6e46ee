/*
 * Order creation request: buyer name, delivery, payment and invoice choices, price totals, a
 * coupon ID, the receiving details and the ordered magazines with unit prices. Every amount is a
 * string stored as given, and nothing here checks that the book price plus freight equals the
 * total, so the caller must compute all three consistently. The constructor fixes only the
 * routing.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

import java.util.List;

/**
 * 生成订单请求
 */
public class OrderCreateConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 4003377155545844410L;

	private String USER_NAME;
	private String DELIVERY_WAY; // 配送时间
	private String DISTRIBUTION; // 配送方式
	private String PAYMENT; // 支付方式
	private String REMARK; // 备注
	/**
	 * Stored as text; any arithmetic between the price fields happens outside this class.
	 */
	private String TOTAL_PRICE; // 订单总价
	private String BOOK_PRICE; // 图书总价
	private String FREIGHT; // 运费
	private String PREFERENTIAL; // 优惠券ID
	private String ACTIVITY_ISCOUNT; // 满减活动选择1，否则0
	private String ISINVOICE; // 是否开发票
	private String INVOICE_TITLE; // 发票抬头
	/**
	 * Receiving details travel as one nested object rather than as flat fields of the order.
	 */
	private ReceivingItem RECEIVING; // 收货信息
	/**
	 * Each entry carries ID, quantity, start period and unit price through OrderCreateBookItem.
	 */
	private List<OrderCreateBookItem> BOOK;

	/**
	 * Every instance targets order/order_create.
	 */
	public OrderCreateConditionInfo() {
		super();
		this.setModules("order");
		this.setReq("order_create");
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getDELIVERY_WAY() {
		return DELIVERY_WAY;
	}

	public void setDELIVERY_WAY(String dELIVERY_WAY) {
		DELIVERY_WAY = dELIVERY_WAY;
	}

	public String getDISTRIBUTION() {
		return DISTRIBUTION;
	}

	public void setDISTRIBUTION(String dISTRIBUTION) {
		DISTRIBUTION = dISTRIBUTION;
	}

	public String getPAYMENT() {
		return PAYMENT;
	}

	public void setPAYMENT(String pAYMENT) {
		PAYMENT = pAYMENT;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

	public String getTOTAL_PRICE() {
		return TOTAL_PRICE;
	}

	public void setTOTAL_PRICE(String tOTAL_PRICE) {
		TOTAL_PRICE = tOTAL_PRICE;
	}

	public String getBOOK_PRICE() {
		return BOOK_PRICE;
	}

	public void setBOOK_PRICE(String bOOK_PRICE) {
		BOOK_PRICE = bOOK_PRICE;
	}

	public String getFREIGHT() {
		return FREIGHT;
	}

	public void setFREIGHT(String fREIGHT) {
		FREIGHT = fREIGHT;
	}

	public String getPREFERENTIAL() {
		return PREFERENTIAL;
	}

	public void setPREFERENTIAL(String pREFERENTIAL) {
		PREFERENTIAL = pREFERENTIAL;
	}

	public String getACTIVITY_ISCOUNT() {
		return ACTIVITY_ISCOUNT;
	}

	public void setACTIVITY_ISCOUNT(String aCTIVITY_ISCOUNT) {
		ACTIVITY_ISCOUNT = aCTIVITY_ISCOUNT;
	}

	public String getISINVOICE() {
		return ISINVOICE;
	}

	public void setISINVOICE(String iSINVOICE) {
		ISINVOICE = iSINVOICE;
	}

	public String getINVOICE_TITLE() {
		return INVOICE_TITLE;
	}

	public void setINVOICE_TITLE(String iNVOICE_TITLE) {
		INVOICE_TITLE = iNVOICE_TITLE;
	}

	public ReceivingItem getRECEIVING() {
		return RECEIVING;
	}

	public void setRECEIVING(ReceivingItem rECEIVING) {
		RECEIVING = rECEIVING;
	}

	/**
	 * Returns the stored list itself, so later changes to it show in the request.
	 */
	public List<OrderCreateBookItem> getBOOK() {
		return BOOK;
	}

	public void setBOOK(List<OrderCreateBookItem> bOOK) {
		BOOK = bOOK;
	}
}

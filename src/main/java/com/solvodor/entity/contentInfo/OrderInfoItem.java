/*
 * Collects the full detail of one order: ID, date and state, the money breakdown, contact and
 * delivery data, invoice, payment and distribution choices, a remark, and the ordered books in
 * BOOK_L. It extends BaseContentInfo and is also carried inside the MSG field of
 * OrderInfoContentInfo, so it inherits BaseContentInfo's members as well. Every scalar value is a
 * String stored verbatim; nothing here computes or checks totals, so any relation between
 * PAY_AMOUNT, BOOK_AMOUNT, FREIGHT, VOUCHERS and USE_BALANCE must be kept by whoever fills the
 * object.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/**
 * 获得订单详情实体
 * 
 * @ClassName: OrderInfoItem
 */
public class OrderInfoItem extends BaseContentInfo {
	private static final long serialVersionUID = -8095825277404944200L;

	private String ORDERID; // 订单编号
	private String TIME; // 日期
	private String STATE; // 状态
	/**
	 * The paid amount is set on its own and never derived from the other money fields, so it can
	 * disagree with them if they are filled inconsistently.
	 */
	private String PAY_AMOUNT; // 付款金额
	private String BOOK_AMOUNT; // 图书金额
	private String USE_BALANCE; // 余额

	private String FREIGHT; // 运费
	private String VOUCHERS; // 代金券
	private String PACKINF; // 包装信息

	/**
	 * A separate field from FREIGHT; the two are set independently and never compared here.
	 */
	private String INVOICE_FREIGHT; // 发票运费
	/**
	 * These contact fields mirror those of OrderAddressItem, but here the whole address is the one
	 * ADDRESS string, with no separate province, city or area.
	 */
	private String CONSIGNEE; // 收货人
	private String ORDERER; // 订货人
	private String MOBILE_PHONE; // 移动电话
	private String FIXED_TELEPHONE; // 固定电话
	private String EMAIL; // 邮箱
	private String ADDRESS; // 地址
	private String POSTCODE; // 邮编
	private String DELIVERY_WAY; // 送货方式

	// 发票状态
	private String INVOICE_STATE;

	private String PAYMENT; // 支付方式

	private String DISTRIBUTION; // 配送方式

	private String REMARK; // 备注

	/**
	 * Null until setBOOK_L is called; the getter returns this same list object, so changes made
	 * through it are seen by this order.
	 */
	private List<OrderInfoBookItem> BOOK_L; // 图书列表

	public String getORDERID() {
		return ORDERID;
	}

	public void setORDERID(String oRDERID) {
		ORDERID = oRDERID;
	}

	public String getTIME() {
		return TIME;
	}

	public void setTIME(String tIME) {
		TIME = tIME;
	}

	public String getSTATE() {
		return STATE;
	}

	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}

	public String getPAY_AMOUNT() {
		return PAY_AMOUNT;
	}

	public void setPAY_AMOUNT(String pAY_AMOUNT) {
		PAY_AMOUNT = pAY_AMOUNT;
	}

	public String getBOOK_AMOUNT() {
		return BOOK_AMOUNT;
	}

	public void setBOOK_AMOUNT(String bOOK_AMOUNT) {
		BOOK_AMOUNT = bOOK_AMOUNT;
	}

	public String getUSE_BALANCE() {
		return USE_BALANCE;
	}

	public void setUSE_BALANCE(String uSE_BALANCE) {
		USE_BALANCE = uSE_BALANCE;
	}

	public String getFREIGHT() {
		return FREIGHT;
	}

	public void setFREIGHT(String fREIGHT) {
		FREIGHT = fREIGHT;
	}

	public String getVOUCHERS() {
		return VOUCHERS;
	}

	public void setVOUCHERS(String vOUCHERS) {
		VOUCHERS = vOUCHERS;
	}

	public String getPACKINF() {
		return PACKINF;
	}

	public void setPACKINF(String pACKINF) {
		PACKINF = pACKINF;
	}

	public String getINVOICE_FREIGHT() {
		return INVOICE_FREIGHT;
	}

	public void setINVOICE_FREIGHT(String iNVOICE_FREIGHT) {
		INVOICE_FREIGHT = iNVOICE_FREIGHT;
	}

	public String getCONSIGNEE() {
		return CONSIGNEE;
	}

	public void setCONSIGNEE(String cONSIGNEE) {
		CONSIGNEE = cONSIGNEE;
	}

	public String getORDERER() {
		return ORDERER;
	}

	public void setORDERER(String oRDERER) {
		ORDERER = oRDERER;
	}

	public String getMOBILE_PHONE() {
		return MOBILE_PHONE;
	}

	public void setMOBILE_PHONE(String mOBILE_PHONE) {
		MOBILE_PHONE = mOBILE_PHONE;
	}

	public String getFIXED_TELEPHONE() {
		return FIXED_TELEPHONE;
	}

	public void setFIXED_TELEPHONE(String fIXED_TELEPHONE) {
		FIXED_TELEPHONE = fIXED_TELEPHONE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getPOSTCODE() {
		return POSTCODE;
	}

	public void setPOSTCODE(String pOSTCODE) {
		POSTCODE = pOSTCODE;
	}

	public String getDELIVERY_WAY() {
		return DELIVERY_WAY;
	}

	public void setDELIVERY_WAY(String dELIVERY_WAY) {
		DELIVERY_WAY = dELIVERY_WAY;
	}

	public String getINVOICE_STATE() {
		return INVOICE_STATE;
	}

	public void setINVOICE_STATE(String iNVOICE_STATE) {
		INVOICE_STATE = iNVOICE_STATE;
	}

	public String getPAYMENT() {
		return PAYMENT;
	}

	public void setPAYMENT(String pAYMENT) {
		PAYMENT = pAYMENT;
	}

	public String getDISTRIBUTION() {
		return DISTRIBUTION;
	}

	public void setDISTRIBUTION(String dISTRIBUTION) {
		DISTRIBUTION = dISTRIBUTION;
	}

	public List<OrderInfoBookItem> getBOOK_L() {
		return BOOK_L;
	}

	/**
	 * Stores the caller's list by reference, not a copy, so later changes the caller makes to that
	 * list show up here.
	 */
	public void setBOOK_L(List<OrderInfoBookItem> bOOK_L) {
		BOOK_L = bOOK_L;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String rEMARK) {
		REMARK = rEMARK;
	}

}

/*
 * Request asking the server to sign a payment order, carrying the trade number, title,
 * description, display link and total amount as strings.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 支付宝订单签名请求
 */
public class AlipayConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -3196725921109904760L;

	private String OUT_TRADE_NO; // 商户订单号
	private String SUBJECT; // 商品名称
	private String BODY; // 商品详情
	private String SHOW_URL; // 商品展示地址
	/**
	 * Kept as text exactly as the caller sets it; no number conversion or rounding happens here.
	 */
	private String TOTAL_FEE; // 总金额

	/**
	 * Every instance targets alipay/sign.
	 */
	public AlipayConditionInfo() {
		// Only the five order fields vary between calls.
		super();
		this.setModules("alipay");
		this.setReq("sign");
	}

	public String getOUT_TRADE_NO() {
		return OUT_TRADE_NO;
	}

	public void setOUT_TRADE_NO(String oUT_TRADE_NO) {
		OUT_TRADE_NO = oUT_TRADE_NO;
	}

	public String getSUBJECT() {
		return SUBJECT;
	}

	public void setSUBJECT(String sUBJECT) {
		SUBJECT = sUBJECT;
	}

	public String getBODY() {
		return BODY;
	}

	public void setBODY(String bODY) {
		BODY = bODY;
	}

	public String getSHOW_URL() {
		return SHOW_URL;
	}

	public void setSHOW_URL(String sHOW_URL) {
		SHOW_URL = sHOW_URL;
	}

	public String getTOTAL_FEE() {
		return TOTAL_FEE;
	}

	public void setTOTAL_FEE(String tOTAL_FEE) {
		TOTAL_FEE = tOTAL_FEE;
	}
}

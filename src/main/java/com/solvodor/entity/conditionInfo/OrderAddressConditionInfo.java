package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 常用收货地址请求：TYPE 为 "order" 时读取
 */
public class OrderAddressConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 631200871636111610L;

	/**
	 * TYPE starts null and the constructor leaves it unset, so the caller chooses it, e.g. "order"
	 * to read.
	 */
	private String TYPE;
	private String USER_NAME;

	/**
	 * Every instance targets member/address; TYPE says what is done with the address.
	 */
	public OrderAddressConditionInfo() {
		super();
		this.setModules("member");
		this.setReq("address");
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
}

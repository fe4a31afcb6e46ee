package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 省市区请求：TYPE 为 "province"（ID 为空）、"city"（ID 为省编号）或 "area"（ID 为市编号）
 */
public class AddressConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -6921692654056874783L;

	private String ID; // 上级编号
	private String TYPE; // 地区类型

	/**
	 * Every instance targets address/region.
	 */
	public AddressConditionInfo() {
		// Module and request name stay fixed. Only TYPE and ID change between the province, city
		// and area lookups.
		super();
		this.setModules("address");
		this.setReq("region");
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}
}

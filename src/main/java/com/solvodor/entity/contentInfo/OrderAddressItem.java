/*
 * Holds one delivery address as a serializable bean of String properties, each read and written
 * only through its paired getter and setter. Values are stored exactly as given: there is no
 * check, trimming or default, so null and empty strings pass through unchanged. JavaBeans
 * introspection takes property names from the accessor names, so renaming a field or accessor
 * renames the property.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/** 
 * @ClassName: OrderAddressItem
 * @Description: 地址信息
 */
public class OrderAddressItem implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 6351300356175670397L;

	private String ORDERER; // 订货人姓名
	private String CONSIGNEE; // 收货人姓名
	private String SEX; // 收货人性别
	/**
	 * Together with CITY and AREA this forms the region part of the address, while ADDRESS keeps
	 * only the street part.
	 */
	private String PROVINCE; // 收货地省市区县
	private String CITY;
	private String AREA;
	private String POSTCODE; // 邮政编码
	private String ADDRESS; // 街道地址
	private String ADD_TYPE; // 地址类型
	private String FIXED_TELEPHONE; // 固定电话
	private String MOBILE_PHONE; // 移动电话
	private String EMAIL; // 邮箱

	public String getORDERER() {
		return ORDERER;
	}

	public void setORDERER(String oRDERER) {
		ORDERER = oRDERER;
	}

	public String getCONSIGNEE() {
		return CONSIGNEE;
	}

	public void setCONSIGNEE(String cONSIGNEE) {
		CONSIGNEE = cONSIGNEE;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getPROVINCE() {
		return PROVINCE;
	}

	public void setPROVINCE(String pROVINCE) {
		PROVINCE = pROVINCE;
	}

	public String getCITY() {
		return CITY;
	}

	public void setCITY(String cITY) {
		CITY = cITY;
	}

	public String getAREA() {
		return AREA;
	}

	public void setAREA(String aREA) {
		AREA = aREA;
	}

	public String getPOSTCODE() {
		return POSTCODE;
	}

	public void setPOSTCODE(String pOSTCODE) {
		POSTCODE = pOSTCODE;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String aDDRESS) {
		ADDRESS = aDDRESS;
	}

	public String getADD_TYPE() {
		return ADD_TYPE;
	}

	public void setADD_TYPE(String aDD_TYPE) {
		ADD_TYPE = aDD_TYPE;
	}

	public String getFIXED_TELEPHONE() {
		return FIXED_TELEPHONE;
	}

	public void setFIXED_TELEPHONE(String fIXED_TELEPHONE) {
		FIXED_TELEPHONE = fIXED_TELEPHONE;
	}

	public String getMOBILE_PHONE() {
		return MOBILE_PHONE;
	}

	public void setMOBILE_PHONE(String mOBILE_PHONE) {
		MOBILE_PHONE = mOBILE_PHONE;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
}

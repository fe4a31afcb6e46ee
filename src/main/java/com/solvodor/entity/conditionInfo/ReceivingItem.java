/*
 * A plain serializable record of one delivery address: who orders and who receives, the region
 * names with their matching IDs, the street address and contact details. It has no behaviour
 * beyond getters and setters, and nothing checks that the names and the IDs agree.
 */
package com.solvodor.entity.conditionInfo;

import java.io.Serializable;

public class ReceivingItem implements Serializable {

	private static final long serialVersionUID = 5344908985309245731L;

	private String ORDERER; // 订货人
	private String CONSIGNEE; // 收货人
	private String SEX; // 性别

	private String PROVINCE; //eg: 北京市
	private String CITY; //eg: 市辖区
	private String AREA; //eg: 西城区
	
	/**
	 * The example IDs nest by prefix: city 1101 begins with province 11, and area 110102 begins
	 * with city 1101.
	 */
	private String PROVINCEID; //eg: 11
	private String CITYID; //eg: 1101
	private String AREAID; //eg: 110102
	
	private String POSTCODE; // 邮编
	/**
	 * The example address is the province, city and area names run together, followed by the
	 * street part.
	 */
	private String ADDRESS; //eg: 北京市市辖区西城区123
	private String ADD_TYPE; // 收货地址类型
	private String FIXED_TELEPHONE; // 固定电话
	private String MOBILE_PHONE; // 手机号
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

	/**
	 * The accessors for the three ID fields add an underscore that the field names lack. Anything
	 * working through getters and setters therefore sees PROVINCE_ID, CITY_ID and AREA_ID, while
	 * the freight condition names the same IDs PROVINCEID, CITYID and AREAID.
	 */
	public String getPROVINCE_ID() {
		return PROVINCEID;
	}

	public void setPROVINCE_ID(String pROVINCE_ID) {
		PROVINCEID = pROVINCE_ID;
	}

	public String getCITY_ID() {
		return CITYID;
	}

	public void setCITY_ID(String cITY_ID) {
		CITYID = cITY_ID;
	}

	public String getAREA_ID() {
		return AREAID;
	}

	public void setAREA_ID(String aREA_ID) {
		AREAID = aREA_ID;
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

/*
 * Address save request that inherits the member/address routing and the TYPE and USER_NAME fields,
 * then adds the recipient's names, sex, region codes, postcode, street, address type and contact
 * details. Nothing here sets TYPE, so callers assign the inherited field themselves before
 * sending.
 */
package com.solvodor.entity.conditionInfo;

/**
 * 常用收货地址保存请求（TYPE 为 "modify"）
 */
public class CommonUseAddressModifyConditionInfo extends OrderAddressConditionInfo {

	private static final long serialVersionUID = 6488255561890694923L;

	private String ORDERER; // 订货人
	private String CONSIGNEE; // 收货人
	private String SEX; // 性别
	/**
	 * Province, city and area codes, each a separate string; nothing here checks that they belong
	 * together.
	 */
	private String PROVINCEID;
	private String CITYID;
	private String AREAID;
	private String POSTCODE; // 邮编
	private String ADDRESS; // 街道地址
	private String ADD_TYPE; // 收货地址类型
	/**
	 * Phone and email values are not validated here; StringUtil.isMobileNO and isEMail can check
	 * them beforehand.
	 */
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

	public String getPROVINCEID() {
		return PROVINCEID;
	}

	public void setPROVINCEID(String pROVINCEID) {
		PROVINCEID = pROVINCEID;
	}

	public String getCITYID() {
		return CITYID;
	}

	public void setCITYID(String cITYID) {
		CITYID = cITYID;
	}

	public String getAREAID() {
		return AREAID;
	}

	public void setAREAID(String aREAID) {
		AREAID = aREAID;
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

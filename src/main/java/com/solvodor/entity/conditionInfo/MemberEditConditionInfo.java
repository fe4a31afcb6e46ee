/*
 * Profile update request: the user name picks the member, and the other five fields carry the new
 * real name, birthday, email, sex and mobile number as strings.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class MemberEditConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -2391255910322615627L;

	/**
	 * Picks the member to update; the remaining fields are the new values.
	 */
	private String USER_NAME;
	private String REAL_NAME; // 真实姓名
	/**
	 * Free text; the class imposes no date format.
	 */
	private String BIRTHDAY; // 生日
	/**
	 * No validation here; StringUtil.isEMail and isMobileNO can check these values before the
	 * request is built.
	 */
	private String EMAIL; // 邮箱
	private String SEX; // 性别
	private String MOBILE_PHONE; // 手机号

	/**
	 * Every instance targets member/member_edit.
	 */
	public MemberEditConditionInfo() {
		super();
		this.setModules("member");
		this.setReq("member_edit");
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}

	public String getREAL_NAME() {
		return REAL_NAME;
	}

	public void setREAL_NAME(String rEAL_NAME) {
		REAL_NAME = rEAL_NAME;
	}

	public String getBIRTHDAY() {
		return BIRTHDAY;
	}

	public void setBIRTHDAY(String bIRTHDAY) {
		BIRTHDAY = bIRTHDAY;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		SEX = sEX;
	}

	public String getMOBILE_PHONE() {
		return MOBILE_PHONE;
	}

	public void setMOBILE_PHONE(String mOBILE_PHONE) {
		MOBILE_PHONE = mOBILE_PHONE;
	}
}

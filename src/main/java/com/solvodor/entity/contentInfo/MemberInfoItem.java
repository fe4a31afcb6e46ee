/*
 * Carries a member's profile: real name, birthday, email, sex and mobile number. All are plain
 * strings with a getter and setter each and no validation. The account tests read these values
 * back after a profile save.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberInfoItem implements Serializable {

	private static final long serialVersionUID = 2188789885928574666L;

	private String REAL_NAME; // 真实姓名
	/**
	 * Kept as text, and the account tests expect the yyyy-MM-dd form, for example 1985-05-06 after
	 * picking May 6 in the date picker.
	 */
	private String BIRTHDAY; // 生日
	private String EMAIL; // 邮箱
	/**
	 * A code rather than a label: after 男 is chosen on the profile screen, the saved value reads
	 * "0".
	 */
	private String SEX; // 性别
	private String MOBILE_PHONE; // 手机号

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

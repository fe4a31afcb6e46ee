/*
 * Password change request for a member: login name plus old and new passwords, with routing fixed
 * by the constructor.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * Holds values only; any comparison of the old and new passwords happens outside this class.
 */
public class ChangePwdConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 3017375220482498139L;

	/**
	 * The account whose password is to change.
	 */
	private String LOGIN_USER;
	private String LOGIN_PWD_O; // 旧密码
	private String LOGIN_PWD_N; // 新密码

	/**
	 * Every instance targets member/change_pwd.
	 */
	public ChangePwdConditionInfo() {
		super();
		this.setModules("member");
		this.setReq("change_pwd");
	}

	public String getLOGIN_USER() {
		return LOGIN_USER;
	}

	public void setLOGIN_USER(String lOGIN_USER) {
		LOGIN_USER = lOGIN_USER;
	}

	public String getLOGIN_PWD_O() {
		return LOGIN_PWD_O;
	}

	public void setLOGIN_PWD_O(String lOGIN_PWD_O) {
		LOGIN_PWD_O = lOGIN_PWD_O;
	}

	public String getLOGIN_PWD_N() {
		return LOGIN_PWD_N;
	}

	public void setLOGIN_PWD_N(String lOGIN_PWD_N) {
		LOGIN_PWD_N = lOGIN_PWD_N;
	}
}

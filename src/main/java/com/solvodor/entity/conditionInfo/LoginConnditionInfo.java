package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * Login request. The accessors are named getLoginUser and getLoginPwd, while the fields stay
 * LOGIN_USER and LOGIN_PWD.
 */
public class LoginConnditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 9077926645179537627L;

	private String LOGIN_USER;
	private String LOGIN_PWD;

	/**
	 * Every instance targets member/login; the fields are LOGIN_USER and LOGIN_PWD as in the registration request.
	 */
	public LoginConnditionInfo() {
		super();
		this.setModules("member");
		this.setReq("login");
	}

	public String getLoginUser() {
		return LOGIN_USER;
	}

	public void setLoginUser(String loginUser) {
		LOGIN_USER = loginUser;
	}

	public String getLoginPwd() {
		return LOGIN_PWD;
	}

	public void setLoginPwd(String loginPwd) {
		LOGIN_PWD = loginPwd;
	}
}

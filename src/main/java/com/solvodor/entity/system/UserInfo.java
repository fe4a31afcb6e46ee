/*
 * Holds only the current user's login name; tests put one on the application to act as logged in.
 */
package com.solvodor.entity.system;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserInfo implements Serializable {

	private static final long serialVersionUID = -6307956687872664034L;

	private String loginUser;

	public String getLoginUser() {
		return loginUser;
	}

	public void setLoginUser(String loginUser) {
		this.loginUser = loginUser;
	}
}

/*
 * Carries a login name, password and email for a request tagged with module "member" and request
 * "registered". The constructor sets both tags through the base class. The three fields are plain
 * strings with no checks, and each is null until its setter runs.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class RegisterConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -3106241483173580578L;
	
	private String LOGIN_USER;
	private String LOGIN_PWD;
	private String EMAIL;

	public RegisterConditionInfo() {
		super();
		this.setModules("member");
		this.setReq("registered");
	}

	public String getLOGIN_USER() {
		return LOGIN_USER;
	}

	public void setLOGIN_USER(String lOGIN_USER) {
		LOGIN_USER = lOGIN_USER;
	}

	public String getLOGIN_PWD() {
		return LOGIN_PWD;
	}

	public void setLOGIN_PWD(String lOGIN_PWD) {
		LOGIN_PWD = lOGIN_PWD;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}

	
}

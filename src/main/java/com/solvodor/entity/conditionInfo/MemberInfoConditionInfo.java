/*
 * Request for a member's profile, keyed by user name, with routing fixed by the constructor.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class MemberInfoConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 3889521338961411446L;

	/**
	 * The only value a caller sets.
	 */
	private String USER_NAME;

	/**
	 * Every instance targets member/member_info.
	 */
	public MemberInfoConditionInfo() {
		super();
		this.setModules("member");
		this.setReq("member_info");
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
}

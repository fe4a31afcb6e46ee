/*
 * Request with no fields beyond routing, so creating an instance is all a caller needs to do.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 首页广告请求
 */
public class HomeAdConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 4590918294016240934L;

	/**
	 * Every instance targets advertisement/home_ad.
	 */
	public HomeAdConditionInfo() {
		super();
		this.setModules("advertisement");
		this.setReq("home_ad");
	}
}

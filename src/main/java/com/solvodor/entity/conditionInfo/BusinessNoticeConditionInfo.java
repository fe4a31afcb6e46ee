/*
 * Request with no fields of its own; the module and request names set in the constructor are all
 * it carries.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 首页公告请求
 */
public class BusinessNoticeConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 1876632572181650306L;

	/**
	 * Every instance targets notice/business_notice.
	 */
	public BusinessNoticeConditionInfo() {
		super();
		this.setModules("notice");
		this.setReq("business_notice");
	}
}

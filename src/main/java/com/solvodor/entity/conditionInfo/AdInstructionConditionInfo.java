/*
 * Request carrying a single article ID; routing is fixed at construction, so callers set only the
 * ID.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 广告说明页请求
 */
public class AdInstructionConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 1739443552384596695L;

	private String ID; // 文章编号

	/**
	 * Every instance targets advertisement/instruction.
	 */
	public AdInstructionConditionInfo() {
		super();
		this.setModules("advertisement");
		this.setReq("instruction");
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}

/*
 * Request for the reviews of one magazine; the constructor fixes the routing, so the ID is the
 * only value a caller sets.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * 杂志评价请求
 */
public class EvaluationConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 3052300788000325047L;

	private String ID; // 杂志编号

	/**
	 * Every instance targets magazine/evaluation.
	 */
	public EvaluationConditionInfo() {
		super();
		this.setModules("magazine");
		this.setReq("evaluation");
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}

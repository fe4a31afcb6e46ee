/*
 * Request for one magazine's details by ID, with routing fixed in the constructor.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

/**
 * Same shape as EvaluationConditionInfo; only the request name differs.
 */
public class MagazineDetailConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -1730142987879398416L;

	private String ID; // 杂志编号

	/**
	 * Every instance targets magazine/detail.
	 */
	public MagazineDetailConditionInfo() {
		super();
		this.setModules("magazine");
		this.setReq("detail");
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}

/*
 * Request listing magazines by ID; callers build IDItem objects and set the list, while the
 * constructor fixes the routing.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

import java.util.List;

/**
 * 广告杂志列表请求：ID_L 中各杂志
 */
public class AdMagazineListConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -8302193421795284035L;

	private List<IDItem> ID_L; // 杂志编号

	/**
	 * Every instance targets advertisement/magazine_list.
	 */
	public AdMagazineListConditionInfo() {
		super();
		this.setModules("advertisement");
		this.setReq("magazine_list");
	}

	/**
	 * Returns the stored list itself, so changes made through it alter the request.
	 */
	public List<IDItem> getID_L() {
		return ID_L;
	}

	public void setID_L(List<IDItem> iD_L) {
		ID_L = iD_L;
	}
}

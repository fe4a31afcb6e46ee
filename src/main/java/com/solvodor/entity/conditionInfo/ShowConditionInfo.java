/*
 * Carries one ID for a request tagged with module "cover" and request "show". ID is null until
 * setID is called.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class ShowConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 986530359123887458L;
	
	private String ID;
	
	public ShowConditionInfo() {
		super();
		this.setModules("cover");
		this.setReq("show");
	}
	
	public String getID() {
		return ID;
	}
	
	public void setID(String iD) {
		ID = iD;
	}

}

/*
 * Carries one ID for a request tagged with module "cover" and request "show_inf". Apart from the
 * request tag, it matches the show condition.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

public class ShowInfConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -2309974658828766813L;
	
	private String ID;
	
	public ShowInfConditionInfo() {
		super();
		this.setModules("cover");
		this.setReq("show_inf");
	}
	
	public String getID() {
		return ID;
	}
	
	public void setID(String iD) {
		ID = iD;
	}
}

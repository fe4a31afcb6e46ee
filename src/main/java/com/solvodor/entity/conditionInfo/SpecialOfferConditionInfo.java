/*
 * Paging values for a request tagged with module "commodity" and request "special_offer". The
 * field initialisers give every new instance page "1" and Constant.PAGE_SIZE entries per page, and
 * callers move through pages with setPAGE.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.common.utils.Constant;
import com.solvodor.entity.common.BaseConditionInfo;

public class SpecialOfferConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 7034422354710172645L;
	
	private String PAGE = "1";

	private String PAGE_SIZE = Constant.PAGE_SIZE;
	
	public SpecialOfferConditionInfo() {
		super();
		this.setModules("commodity");
		this.setReq("special_offer");
	}

	public String getPAGE() {
		return PAGE;
	}

	public void setPAGE(String pAGE) {
		PAGE = pAGE;
	}

	public String getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(String pAGE_SIZE) {
		PAGE_SIZE = pAGE_SIZE;
	}
}

/*
 * Paging values for a request tagged with module "magazine" and request "ranking". The constructor
 * fills PAGE_SIZE from Constant.PAGE_SIZE, but PAGE has no default and stays null until setPAGE is
 * called.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.common.utils.Constant;
import com.solvodor.entity.common.BaseConditionInfo;

public class RankingConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 8475372680262090044L;
	
	private String PAGE;

	private String PAGE_SIZE;
	
	public RankingConditionInfo() {
		super();
		this.setModules("magazine");
		this.setReq("ranking");
		this.PAGE_SIZE = Constant.PAGE_SIZE;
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

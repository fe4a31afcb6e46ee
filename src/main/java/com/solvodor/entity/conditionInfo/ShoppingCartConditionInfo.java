/*
 * Carries a list of IDItem entries for a request tagged with module "shoppingcart" and request
 * "acquire". The setter stores the list reference as given, and ID_L is null until it is set.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

import java.util.List;

public class ShoppingCartConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = 8190252981984533165L;
	
	private List<IDItem> ID_L;

	public ShoppingCartConditionInfo() {
		super();
		this.setModules("shoppingcart");
		this.setReq("acquire");
	}

	public List<IDItem> getID_L() {
		return ID_L;
	}

	public void setID_L(List<IDItem> iD_L) {
		ID_L = iD_L;
	}

}

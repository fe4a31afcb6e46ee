/*
 * Wraps one CategoriesListItem in MSG, so a single response carries one level of categories along
 * with its children.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class CategoriesListContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 2051779354428128948L;
	
	private CategoriesListItem MSG;

	public CategoriesListItem getMSG() {
		return MSG;
	}

	public void setMSG(CategoriesListItem mSG) {
		MSG = mSG;
	}

	

}

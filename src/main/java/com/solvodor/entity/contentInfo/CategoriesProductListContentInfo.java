/*
 * Wraps one CategoriesProductListItem in MSG, which carries a page of product entries together
 * with its paging strings.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class CategoriesProductListContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 2051779354428128948L;
	
	private CategoriesProductListItem MSG;

	public CategoriesProductListItem getMSG() {
		return MSG;
	}

	public void setMSG(CategoriesProductListItem mSG) {
		MSG = mSG;
	}

}

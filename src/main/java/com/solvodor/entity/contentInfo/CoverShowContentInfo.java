/*
 * Wraps a list of CoverShowItem entries in MSG. The getter returns the stored list itself, so a
 * caller's edits to it show up here.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

public class CoverShowContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 2051779354428128948L;
	
	private List<CoverShowItem> MSG;

	public List<CoverShowItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<CoverShowItem> mSG) {
		MSG = mSG;
	}

	
}

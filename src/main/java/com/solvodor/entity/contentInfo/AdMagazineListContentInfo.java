/*
 * Wraps a list of AdMagazineItem entries in MSG. The getter hands back the stored list itself, so
 * a caller's edits to it change this object.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

public class AdMagazineListContentInfo extends BaseContentInfo{

	private static final long serialVersionUID = -2862856070206025905L;
	private List<AdMagazineItem> MSG;
	public List<AdMagazineItem> getMSG() {
		return MSG;
	}
	public void setMSG(List<AdMagazineItem> mSG) {
		MSG = mSG;
	}

	
}

/*
 * Wraps a list of AddressItem entries in MSG. The list reference is stored and returned as given,
 * and it stays null until it is set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

public class AddressContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 2456912413982057697L;
	
    private List<AddressItem> MSG;

	public List<AddressItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<AddressItem> mSG) {
		MSG = mSG;
	}

}

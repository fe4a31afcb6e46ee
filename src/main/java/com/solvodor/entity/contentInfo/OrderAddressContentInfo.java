/*
 * Wraps one ReceivingItem from the conditionInfo package in MSG. The getter returns the same
 * object that was set, so edits made to it show up here too.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;
import com.solvodor.entity.conditionInfo.ReceivingItem;

public class OrderAddressContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -6910321954915302888L;
    
    private ReceivingItem MSG;

	public ReceivingItem getMSG() {
		return MSG;
	}

	public void setMSG(ReceivingItem mSG) {
		MSG = mSG;
	}
    
}

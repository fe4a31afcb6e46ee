/*
 * Wraps one MemberInfoItem in MSG; the getter returns the same object that was set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class MemberInfoContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -4528398669715394635L;
	private MemberInfoItem MSG;

	public MemberInfoItem getMSG() {
		return MSG;
	}

	public void setMSG(MemberInfoItem mSG) {
		MSG = mSG;
	}

	

}

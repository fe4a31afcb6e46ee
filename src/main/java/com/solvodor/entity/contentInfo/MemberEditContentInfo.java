/*
 * Carries one MSG string through getMSG and setMSG, stored and returned unchanged and null until
 * set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class MemberEditContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 6389178520663233371L;
	private String MSG;

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		MSG = mSG;
	}

	

}

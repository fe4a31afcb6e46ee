/*
 * Holds one AdInstructionItem in the MSG field; the getter returns the same object that was set,
 * and MSG is null until setMSG runs.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class AdInstructionContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -7748557230565385514L;
	
	private AdInstructionItem MSG;

	public AdInstructionItem getMSG() {
		return MSG;
	}

	public void setMSG(AdInstructionItem mSG) {
		MSG = mSG;
	}

	
	
}

/*
 * Wraps one MagazineDetailItem in MSG. The getter returns the object that was set, and MSG is null
 * until setMSG runs.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class MagazineDetailContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 2851350033251849836L;
	
	private MagazineDetailItem MSG;

	public MagazineDetailItem getMSG() {
		return MSG;
	}

	public void setMSG(MagazineDetailItem mSG) {
		MSG = mSG;
	}

	

}

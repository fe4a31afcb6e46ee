/*
 * Wraps one HomeAd in MSG and returns the same object that was set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class HomeAdContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 1601955322429323575L;
	
	private HomeAd MSG;

	public HomeAd getMSG() {
		return MSG;
	}

	public void setMSG(HomeAd mSG) {
		MSG = mSG;
	}
	

}

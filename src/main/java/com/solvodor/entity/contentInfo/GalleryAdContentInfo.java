/*
 * Wraps one GalleryAd page in MSG, storing and returning the same object unchanged.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

public class GalleryAdContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = 1953914874650602380L;
	
	private GalleryAd MSG;

	public GalleryAd getMSG() {
		return MSG;
	}

	public void setMSG(GalleryAd mSG) {
		MSG = mSG;
	}
	

}

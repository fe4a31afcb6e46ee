/*
 * Wraps the detail of one display item: MSG holds a single ShowInfItem with its ID and content
 * list.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**
 * 展示项HeadItem信息实体
 *
 */
public class ShowInfContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -1610921237727348433L;

	private ShowInfItem MSG;

	public ShowInfItem getMSG() {
		return MSG;
	}

	public void setMSG(ShowInfItem mSG) {
		MSG = mSG;
	}
}

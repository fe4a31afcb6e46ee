/*
 * Wraps a list of NoticeItem entries in MSG. The getter returns the stored reference rather than a
 * copy, and it is null until setMSG runs.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

public class BusinessNoticeContentInfo extends BaseContentInfo {

	private static final long serialVersionUID = -5252884104304063245L;
	private List<NoticeItem> MSG;

	public List<NoticeItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<NoticeItem> mSG) {
		MSG = mSG;
	}


}

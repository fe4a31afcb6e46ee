/*
 * Wraps the home-page display response: MSG holds a list of ShowItem entries, kept by reference
 * and null until set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/**
 * 首页展示信息实体
 * 
 * @ClassName: ShowContentInfo
 */
public class ShowContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = 6566166524549907625L;

	private List<ShowItem> MSG;

	public List<ShowItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<ShowItem> mSG) {
		MSG = mSG;
	}
}

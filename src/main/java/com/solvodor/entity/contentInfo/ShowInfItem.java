/*
 * Pairs a display item's primary-key ID with its content entries, a list of ShowInfContentItem,
 * and is what ShowInfContentInfo carries in its MSG field.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 展示项详情信息
 * 
 * @ClassName: ShowInfItem
 */
public class ShowInfItem implements Serializable {
	private static final long serialVersionUID = -4494619136359063370L;

	private String ID; // 展示项主键ID
	private List<ShowInfContentItem> CONTENT; // 展示项详情

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public List<ShowInfContentItem> getCONTENT() {
		return CONTENT;
	}

	public void setCONTENT(List<ShowInfContentItem> cONTENT) {
		CONTENT = cONTENT;
	}
}

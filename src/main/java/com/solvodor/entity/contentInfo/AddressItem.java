/*
 * Serializable pair of a region code and its display name, both plain strings set through setters;
 * the class does no lookup or validation.
 */
package com.solvodor.entity.contentInfo;

import java.io.Serializable;

/**
 * 省、市或区：编号和名称
 */
public class AddressItem implements Serializable {

	private static final long serialVersionUID = -9022796373018519420L;

	private String ID;
	private String NAME;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}
}

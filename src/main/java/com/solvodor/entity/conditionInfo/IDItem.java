/*
 * Wraps one ID string so that ID lists, such as the ID_L fields of list requests, are lists of
 * objects.
 */
package com.solvodor.entity.conditionInfo;

import java.io.Serializable;

/**
 * 编号项：请求和广告里的一个ID
 */
public class IDItem implements Serializable {

	private static final long serialVersionUID = 6733131366023003391L;

	private String ID;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
}

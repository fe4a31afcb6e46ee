/*
 * Holds the inputs for a request tagged with module "order" and request "freight": a delivery way,
 * province, city and area IDs, a list of BookItem entries, and two fixed fields. The constructor
 * sets both tags through the base class setters. Callers then fill the fields with setters, and
 * isReady reports whether every required value is present.
 */
package com.solvodor.entity.conditionInfo;

import com.solvodor.entity.common.BaseConditionInfo;

import java.util.List;

public class OrderFreightConditionInfo extends BaseConditionInfo {

	private static final long serialVersionUID = -7238225044628112894L;
	
	private String DELIVERY_WAY;
	private String PROVINCEID;
	private String CITYID;
	private String AREAID;
	
	/**
	 * Both fields are final and have only getters, so they are "0" in every instance.
	 */
	private final String PREFERENTIAL="0";     // 优惠券ID      选择优惠券
	private final String ACTIVITY_ISCOUNT="0";    // : 满减活动选择1，否则0
	
	private List<BookItem> BOOK;
	
	public OrderFreightConditionInfo() {
		super();
		this.setModules("order");
		this.setReq("freight");
	}
	
	/**
	 * True only when all five settable fields are non-null; an empty string or an empty BOOK list
	 * still counts as ready.
	 */
	public boolean isReady() {
		if(this.DELIVERY_WAY!=null && this.PROVINCEID!=null &&
				this.CITYID!=null && this.AREAID!=null && this.BOOK!=null) {
			return true;
		}
		return false;
	}

	public String getPREFERENTIAL() {
		return PREFERENTIAL;
	}

	public String getACTIVITY_ISCOUNT() {
		return ACTIVITY_ISCOUNT;
	}

	public String getDELIVERY_WAY() {
		return DELIVERY_WAY;
	}

	public void setDELIVERY_WAY(String dELIVERY_WAY) {
		DELIVERY_WAY = dELIVERY_WAY;
	}

	public String getPROVINCEID() {
		return PROVINCEID;
	}

	public void setPROVINCEID(String pROVINCEID) {
		PROVINCEID = pROVINCEID;
	}

	public String getCITYID() {
		return CITYID;
	}

	public void setCITYID(String cITYID) {
		CITYID = cITYID;
	}

	public String getAREAID() {
		return AREAID;
	}

	public void setAREAID(String aREAID) {
		AREAID = aREAID;
	}

	public List<BookItem> getBOOK() {
		return BOOK;
	}

	public void setBOOK(List<BookItem> bOOK) {
		BOOK = bOOK;
	}
}

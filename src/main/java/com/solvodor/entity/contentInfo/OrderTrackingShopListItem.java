/*
 * Describes one book as it leaves the warehouse: the outbound document number, the book's ID and
 * name, the quantity shipped and the book count, all as Strings. It extends BaseContentInfo, so
 * each entry in the tracking list inherits those members too.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/** 
 * @ClassName: OrderTrackingShopListItem
 * @Description: 订单商品信息                                                                                                                         
 */

public class OrderTrackingShopListItem extends BaseContentInfo {
	private static final long serialVersionUID = -5554873339521985202L;

	private String OUTBOUNDID; // 出库单号
	private String BOOKNAME; // 图书名称
	/**
	 * Shipped quantity is kept apart from BOOK_COUNT; nothing here relates or compares the two.
	 */
	private String QUANTITY; // 出库数量
	private String BOOKID; // 图书ID
	private String BOOK_COUNT; // 图书数量

	public String getOUTBOUNDID() {
		return OUTBOUNDID;
	}

	public void setOUTBOUNDID(String oUTBOUNDID) {
		OUTBOUNDID = oUTBOUNDID;
	}

	public String getBOOKNAME() {
		return BOOKNAME;
	}

	public void setBOOKNAME(String bOOKNAME) {
		BOOKNAME = bOOKNAME;
	}

	public String getQUANTITY() {
		return QUANTITY;
	}

	public void setQUANTITY(String qUANTITY) {
		QUANTITY = qUANTITY;
	}

	public String getBOOKID() {
		return BOOKID;
	}

	public void setBOOKID(String bOOKID) {
		BOOKID = bOOKID;
	}

	public String getBOOK_COUNT() {
		return BOOK_COUNT;
	}

	public void setBOOK_COUNT(String bOOK_COUNT) {
		BOOK_COUNT = bOOK_COUNT;
	}

}

/*
 * Wraps one OrderFreightItem in MSG for the freight-calculation response; the value itself is read
 * as getMSG().getFREIGHT().
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/** 
 * @ClassName: OrderFreightContentInfo
 * @Description: 运费计算响应信息
 */
public class OrderFreightContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -7417951299635074083L;

	private OrderFreightItem MSG;

	public OrderFreightItem getMSG() {
		return MSG;
	}

	public void setMSG(OrderFreightItem mSG) {
		MSG = mSG;
	}

}

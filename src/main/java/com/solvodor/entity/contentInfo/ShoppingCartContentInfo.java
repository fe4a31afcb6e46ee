/*
 * Wraps the shopping-cart response: MSG holds the list of ShoppingCartDetailItem entries, stored
 * and returned by reference.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

import java.util.List;

/**
 * 购物车信息
 * @ClassName: ShoppingCartContentInfo
 */
public class ShoppingCartContentInfo extends BaseContentInfo {
	private static final long serialVersionUID = -8853822595497602314L;

	private List<ShoppingCartDetailItem> MSG;

	public List<ShoppingCartDetailItem> getMSG() {
		return MSG;
	}

	public void setMSG(List<ShoppingCartDetailItem> mSG) {
		MSG = mSG;
	}

}

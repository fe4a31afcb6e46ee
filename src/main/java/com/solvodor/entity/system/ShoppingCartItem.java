/*
 * Holds one cart line: magazine id, number of copies, a checked flag, the chosen start time, and a
 * ShoppingCartDetailItem carrying the name, picture, price and limits.
 */
package com.solvodor.entity.system;

import com.solvodor.entity.contentInfo.ShoppingCartDetailItem;

import java.io.Serializable;

public class ShoppingCartItem implements Serializable{
	private static final long serialVersionUID = -4972814357473492411L;
	
	private ShoppingCartDetailItem shoppingCartDetailItem;		// 该商品的各条信息
	/**
	 * New items start at one copy, matching what addMagazine sets.
	 */
	private int amount = 1;
	/**
	 * ShoppingCart treats 1 as checked; it tests 1 in its totals and 0 in ifCheckedAll.
	 */
	private int checked = 1;					// 该商品在结算界面是否被选中
	private String magazineId;
	/**
	 * addMagazine initialises this to the detail item's START_TIME.
	 */
	private String selectStartTime;
	
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getChecked() {
		return checked;
	}
	public void setChecked(int checked) {
		this.checked = checked;
	}
	public String getMagazineId() {
		return magazineId;
	}
	public void setMagazineId(String magazineId) {
		this.magazineId = magazineId;
	}
	/**
	 * @return the selectStartTime
	 */
	public String getSelectStartTime() {
		return selectStartTime;
	}
	/**
	 * @param selectStartTime the selectStartTime to set
	 */
	public void setSelectStartTime(String selectStartTime) {
		this.selectStartTime = selectStartTime;
	}
	public ShoppingCartDetailItem getShoppingCartDetailItem() {
		return shoppingCartDetailItem;
	}
	public void setShoppingCartDetailItem(
			ShoppingCartDetailItem shoppingCartDetailItem) {
		this.shoppingCartDetailItem = shoppingCartDetailItem;
	}
}

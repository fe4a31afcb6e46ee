/*
 * Holds the cart's item list, keeps the derived totals in step with it, and stores each change
 * through MagazineDbHelper. Each method that changes the cart writes to the database, closes the
 * helper, then calls setPriceAndCount. That call recomputes total quantity, checked quantity,
 * checked price and the all-checked flag from the list in one pass. The list must be set with
 * setShoppingCartItemList before any list method runs, since those methods use it without a null
 * check. Prices are summed only while synchronoused is true, so until then the computed price is
 * 0.
 */
package com.solvodor.entity.system;

import android.content.Context;

import com.solvodor.db.MagazineDbHelper;
import com.solvodor.entity.conditionInfo.IDItem;
import com.solvodor.entity.contentInfo.MagazineDetailItem;
import com.solvodor.entity.contentInfo.ShoppingCartDetailItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCart implements Serializable{
	private static final long serialVersionUID = 3173359850714585320L;

	private List<ShoppingCartItem> shoppingCartItemList;
	/**
	 * Stays -1 until setCount or setPriceAndCount assigns it; mOrderCount below starts the same
	 * way.
	 */
	private int mCount = -1;
	private int mOrderCount = -1;
	private boolean mCheckAll;
	/**
	 * Sum over checked items of parsed PRICE times amount, computed only while synchronoused is
	 * true.
	 */
	private double mAllPrice;
	/**
	 * Gates price summing in setPriceAndCount; when false, item PRICE strings are never parsed.
	 */
	private boolean synchronoused;

	public List<ShoppingCartItem> getShoppingCartItemList() {
		return shoppingCartItemList;
	}

	public void setShoppingCartItemList(
			List<ShoppingCartItem> shoppingCartItemList) {
		this.shoppingCartItemList = shoppingCartItemList;
	}
	
	public void setCount(int m_count){
		this.mCount = m_count;
	}

	public void setAllPrice(double m_price){
		this.mAllPrice = m_price;
	}
	
	public double getAllPrice(){
		return mAllPrice;
	}
	
	public int getCount(){
		return mCount;
	}
	
	public int getOrderCount(){
		return mOrderCount;
	}
	
	/**
	 * @param m_orderCount the m_orderCount to set
	 */
	public void setOrderCount(int m_orderCount) {
		this.mOrderCount = m_orderCount;
	}
	
	public boolean isSynchronoused() {
		return synchronoused;
	}

	public void setSynchronoused(boolean synchronoused) {
		this.synchronoused = synchronoused;
	}
	
	/**
	 * Returns the amount of the first item whose magazine id equals productId, or 0 when no item
	 * matches or the list is empty.
	 */
	public int getAmountById(String productId){
		int amount = 0;
		
		for(int i = 0; i < shoppingCartItemList.size(); i++){
			ShoppingCartItem shopItem = shoppingCartItemList.get(i);
			
			if(shopItem.getMagazineId().equals(productId)){
				amount = shopItem.getAmount();
				break;
			}
			
		}
		return amount;
	}

	public boolean isCheckAll() {
		return mCheckAll;
	}

	public void setCheckAll(boolean checkAll) {
		this.mCheckAll = checkAll;
	}
	
	/**
	 * Recomputes all four totals in one pass. count sums every amount, and orderCount and price
	 * sum only items whose flag is 1. checkAll stays true only if every flag is 1. Example: items
	 * (checked 1, amount 2, PRICE "3.5") and (checked 0, amount 1) give count 3, orderCount 2,
	 * price 7.0 when synchronoused, and checkAll false. An empty list gives zeros and checkAll
	 * true.
	 */
	public void setPriceAndCount(){
		double all_price = 0;
		int orderCount = 0;
		int count = 0;
		boolean checkAll = true;
		
		for(int i = 0; i < shoppingCartItemList.size(); i++){
			ShoppingCartItem item = shoppingCartItemList.get(i);
			if(item.getChecked() == 1){
				if(synchronoused == true){
					// A non-numeric PRICE throws NumberFormatException here; no field has been
					// assigned yet at that point, so the old totals remain.
					all_price += Double.parseDouble(item.getShoppingCartDetailItem().getPRICE()) * item.getAmount();
				}
				orderCount += item.getAmount();
			}else{
				if(checkAll == true)checkAll = false;
			}
			count += item.getAmount();
		}
		
		this.mOrderCount = orderCount;
		this.mAllPrice = all_price;
		this.mCount = count;
		this.mCheckAll = checkAll;
	}
	
	/**
	 * Wraps each item's magazine id in an IDItem, in list order, keeping duplicates.
	 */
	public List<IDItem> getIDs(){
		List<IDItem> idList = new ArrayList<IDItem>();
		
		for(int i = 0; i < shoppingCartItemList.size(); i ++){
			IDItem idItem = new IDItem();
			idItem.setID(shoppingCartItemList.get(i).getMagazineId());
			idList.add(idItem);
		}
		
		return idList;
	}
	
	/**
	 * An existing magazine gets its amount raised by one and is re-checked, both in memory and in
	 * the database. A new one becomes a checked item of amount 1, built from the magazine's
	 * details and added at the head of the list and to the database.
	 */
	public void addMagazine(MagazineDetailItem magazine, Context context){
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		for(int i = 0; i < shoppingCartItemList.size(); i++){
			ShoppingCartItem cartItem = shoppingCartItemList.get(i);
			if(magazine.getID().equals(cartItem.getMagazineId())){
				cartItem.setChecked(1);
				cartItem.setAmount(cartItem.getAmount() + 1);
				
				dbHelper.updateShoppingCartAmount(magazine.getID(), cartItem.getAmount()); //增加到数据库中去
				dbHelper.updateShoppingCartChecked(magazine.getID(), 1);
				dbHelper.close();
				setPriceAndCount();
				// Returning here skips the insert below, so this method never adds a second item
				// for an id already in the list.
				return;
			}
		}
		
		ShoppingCartItem shoppingCartItem = new ShoppingCartItem();
		shoppingCartItem.setChecked(1);
		shoppingCartItem.setAmount(1);
		shoppingCartItem.setMagazineId(magazine.getID());
		
		ShoppingCartDetailItem cartDetailItem = new ShoppingCartDetailItem();
		cartDetailItem.setID(magazine.getID());
		cartDetailItem.setNAME(magazine.getNAME());
		// Takes the small address of the first picture, so an empty PIC_LIST throws before
		// anything is added or stored.
		cartDetailItem.setPICTURE_ADR(magazine.getPIC_LIST().get(0).getPICADDR_S());
		// The discounted price is what setPriceAndCount later parses as PRICE.
		cartDetailItem.setPRICE(magazine.getDISCOUNT_PRICE());
		cartDetailItem.setSTART_TIME(magazine.getSTART_TIME());
		cartDetailItem.setPURCHASE_MAXIMUM(magazine.getPURCHASE_MAXIMUM() + "");
		shoppingCartItem.setShoppingCartDetailItem(cartDetailItem);
		shoppingCartItem.setSelectStartTime(cartDetailItem.getSTART_TIME());
		
		// Index 0 puts the newest item first in the list.
		shoppingCartItemList.add(0, shoppingCartItem);
		
		dbHelper.insertShoppingCart(shoppingCartItem); //增加到数据库中去

		dbHelper.close();
		
		setPriceAndCount();
	}
	
	/**
	 * Removes every checked item. Their ids go to the database in one delete call, and the list is
	 * rebuilt in place from the unchecked items.
	 */
	public void deteleMagazines(Context context){
		List<String> deleteList = new ArrayList<String>();
		List<ShoppingCartItem> temp = new ArrayList<ShoppingCartItem>();
		
		for(int i = 0; i < shoppingCartItemList.size(); i ++){
			ShoppingCartItem item = shoppingCartItemList.get(i);
			if(item.getChecked() == 1){
				deleteList.add(item.getMagazineId());
			}else{
				temp.add(item);
			}
		}
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		dbHelper.deleteShoppingCartItems(deleteList);

		dbHelper.close();
		
		// clear plus addAll keeps the same List instance, so anyone holding the list returned by
		// getShoppingCartItemList sees the removal.
		shoppingCartItemList.clear();
		shoppingCartItemList.addAll(temp);
		
		setPriceAndCount();
	}
	
	/**
	 * Writes only the database row; the caller must already have set the amount on the in-memory
	 * item, or the recomputed totals will not include it.
	 */
	public void updateAmount(Context context, String magazineId, int amount){
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		dbHelper.updateShoppingCartAmount(magazineId, amount);

		dbHelper.close();
		
		setPriceAndCount();
	}
	
	/**
	 * Same pattern as updateAmount: the flag is written to the database, and the in-memory item
	 * must be updated by the caller.
	 */
	public void updateChecked(Context context, String magazineId, int checked){
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		dbHelper.updateShoppingCartChecked(magazineId, checked);

		dbHelper.close();
		
		setPriceAndCount();
	}
	
	/**
	 * Sets one flag for every listed id in a single database call; in-memory items are left to the
	 * caller as in updateChecked.
	 */
	public void updateCheckedList(Context context, List<String> magazineIDList, int checked){
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		dbHelper.updateShoppingCartCheckedList(magazineIDList, checked);

		dbHelper.close();
		
		setPriceAndCount();
	}
	
	public void updateSelectStartTime(Context context, String magazineId, String selectStartTime){
		
		MagazineDbHelper dbHelper = new MagazineDbHelper(context);
		
		dbHelper.updateShoppingCartSelectStartTime(magazineId, selectStartTime);

		dbHelper.close();
		
		setPriceAndCount();
	}
	
	/**
	 * Returns a new list holding the same item objects whose flag is 1, so changes to them affect
	 * the cart.
	 */
	public List<ShoppingCartItem> getCheckedList(){
		List<ShoppingCartItem> shoppingCartItemCheckedList = new ArrayList<ShoppingCartItem>();
		
		for(int i = 0; i < shoppingCartItemList.size(); i ++){
			ShoppingCartItem item = shoppingCartItemList.get(i);
			if(item.getChecked() == 1){
				shoppingCartItemCheckedList.add(item);
			}
		}
		
		return shoppingCartItemCheckedList;
	}
	
	/**
	 * Unlike the checkAll of setPriceAndCount, which treats any flag other than 1 as unchecked,
	 * this returns false only for a flag of exactly 0. It returns true for an empty list.
	 */
	public boolean ifCheckedAll(){
		boolean ifAllChecked = true;
		
		for(int i = 0; i < shoppingCartItemList.size(); i ++){
			ShoppingCartItem item = shoppingCartItemList.get(i);
			if(item.getChecked() == 0){
				ifAllChecked = false;
				break;
			}
		}
		
		return ifAllChecked;
	}
}

/*
 * SQLite storage for a shopping cart kept in one table, with one row per cart entry holding
 * amount, checked flag, magazine id and selected start time. Each public method opens the
 * database, runs a single query, insert, update or delete, and closes it again, so calls are
 * independent. Updates and deletes pick rows by magazineId; the schema has no unique constraint on
 * it, so every row with a matching id is affected.
 */
package com.solvodor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvodor.entity.system.ShoppingCart;
import com.solvodor.entity.system.ShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

public class MagazineDbHelper extends SQLiteOpenHelper {

	private static final String name = "mazagine_db";
	/**
	 * Raising this makes onUpgrade run on existing installs.
	 */
	private static final int version = 1;
	private final String SHOPPING_CART = "shoppingCart";

	public MagazineDbHelper(Context context) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table  if not exists " + SHOPPING_CART
				+ " (_id integer primary key autoincrement, " + "amount integer,"
				+ "checked integer," + "magazineId text," + "selectStartTime text" + ")";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The create statement uses if not exists, so an existing table and its rows are left as
		// they are.
		onCreate(db);
	}

	/**
	 * 获取购物车数据，按_id倒序
	 * 
	 * @return
	 */
	public ShoppingCart selectShoppingCart() {
		SQLiteDatabase db = getReadableDatabase();
		String orderBy = "_id DESC";
		Cursor cursor = db.query(SHOPPING_CART, null, null, null, null, null,
				orderBy);
		ShoppingCart shoppingCart = new ShoppingCart();
		List<ShoppingCartItem> shoppingCartItemList=new ArrayList<ShoppingCartItem>();
		while (cursor.moveToNext()) {
			ShoppingCartItem shoppingCartItem = new ShoppingCartItem();
			// Column indexes follow the create statement: 0 is _id, 1 amount, 2 checked, 3
			// magazineId and 4 selectStartTime. Reordering the schema breaks these reads.
			shoppingCartItem.setAmount(cursor.getInt(1));
			shoppingCartItem.setChecked(cursor.getInt(2));
			shoppingCartItem.setMagazineId(cursor.getString(3));
			shoppingCartItem.setSelectStartTime(cursor.getString(4));
			
			shoppingCartItemList.add(shoppingCartItem);
		}
		shoppingCart.setShoppingCartItemList(shoppingCartItemList);
		// The cursor is closed before the database it reads from.
		cursor.close();
		db.close();
		return shoppingCart;
	}
	
	/**
	 * 向购物车插入一条记录
	 * @param shoppingCartItem
	 * @return 新记录的行id
	 */
	public int insertShoppingCart(ShoppingCartItem shoppingCartItem){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("amount", shoppingCartItem.getAmount());
		cv.put("checked", shoppingCartItem.getChecked());
		cv.put("magazineId", shoppingCartItem.getMagazineId());
		cv.put("selectStartTime", shoppingCartItem.getSelectStartTime());
		// insert returns the new row id as a long, or -1 on error, and it is narrowed to int here.
		int id=(int) db.insert(SHOPPING_CART, null, cv);
		db.close();
		return id;
	}
	
	/**
	 * 单改购物车里的amount,根据magazineId
	 * @param amount
	 * @param magazineId
	 */
	public void updateShoppingCartAmount(String magazeneId, int amount){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();   
		values.put("amount", amount);
		db.update(SHOPPING_CART, values, "magazineId=?", new String[]{magazeneId});
		db.close();
	}
	
	/**
	 * 删除购物车里item
	 * @param magazineId
	 */
	public void deleteShoppingCartItems(List<String> magazineIdList){
		String where= "magazineId = ?";
		String [] whereArray=new String[magazineIdList.size()];
		// Each id adds one placeholder, so the clause and the bound array stay the same length;
		// for ids a and b, the clause holds two placeholders and whereArray is {a, b}.
		for(int i=0;i<magazineIdList.size();i++){
			whereArray[i]=magazineIdList.get(i);
			if(i>0){
				where += "or magazineId = ?";
			}
		}
		SQLiteDatabase db = getWritableDatabase();
		db.delete(SHOPPING_CART, where, whereArray);
		db.close();
	}

	/**
	 * 修改购物车里的checked 字段
	 * @param checked
	 * @param magazineId
	 */
	public void updateShoppingCartChecked(String magazeneId, int checked) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();   
		values.put("checked", checked);
		db.update(SHOPPING_CART, values, "magazineId=?", new String[]{magazeneId});
		db.close();
	}
	
	/**
	 * 修改购物车里列表数据的checked 字段
	 * @param checked
	 * @param magazineId
	 */
	public void updateShoppingCartCheckedList(List<String> magazineIdList, int checked) {
		String where= "magazineId = ?";
		String[] magazineIdArray=new String[magazineIdList.size()];
		// This builds placeholders the same way as deleteShoppingCartItems, one per id.
		for(int i=0;i<magazineIdList.size();i++){
			magazineIdArray[i]=magazineIdList.get(i);
			if(i>0){
				where += "or magazineId = ?";
			}
		}
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();   
		values.put("checked", checked);
		db.update(SHOPPING_CART, values, where,magazineIdArray);
		db.close();
	}
	
	/**
	 * 根据magazine编号， 修改购物车的预定起始时间
	 * @param selectStartTime
	 * @param magazineId
	 */
	public void updateShoppingCartSelectStartTime(String magazeneId, String selectStartTime){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();   
		values.put("selectStartTime", selectStartTime);
		db.update(SHOPPING_CART, values, "magazineId=?", new String[]{magazeneId});
		db.close();
	} 
	
	/**
	 * 根据哪本杂志删除购物车
	 * @param magazineId
	 */
	public void deleteShoppingCart(String [] magazineId) {
		SQLiteDatabase db = getWritableDatabase();
		// The clause has one placeholder, so the array is expected to hold exactly one id.
		db.delete(SHOPPING_CART, "magazineId=?", magazineId);
		db.close();
	}
	
	public void clearMagazineDB(){
		// Empties the cart table through clearShoppingCart.
		clearShoppingCart();		
	}
	
	/**
	 * 清空shoppingCart表
	 */
	private void clearShoppingCart(){
		SQLiteDatabase db = this.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete(SHOPPING_CART, null, null);
	}
	
}

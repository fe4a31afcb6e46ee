package com.solvodor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvodor.entity.contentInfo.MagazineDetailItem;
import com.solvodor.entity.contentInfo.MagazineDetailPicItem;
import com.solvodor.entity.system.ShoppingCart;
import com.solvodor.entity.system.ShoppingCartItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local cart: MagazineDbHelper's rows and the totals ShoppingCart keeps over them. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartDbTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final MagazineDbHelper db = new MagazineDbHelper(context);

	@Test
	public void addingTheSameMagazineTwiceKeepsOneRowWithAmountTwo() {
		ShoppingCart cart = db.selectShoppingCart();
		cart.addMagazine(magazine("7", "12.5"), context);
		cart.addMagazine(magazine("8", "3"), context);
		cart.addMagazine(magazine("7", "12.5"), context);

		ShoppingCart stored = db.selectShoppingCart();
		assertEquals(2, stored.getShoppingCartItemList().size());
		assertEquals(2, stored.getAmountById("7"));
		assertEquals(1, stored.getAmountById("8"));
		assertEquals("8", stored.getShoppingCartItemList().get(0).getMagazineId());
		assertEquals(3, cart.getCount());
		assertEquals(3, cart.getOrderCount());
	}

	@Test
	public void totalsCountOnlyCheckedItemsAndPricesOnlyOnceSynchronoused() {
		ShoppingCart cart = db.selectShoppingCart();
		cart.addMagazine(magazine("7", "12.5"), context);
		cart.addMagazine(magazine("8", "3"), context);
		ShoppingCartItem seven = cart.getShoppingCartItemList().get(1);
		seven.setAmount(2);
		cart.updateAmount(context, "7", 2);
		assertEquals(0.0, cart.getAllPrice(), 0.001);

		cart.setSynchronoused(true);
		cart.setPriceAndCount();
		assertEquals(28.0, cart.getAllPrice(), 0.001);
		assertTrue(cart.isCheckAll());

		cart.getShoppingCartItemList().get(0).setChecked(0);
		cart.updateChecked(context, "8", 0);
		assertEquals(25.0, cart.getAllPrice(), 0.001);
		assertEquals(2, cart.getOrderCount());
		assertEquals(3, cart.getCount());
		assertFalse(cart.isCheckAll());
		assertFalse(cart.ifCheckedAll());
		assertEquals(0, db.selectShoppingCart().getShoppingCartItemList().get(0).getChecked());
		assertEquals(2, db.selectShoppingCart().getAmountById("7"));
	}

	@Test
	public void startMonthAndCheckedListAreStored() {
		ShoppingCart cart = db.selectShoppingCart();
		cart.addMagazine(magazine("7", "1"), context);
		cart.addMagazine(magazine("8", "1"), context);
		cart.updateSelectStartTime(context, "7", "202703");
		cart.updateCheckedList(context, Arrays.asList("7", "8"), 0);

		ShoppingCart stored = db.selectShoppingCart();
		assertEquals("202703", stored.getShoppingCartItemList().get(1).getSelectStartTime());
		assertEquals(0, stored.getCheckedList().size());
	}

	@Test
	public void deletingRemovesCheckedItemsOnly() {
		ShoppingCart cart = db.selectShoppingCart();
		cart.addMagazine(magazine("7", "1"), context);
		cart.addMagazine(magazine("8", "1"), context);
		cart.addMagazine(magazine("9", "1"), context);
		cart.getShoppingCartItemList().get(1).setChecked(0);
		cart.updateChecked(context, "8", 0);

		cart.deteleMagazines(context);

		assertEquals(1, cart.getShoppingCartItemList().size());
		ShoppingCart stored = db.selectShoppingCart();
		assertEquals(1, stored.getShoppingCartItemList().size());
		assertEquals("8", stored.getShoppingCartItemList().get(0).getMagazineId());

		db.clearMagazineDB();
		assertEquals(0, db.selectShoppingCart().getShoppingCartItemList().size());
	}

	private static MagazineDetailItem magazine(String id, String price) {
		MagazineDetailItem item = new MagazineDetailItem();
		item.setID(id);
		item.setNAME("杂志" + id);
		item.setDISCOUNT_PRICE(price);
		item.setSTART_TIME("202701");
		MagazineDetailPicItem pic = new MagazineDetailPicItem();
		pic.setPICADDR_S("http://127.0.0.1/pic/" + id + ".png");
		item.setPIC_LIST(Collections.singletonList(pic));
		return item;
	}
}

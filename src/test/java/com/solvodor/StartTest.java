package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.solvodor.activity.HomeActivity;
import com.solvodor.activity.MainActivity;
import com.solvodor.db.MagazineDbHelper;
import com.solvodor.entity.system.ShoppingCartItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ShopTestBase {

	@Test
	public void mainWindowShowsTabsCartBadgeAndHomeContent() {
		MagazineDbHelper db = new MagazineDbHelper(RuntimeEnvironment.getApplication());
		for (String id : new String[] { "1", "2" }) {
			ShoppingCartItem item = new ShoppingCartItem();
			item.setMagazineId(id);
			item.setAmount(Integer.parseInt(id));
			item.setChecked(1);
			db.insertShoppingCart(item);
		}

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
		assertEquals("3", ((TextView) main.findViewById(R.id.txt_shoppingCartCount)).getText().toString());
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof HomeActivity);
		Gallery specialOffer = (Gallery) home.findViewById(R.id.gallery_specialOffer);
		waitUntil(() -> home.findViewById(R.id.layout_advertisement).getVisibility() == View.VISIBLE
				&& home.findViewById(R.id.layout_notice).getVisibility() == View.VISIBLE
				&& specialOffer.getAdapter() != null);
		TextView notice = (TextView) ((TextSwitcher) home.findViewById(R.id.txt_notice)).getCurrentView();
		assertTrue(notice.getText().length() > 0);
		assertTrue(specialOffer.getAdapter().getCount() > 0);
	}
}

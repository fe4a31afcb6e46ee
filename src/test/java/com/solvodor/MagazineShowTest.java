/*
 * Robolectric tests cover the magazine detail screen and the screens it leads to. These include
 * the prices, the picture pager and its dots, the parameter and subscription panels, the cart
 * stored through MagazineDbHelper, the evaluations, and the show screens with their cover and page
 * pagers. They also cover an unknown magazine and one with no evaluations. Each test opens a
 * screen with an intent and waits for the stub's answer to fill it in. It then clicks and follows
 * the next started intent by building that screen from it. Cart checks read the database directly
 * and compare it with the count the screen shows.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvodor.activity.EvaluationActivity;
import com.solvodor.activity.MainActivity;
import com.solvodor.activity.ShowActivity;
import com.solvodor.activity.ShowInfActivity;
import com.solvodor.activity.ShowTitlePicsActivity;
import com.solvodor.activity.ZazhiShowActivity;
import com.solvodor.db.MagazineDbHelper;
import com.solvodor.entity.system.ShoppingCartItem;
import com.solvodor.stub.ShopServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MagazineShowTest extends ShopTestBase {

	private static ZazhiShowActivity open(String magazineId) {
		// The magazineId extra names the magazine the detail screen loads.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZazhiShowActivity.class)
				.putExtra("magazineId", magazineId);
		return Robolectric.buildActivity(ZazhiShowActivity.class, intent).setup().get();
	}

	private static ZazhiShowActivity loaded(String magazineId) {
		final ZazhiShowActivity a = open(magazineId);
		// A non-empty name shows the detail answer has been handled.
		waitUntil(() -> text(a, R.id.txt_magazineName).length() > 0);
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static List<ShoppingCartItem> cartRows() {
		// A new helper reads the cart table on every call, so the rows reflect what the screen has
		// written.
		return new MagazineDbHelper(RuntimeEnvironment.getApplication()).selectShoppingCart().getShoppingCartItemList();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// The caller supplies the class, and it is not checked against the started intent.
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	@Test
	public void magazineDetailAddsToCartGoesToCartAndOpensEvaluations() {
		ZazhiShowActivity a = loaded("1001");
		assertEquals("晨风时尚", text(a, R.id.txt_magazineName));
		assertEquals("￥17.00", text(a, R.id.txt_discountPrice));
		assertEquals("8.5折", text(a, R.id.txt_discount));
		// A ￥17.00 discount price and a ￥3.00 saving give a ￥20.00 price, and 17 out of 20 is the
		// 8.5折 shown.
		assertEquals("￥3.00", text(a, R.id.txt_savePrice));
		assertEquals(3, ((ViewPager) a.findViewById(R.id.viewPager_picture_s)).getAdapter().getCount());

		// The two radio buttons swap the parameter and subscription panels, so showing one hides
		// the other.
		a.findViewById(R.id.radioBtn_parameter).performClick();
		assertTrue(a.findViewById(R.id.txt_isbn).isShown());
		assertEquals("ISSN 1000-0001", text(a, R.id.txt_isbn));
		a.findViewById(R.id.radioBtn_subscribeInformation).performClick();
		assertTrue(a.findViewById(R.id.txt_subscribeInformation).isShown());
		assertTrue(!a.findViewById(R.id.txt_isbn).isShown());

		((ViewPager) a.findViewById(R.id.viewPager_picture_s)).getChildAt(0).performClick();
		assertTrue(a.findViewById(R.id.viewPager_picture_l).isShown());

		addToCart(a);
		assertEquals("1", text(a, R.id.txt_shoppingCartCount));
		List<ShoppingCartItem> rows = cartRows();
		assertEquals(1, rows.size());
		assertEquals("1001", rows.get(0).getMagazineId());
		assertEquals(1, rows.get(0).getAmount());
		// The start month is stored as yyyyMM, with a month from 01 to 12.
		assertTrue(rows.get(0).getSelectStartTime(), rows.get(0).getSelectStartTime().matches("20\\d\\d(0[1-9]|1[0-2])"));

		a.findViewById(R.id.image_comment).performClick();
		EvaluationActivity e = next(a, EvaluationActivity.class);
		final ExpandableListView list = (ExpandableListView) e.findViewById(R.id.list_evaluation);
		waitUntil(() -> list.getExpandableListAdapter() != null);
		// two evaluations, the first with its two replies shown under it
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// The four rows are the two evaluations plus the two replies under the first one, so row 1
		// is its first reply.
		assertEquals(4, list.getCount());
		assertEquals(4.5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.ratingBar_score)).getRating(), 0f);
		assertEquals("感谢您的支持！", ((TextView) list.getChildAt(1).findViewById(R.id.txt_replyContent)).getText().toString());

		// MainActivity is built before the cart tap so that the intent the detail screen starts
		// can be delivered to it through newIntent, which switches it to the cart tab.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		a.findViewById(R.id.image_shoppingCart).performClick();
		// The cart button finishes the detail screen as it starts MainActivity.
		assertTrue(a.isFinishing());
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		main.newIntent(back);
		assertEquals("CART_TAB", main.get().getTabHost().getCurrentTabTag());
		assertEquals("1", text(main.get(), R.id.txt_shoppingCartCount));
	}

	@Test
	public void showTilesOpenCoversAndCoverOpensItsPages() {
		ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
		show.findViewById(R.id.layout_show0).performClick();
		ShowTitlePicsActivity t = next(show, ShowTitlePicsActivity.class);
		final ViewPager covers = (ViewPager) t.findViewById(R.id.pager);
		waitUntil(() -> covers.getAdapter() != null);
		assertEquals("时尚", text(t, R.id.txt_title));
		assertEquals(2, covers.getAdapter().getCount());
		assertEquals("晨风时尚·春季号", text(t, R.id.txt_show));
		// the zoom transformer shrinks the page beside the current one
		// a swipe: the zoom transformer shrinks the pages as they move
		covers.beginFakeDrag();
		// Dragging 60 pixels left scales the current page below full size and the next page
		// further down.
		covers.fakeDragBy(-60);
		assertTrue(covers.getChildAt(0).getScaleX() < 1f);
		assertTrue(covers.getChildAt(1).getScaleX() < covers.getChildAt(0).getScaleX());
		covers.endFakeDrag();
		// Changing the page updates the caption to that cover's title.
		covers.setCurrentItem(1);
		assertEquals("暖居生活·收纳号", text(t, R.id.txt_show));

		covers.setCurrentItem(0);
		covers.getChildAt(0).performClick();
		ShowInfActivity inf = next(t, ShowInfActivity.class);
		final ViewPager pages = (ViewPager) inf.findViewById(R.id.pager);
		waitUntil(() -> pages.getAdapter() != null);
		assertEquals("晨风时尚·春季号", text(inf, R.id.txt_title));
		assertEquals("封面", text(inf, R.id.txt_name));
		// Page numbers are one-based, so index 2 shows 3 of 3.
		assertEquals("1 of 3", text(inf, R.id.txt_number));
		pages.setCurrentItem(2);
		assertEquals("美容课堂", text(inf, R.id.txt_name));
		assertEquals("3 of 3", text(inf, R.id.txt_number));

		// "see detail" opens the magazine the show belongs to
		inf.findViewById(R.id.btn_title_right).performClick();
		final ZazhiShowActivity z = next(inf, ZazhiShowActivity.class);
		waitUntil(() -> text(z, R.id.txt_magazineName).length() > 0);
		assertEquals("晨风时尚", text(z, R.id.txt_magazineName));
	}

	@Test
	public void addingAMagazineAlreadyInTheCartRaisesItsAmountUpToTheLimit() {
		MagazineDbHelper db = new MagazineDbHelper(RuntimeEnvironment.getApplication());
		ShoppingCartItem item = new ShoppingCartItem();
		item.setMagazineId("1001");
		item.setAmount(4);
		item.setChecked(0);
		item.setSelectStartTime("201405");
		// A cart row for 1001 with amount 4, unchecked and start month 201405, is stored before
		// the screen opens.
		db.insertShoppingCart(item);

		ZazhiShowActivity a = loaded("1001");
		// The cart count shows the stored amount of 4.
		assertEquals("4", text(a, R.id.txt_shoppingCartCount));
		addToCart(a);
		List<ShoppingCartItem> rows = cartRows();
		assertEquals(1, rows.size());
		assertEquals(5, rows.get(0).getAmount());
		assertEquals(1, rows.get(0).getChecked()); // added again, so ordered again
		// Adding again raises the amount and checks the row, but keeps the existing start month.
		assertEquals("201405", rows.get(0).getSelectStartTime());
		assertEquals("5", text(a, R.id.txt_shoppingCartCount));

		// the limit of this magazine is 5
		addToCart(a);
		// At the limit the toast names 5, and neither the row nor the count changes.
		assertEquals(a.getString(R.string.this_magazine_max_buy_number, "5"), ShadowToast.getTextOfLatestToast());
		assertEquals(5, cartRows().get(0).getAmount());
		assertEquals("5", text(a, R.id.txt_shoppingCartCount));
	}

	@Test
	public void dotsFollowThePager() {
		ZazhiShowActivity a = loaded("1001");
		LinearLayout dots = (LinearLayout) a.findViewById(R.id.layout_picPoints);
		assertEquals(3, dots.getChildCount());
		// lit gives one character per dot, 1 for the current-page drawable: page 0 of three gives
		// 100, and page 2 gives 001.
		assertEquals("100", lit(dots));
		((ViewPager) a.findViewById(R.id.viewPager_picture_s)).setCurrentItem(2);
		assertEquals("001", lit(dots));
		// the large view opens on the page shown
		((ViewPager) a.findViewById(R.id.viewPager_picture_s)).getChildAt(0).performClick();
		assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager_picture_l)).getCurrentItem());
	}

	private static String lit(LinearLayout dots) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Dots are compared by the resource their drawable was created from.
			int res = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
			b.append(res == R.drawable.magazine_detail_pic_circle_01 ? "1" : "0");
		}
		return b.toString();
	}

	@Test
	public void magazineTheServiceDoesNotKnowAddsNothing() {
		// 9999 is an id the stub has no magazine for.
		ZazhiShowActivity a = open("9999");
		// the loading dialog closes when the service's answer has been handled
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShopServer.requests.contains("magazine/detail"));
		// With no detail the name stays empty. Adding to the cart and opening evaluations then do
		// nothing: the cart stays empty, the count reads 0 and no screen starts.
		assertEquals("", text(a, R.id.txt_magazineName));
		addToCart(a);
		a.findViewById(R.id.image_comment).performClick();
		assertTrue(cartRows().isEmpty());
		assertEquals("0", text(a, R.id.txt_shoppingCartCount));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void magazineWithoutEvaluationsShowsTheEmptyView() {
		// Magazine 1002 has no evaluations in the stub.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class).putExtra("magazineId", "1002");
		final EvaluationActivity e = Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
		waitUntil(() -> e.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, e.findViewById(R.id.loading_view).getVisibility());
		// With nothing to show, the list is given no adapter.
		assertNull(((ExpandableListView) e.findViewById(R.id.list_evaluation)).getExpandableListAdapter());
	}
}

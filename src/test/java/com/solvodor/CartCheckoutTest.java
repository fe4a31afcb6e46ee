/*
 * Robolectric tests for the cart tab of the main window and the checkout that follows it. Items go
 * straight into the cart database and the cart is opened through the main window's tab. Rows are
 * read after the list is laid out by hand. Checkout then moves to OrderAccountActivity, which must
 * load the consignee address and freight before an order can be placed and paid. @Before and
 * @After reset the static cart and the test payment flag so no test sees another's state, and
 * totals are checked against prices and freight from the service.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solvodor.activity.CommonUseAddressActivity;
import com.solvodor.activity.LoginActivity;
import com.solvodor.activity.MainActivity;
import com.solvodor.activity.OrderAccountActivity;
import com.solvodor.activity.PaySucceedActivity;
import com.solvodor.activity.ShoppingCartActivity;
import com.solvodor.activity.ZazhiShowActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.db.MagazineDbHelper;
import com.solvodor.entity.conditionInfo.CommonUseAddressModifyConditionInfo;
import com.solvodor.entity.contentInfo.MessageContentInfo;
import com.solvodor.entity.system.ShoppingCartItem;
import com.solvodor.entity.system.UserInfo;
import com.solvodor.stub.ShopServer;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class CartCheckoutTest extends ShopTestBase {

	/**
	 * The format of the start-month buttons: six digits with no separator, used to work out the
	 * month after the first one shown.
	 */
	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Clearing the static cart makes the next cart screen load again, and payment starts out as
	 * failing.
	 */
	@Before
	public void emptyCart() {
		ShoppingCartActivity.shoppingCart = null;
		PayTask.setPaidForTest(false);
	}

	/**
	 * Resets the payment flag after tests that set it to paid.
	 */
	@After
	public void unpaid() {
		PayTask.setPaidForTest(false);
	}

	/**
	 * Inserts a row directly into the cart table; checked is 1 for ticked and 0 for not, as the
	 * totals test shows.
	 */
	private void put(String id, int amount, int checked) {
		ShoppingCartItem item = new ShoppingCartItem();
		item.setMagazineId(id);
		item.setAmount(amount);
		item.setChecked(checked);
		new MagazineDbHelper(app).insertShoppingCart(item);
	}

	/**
	 * Magazine ids in the order selectShoppingCart returns them.
	 */
	private List<String> dbIds() {
		List<String> ids = new ArrayList<String>();
		for (ShoppingCartItem item : new MagazineDbHelper(app).selectShoppingCart().getShoppingCartItemList()) {
			ids.add(item.getMagazineId());
		}
		return ids;
	}

	/** The Cart tab of the main window, once the service has answered. */
	private ShoppingCartActivity openCart() {
		// Builds a fresh main window for tests that do not need to drive it further.
		return openCart(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private ShoppingCartActivity openCart(MainActivity main) {
		((RadioButton) main.findViewById(R.id.main_cart_btn)).setChecked(true);
		// The tab hosts the cart as a child activity, reached through the main window's local
		// activity manager.
		final ShoppingCartActivity cart = (ShoppingCartActivity) main.getLocalActivityManager().getCurrentActivity();
		// Waits for one list child per cart item and at least one, since an empty list would
		// otherwise match before the service had answered.
		waitUntil(() -> list(cart).getChildCount() == ShoppingCartActivity.shoppingCart.getShoppingCartItemList().size()
				&& list(cart).getChildCount() > 0);
		return cart;
	}

	private static ListView list(Activity a) {
		// Measuring and laying the list out at 480 by 2000 makes it create its row views, which
		// every row helper reads through getChildAt.
		ListView list = (ListView) a.findViewById(R.id.list_shoppingCart);
		list.measure(0, 0);
		list.layout(0, 0, 480, 2000);
		return list;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Row is a child index, so only rows that fit in the laid-out area can be read.
	 */
	private static String rowText(Activity a, int row, int id) {
		return ((TextView) list(a).getChildAt(row).findViewById(id)).getText().toString();
	}

	private static void clickRow(Activity a, int row, int id) {
		list(a).getChildAt(row).findViewById(id).performClick();
	}

	// ---------------------------------------------------------------- job 9

	@Test
	public void cartShowsDbItemsWithServicePricesAndOpensMagazine() {
		// An unticked row for 1002 is in the database before the main window opens.
		put("1002", 1, 0);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// The cart tab is opened first so the same cart activity can later be checked for reuse.
		ShoppingCartActivity cart = openCart(main.get());
		// the user opens 晨风时尚 from Home, adds it twice and goes to the cart from its screen
		((RadioButton) main.get().findViewById(R.id.main_home_btn)).setChecked(true);
		Activity home = main.get().getLocalActivityManager().getCurrentActivity();
		Gallery special = (Gallery) home.findViewById(R.id.gallery_specialOffer);
		waitUntil(() -> special.getAdapter() != null);
		// Clicking the gallery's selected item opens that magazine's detail screen.
		special.performItemClick(null, special.getSelectedItemPosition(), 0);
		ZazhiShowActivity detail = Robolectric.buildActivity(ZazhiShowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		waitUntil(() -> text(detail, R.id.txt_magazineName).length() > 0);
		addToCart(detail);
		addToCart(detail);
		detail.findViewById(R.id.image_shoppingCart).performClick();
		// The cart button's intent is handed to the existing main window, which switches back to
		// the same cart activity.
		main.newIntent(shadowOf(detail).getNextStartedActivity());
		assertSame(cart, main.get().getLocalActivityManager().getCurrentActivity());
		waitUntil(() -> list(cart).getChildCount() == 2);
		// newest row first
		assertEquals("晨风时尚", rowText(cart, 0, R.id.txt_magazineName));
		// 17.00 is the discounted price; the total 34.00 is 2 x 17.00, because the unticked 1002
		// row at 12.00 adds nothing.
		assertEquals("￥17.00", rowText(cart, 0, R.id.txt_discountPrice));
		assertEquals("2", rowText(cart, 0, R.id.txt_shoppingCartAmount));
		assertEquals("￥12.00", rowText(cart, 1, R.id.txt_discountPrice));
		assertEquals("￥34.00", text(cart, R.id.txt_allPrice));

		// Clicking the second row opens its magazine, passing the id in the magazineId extra.
		list(cart).performItemClick(list(cart).getChildAt(1), 1, 1);
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(ZazhiShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("magazineId"));
	}

	@Test
	public void totalsAndSettlementFollowChecksAndAmounts() {
		put("1003", 1, 1);
		put("1002", 1, 0);
		put("1001", 1, 1);
		ShoppingCartActivity cart = openCart();
		// Rows are newest first, 1001, 1002, 1003; the total of 26.00 counts only the ticked 1001
		// at 17.00 and 1003 at 9.00.
		assertEquals("￥26.00", text(cart, R.id.txt_allPrice));
		// Two taps on add raise row 0 to 3, and ticking row 1 brings 1002 into the total.
		clickRow(cart, 0, R.id.btn_shoppingCartAdd);
		clickRow(cart, 0, R.id.btn_shoppingCartAdd);
		clickRow(cart, 1, R.id.check_select);
		assertEquals("3", rowText(cart, 0, R.id.txt_shoppingCartAmount));
		// 17.00 x 3 + 12.00 + 9.00
		assertEquals("￥72.00", text(cart, R.id.txt_allPrice));
		// The badge on the parent window sums the amounts, 3 + 1 + 1, and select-all ticks itself
		// once every row is ticked.
		assertEquals("5", text(cart.getParent(), R.id.txt_shoppingCartCount));
		assertTrue(((android.widget.CheckBox) cart.findViewById(R.id.check_selectAll)).isChecked());
		// The new amount is written back to the database row as well.
		assertEquals(3, new MagazineDbHelper(app).selectShoppingCart().getShoppingCartItemList().get(0).getAmount());

		// start month: the list runs from the service's first month on
		String first = rowText(cart, 0, R.id.btn_startTime);
		// The start-month dialog lists months from the first one shown; item 1 is the following
		// month, written back to both the row and the database.
		clickRow(cart, 0, R.id.btn_startTime);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowLooper.idleMainLooper();
		// The expected month is derived from whatever first month is shown, so the test holds for
		// any month the service starts from.
		String second = YearMonth.parse(first, MONTH).plusMonths(1).format(MONTH);
		assertEquals(second, rowText(cart, 0, R.id.btn_startTime));
		assertEquals(second, new MagazineDbHelper(app).selectShoppingCart().getShoppingCartItemList().get(0).getSelectStartTime());
		// the time picker opens on a field still empty
		assertTrue(BSDialogUtils.showTimeDialog(cart, new TextView(cart)) instanceof TimePickerDialog);

		// Unticking everything brings the total to 0.00 and disables settlement.
		cart.findViewById(R.id.check_selectAll).performClick();
		assertEquals("￥0.00", text(cart, R.id.txt_allPrice));
		assertFalse(cart.findViewById(R.id.btn_goSettlement).isEnabled());
	}

	@Test
	public void deleteRefusedWithoutCheckAndRemovesCheckedFromDb() {
		put("1002", 1, 0);
		put("1001", 1, 0);
		ShoppingCartActivity cart = openCart();
		// Delete with nothing ticked only shows a toast; no confirmation dialog opens.
		cart.findViewById(R.id.btn_title_right).performClick();
		assertEquals(app.getString(R.string.please_check_delete_magazine), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Row 0 is the newest, 1001; after its deletion is confirmed, only 1002 remains in the
		// list and in the database.
		clickRow(cart, 0, R.id.check_select);
		cart.findViewById(R.id.btn_title_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, list(cart).getChildCount());
		assertEquals("暖居生活", rowText(cart, 0, R.id.txt_magazineName));
		assertEquals(List.of("1002"), dbIds());
	}

	// ---------------------------------------------------------------- job 10

	private void saveLogin() {
		// Writes the credentials the app reads from the "loginUser" preferences, so checkout can
		// log in on its own.
		app.getSharedPreferences("loginUser", Context.MODE_PRIVATE).edit()
				.putString("userName", "demo").putString("loginPwd", "123456").commit();
	}

	/**
	 * Saves a common address for demo by posting a "modify" request through the app's own HTTP
	 * client, then waits until ShopServer holds it.
	 */
	private void saveAddress() {
		CommonUseAddressModifyConditionInfo c = new CommonUseAddressModifyConditionInfo();
		c.setTYPE("modify");
		c.setUSER_NAME("demo");
		c.setCONSIGNEE("张三");
		c.setPROVINCEID("11");
		c.setCITYID("1101");
		c.setAREAID("110101");
		c.setADDRESS("一号路1号");
		c.setPOSTCODE("100000");
		c.setMOBILE_PHONE("13800000000");
		c.setEMAIL("demo@example.com");
		SolvodorHttpClient.getClient().postJson(c, new ObjectResponseHandler<MessageContentInfo>(MessageContentInfo.class) {
		});
		waitUntil(() -> ShopServer.getAddress("demo") != null);
	}

	/** Cart tab with 1001 x2 checked, then the settlement button. */
	private OrderAccountActivity checkout() {
		// Only 1001 x2 is ticked, so settlement covers that single magazine.
		put("1001", 2, 1);
		ShoppingCartActivity cart = openCart();
		cart.findViewById(R.id.btn_goSettlement).performClick();
		Intent next = shadowOf(cart).getNextStartedActivity();
		assertEquals(OrderAccountActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(OrderAccountActivity.class, next).setup().get();
	}

	/**
	 * The order price stays empty until freight has come back, so non-empty text marks the load as
	 * done.
	 */
	private static void waitForFreight(OrderAccountActivity order) {
		waitUntil(() -> text(order, R.id.txt_orderPrice).length() > 0);
	}

	@Test
	public void checkoutWithSavedLoginLoadsAddressAndFreightThenUnpaid() {
		saveLogin();
		saveAddress();
		put("1002", 1, 0); // unchecked, after 晨风时尚 in the cart
		OrderAccountActivity order = checkout();
		waitForFreight(order);
		// The consignee line begins with the saved name and phone number.
		assertTrue(text(order, R.id.txt_consigneeInfo).startsWith("张三 13800000000"));
		// 17.00 x 2 + express (10.00 + 2 x 2.00)
		assertEquals("￥48.00", text(order, R.id.txt_orderPrice));
		// The goods list is laid out by hand as well; its first child after the headers is the
		// group summary, which counts one magazine because the unticked 1002 is left out.
		ExpandableListView goods = order.findViewById(R.id.list_orderAccount);
		goods.measure(0, 0);
		goods.layout(0, 0, 480, 2000);
		assertEquals("共1种杂志", ((TextView) goods.getChildAt(goods.getHeaderViewsCount()).findViewById(R.id.txt_magazineAccount)).getText().toString());

		// With payment failing, the order is still created as 未处理 at 48.00 and sent to the
		// gateway, but no payment notice follows and no success screen opens.
		order.findViewById(R.id.btn_nextStep).performClick();
		waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		String orderId = ShopServer.getOrders().get(0).getORDERID();
		assertEquals("未处理", ShopServer.getOrder(orderId).getSTATE());
		assertEquals("48.00", ShopServer.getOrder(orderId).getPAY_AMOUNT());
		waitUntil(() -> ShopServer.gatewayOrders.size() == 1);
		assertEquals(orderId, ShopServer.gatewayOrders.get(0).get("third_id"));
		// order_item holds fields separated by |, here ending with quantity 2 and unit price
		// 17.00.
		assertEquals("晨风时尚|000000|晨风时尚|2|17.00", ShopServer.gatewayOrders.get(0).get("order_item"));
		assertTrue(ShopServer.gatewayPays.isEmpty());
		assertNull(shadowOf(order).getNextStartedActivity());
	}

	@Test
	public void paidOrderOpensPaySucceedAndNotifiesGateway() {
		// Makes the payment step report success for this test.
		PayTask.setPaidForTest(true);
		saveLogin();
		saveAddress();
		OrderAccountActivity order = checkout();
		waitForFreight(order);
		order.findViewById(R.id.btn_nextStep).performClick();
		// A paid order sends a payment notice for the same order id, opens the success screen and
		// empties the cart table.
		waitUntil(() -> ShopServer.gatewayPays.size() == 1);
		String orderId = ShopServer.getOrders().get(0).getORDERID();
		assertEquals(orderId, ShopServer.gatewayPays.get(0).get("third_id"));
		assertEquals(PaySucceedActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		assertTrue(dbIds().isEmpty());
	}

	@Test
	public void withoutLoginOrAddressTheOrderIsRefusedUntilAddressEdited() {
		OrderAccountActivity order = checkout();
		// With no saved login, checkout first sends the user to the login screen.
		Intent login = shadowOf(order).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((TextView) loginScreen.findViewById(R.id.edit_userName)).setText("demo");
		((TextView) loginScreen.findViewById(R.id.edit_password)).setText("123456");
		loginScreen.findViewById(R.id.btn_login).performClick();
		waitUntil(loginScreen::isFinishing);
		// The login screen's own result is delivered back to the order, which then requests the
		// address.
		shadowOf(order).receiveResult(login, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
		waitUntil(() -> ShopServer.requests.contains("member/address"));

		order.findViewById(R.id.btn_nextStep).performClick();
		// With no address on record, placing the order is refused locally and nothing reaches the
		// service.
		assertEquals(app.getString(R.string.consignee_info_null), ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.getOrders().isEmpty());

		// the common address screen saves it and hands it back
		saveAddress();
		// Tapping the consignee block opens the address editor and expects a result from it.
		order.findViewById(R.id.layout_consigneeInfo).performClick();
		Intent edit = shadowOf(order).getNextStartedActivity();
		assertEquals(CommonUseAddressActivity.class.getName(), edit.getComponent().getClassName());
		CommonUseAddressActivity address = Robolectric.buildActivity(CommonUseAddressActivity.class, edit).setup().get();
		waitUntil(() -> text(address, R.id.edit_detailAddr).length() > 0);
		((TextView) address.findViewById(R.id.edit_detailAddr)).setText("二号路2号");
		address.findViewById(R.id.btn_title_right).performClick();
		waitUntil(address::isFinishing);
		// The editor's result replaces the consignee shown and fetches freight again.
		shadowOf(order).receiveResult(edit, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
		waitForFreight(order);
		assertTrue(text(order, R.id.txt_consigneeInfo).endsWith("二号路2号"));
		assertEquals("￥48.00", text(order, R.id.txt_orderPrice));
		// a reply without an address keeps the one shown, and the order goes with it
		shadowOf(order).receiveResult(edit, Activity.RESULT_OK, new Intent());
		order.findViewById(R.id.btn_nextStep).performClick();
		waitUntil(() -> ShopServer.getOrders().size() == 1);
		assertTrue(ShopServer.getOrders().get(0).getADDRESS().endsWith("二号路2号"));
	}

	@Test
	public void addressRefusedByTheServiceLeavesNoProgressShowing() {
		UserInfo stranger = new UserInfo();
		stranger.setLoginUser("stranger"); // no member of the service
		((QApplication) app).setUserInfo(stranger);
		checkout();
		// The service refuses the address for an unknown member, and the wait passes only once
		// that request was made and the progress dialog has closed.
		waitUntil(() -> ShopServer.requests.contains("member/address") && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void changingDeliveryWayFetchesFreightAgain() {
		saveLogin();
		saveAddress();
		OrderAccountActivity order = checkout();
		waitForFreight(order);
		order.findViewById(R.id.layout_deliveryWay).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing dialog item 2 changes the delivery way, which fetches freight again at that
		// option's rates.
		shadowOf(dialog).clickOnItem(2);
		waitForFreight(order);
		// EMS: 20.00 + 2 x 3.00
		assertEquals("￥60.00", text(order, R.id.txt_orderPrice));
		assertTrue(text(order, R.id.txt_deliveryWay).startsWith("EMS"));
	}
}

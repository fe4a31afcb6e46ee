package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvodor.activity.HomeActivity;
import com.solvodor.activity.LoginActivity;
import com.solvodor.activity.MainActivity;
import com.solvodor.activity.OrderInfoActivity;
import com.solvodor.activity.OrderListActivity;
import com.solvodor.activity.OrderTrackingActivity;
import com.solvodor.common.http.HttpClientUtil;
import com.solvodor.common.http.HttpConfig;
import com.solvodor.entity.conditionInfo.OrderCreateBookItem;
import com.solvodor.entity.conditionInfo.OrderCreateConditionInfo;
import com.solvodor.entity.conditionInfo.OrderPayQYConditionInfo;
import com.solvodor.entity.conditionInfo.ReceivingItem;
import com.solvodor.entity.contentInfo.OrderInfoItem;
import com.solvodor.entity.contentInfo.OrderTrackingItem;
import com.solvodor.entity.contentInfo.OrderTrackingShopListItem;
import com.solvodor.entity.system.UserInfo;
import com.solvodor.stub.ShopServer;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends ShopTestBase {

	/** An order of the seeded member, created through the service's own order_create request. */
	private static String createOrder(String... bookIds) {
		OrderCreateConditionInfo c = new OrderCreateConditionInfo();
		c.setUSER_NAME("demo");
		c.setDELIVERY_WAY("1");
		c.setDISTRIBUTION("77");
		c.setPAYMENT("76");
		ReceivingItem r = new ReceivingItem();
		r.setCONSIGNEE("张三");
		r.setADDRESS("幸福路1号");
		r.setMOBILE_PHONE("13900000000");
		c.setRECEIVING(r);
		List<OrderCreateBookItem> books = new ArrayList<OrderCreateBookItem>();
		for (String id : bookIds) {
			OrderCreateBookItem b = new OrderCreateBookItem();
			b.setBOOKID(id);
			b.setITEM_TOTAL("1");
			books.add(b);
		}
		c.setBOOK(books);
		HttpClientUtil.request(HttpConfig.getServiceHost(), c);
		List<OrderInfoItem> orders = ShopServer.getOrders();
		return orders.get(orders.size() - 1).getORDERID();
	}

	/** The pay gateway's notice (statePub.aspx) that the order is paid. */
	private static void notifyPaid(String orderId) throws Exception {
		OrderPayQYConditionInfo pay = new OrderPayQYConditionInfo();
		pay.setOrderid(orderId);
		pay.setThird_id(orderId);
		pay.setSign("s");
		String host = HttpConfig.getQianyueHost();
		try (InputStream in = new URL(host.substring(0, host.lastIndexOf('/') + 1) + pay).openStream()) {
			in.readAllBytes();
		}
	}

	private static void login() {
		UserInfo user = new UserInfo();
		user.setLoginUser("demo");
		((QApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
	}

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void orderSearchLogsInListsOrdersAndOpensDetailAndTracking() throws Exception {
		String orderId = createOrder("1001");
		notifyPaid(orderId);
		HomeActivity home = start(HomeActivity.class, null);
		home.findViewById(R.id.btn_orderSearch).performClick();
		Intent toList = shadowOf(home).getNextStartedActivity();
		OrderListActivity list = start(OrderListActivity.class, toList);
		// nobody logged in: the login screen comes first
		Intent toLogin = shadowOf(list).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		LoginActivity login = start(LoginActivity.class, toLogin);
		((EditText) login.findViewById(R.id.edit_userName)).setText("demo");
		((EditText) login.findViewById(R.id.edit_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		shadowOf(list).receiveResult(toLogin, Activity.RESULT_OK, null);

		ListView rows = (ListView) list.findViewById(R.id.list_order);
		waitUntil(() -> rows.getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(orderId, ((TextView) row.findViewById(R.id.txt_orderId)).getText().toString());
		assertEquals("已发货", ((TextView) row.findViewById(R.id.txt_orderState)).getText().toString());
		rows.performItemClick(row, 0, 0);
		Intent toInfo = shadowOf(list).getNextStartedActivity();
		assertEquals(orderId, toInfo.getStringExtra("orderId"));

		OrderInfoActivity info = start(OrderInfoActivity.class, toInfo);
		waitUntil(() -> text(info, R.id.txt_orderState).length() > 0);
		ListView books = (ListView) info.findViewById(R.id.list_order_books);
		View book = books.getAdapter().getView(1, null, books);
		assertEquals("晨风时尚", ((TextView) book.findViewById(R.id.txt_magazineName)).getText().toString());
		assertEquals("张三", text(info, R.id.txt_consignee));
		assertEquals("快递", text(info, R.id.txt_deliveryWay));
		info.findViewById(R.id.btn_orderTracking).performClick();
		Intent toTracking = shadowOf(info).getNextStartedActivity();
		assertEquals(OrderTrackingActivity.class.getName(), toTracking.getComponent().getClassName());
		UMSocialService share = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		int shared = share.openCount;
		info.findViewById(R.id.txt_share).performClick();
		assertEquals(shared + 1, share.openCount);

		OrderTrackingActivity tracking = start(OrderTrackingActivity.class, toTracking);
		ExpandableListView groups = (ExpandableListView) tracking.findViewById(R.id.list_orderTracking);
		waitUntil(() -> groups.getExpandableListAdapter() != null);
		assertEquals(1, groups.getExpandableListAdapter().getGroupCount());
		assertEquals(orderId, text(tracking, R.id.txt_orderId));
	}

	@Test
	public void mineTabOrderSearchOpensTheListThroughTheMainWindow() {
		login();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		((RadioButton) main.get().findViewById(R.id.main_mine_btn)).setChecked(true);
		Activity mine = main.get().getLocalActivityManager().getCurrentActivity();
		mine.findViewById(R.id.btn_searchOrder).performClick();
		main.newIntent(shadowOf(mine).getNextStartedActivity());
		Intent toList = shadowOf((Activity) main.get()).getNextStartedActivity();
		assertEquals(OrderListActivity.class.getName(), toList.getComponent().getClassName());
	}

	@Test
	public void unpaidOrderOffersPaymentThatStaysUnpaidWhilePaidOneOffersTracking() throws Exception {
		String unpaid = createOrder("1002");
		String paid = createOrder("1003");
		notifyPaid(paid);
		login();
		OrderInfoActivity paidInfo = start(OrderInfoActivity.class, new Intent().putExtra("orderId", paid));
		waitUntil(() -> text(paidInfo, R.id.txt_orderState).length() > 0);
		assertEquals("订单跟踪", text(paidInfo, R.id.btn_orderTracking));

		OrderInfoActivity info = start(OrderInfoActivity.class, new Intent().putExtra("orderId", unpaid));
		waitUntil(() -> text(info, R.id.txt_orderState).length() > 0);
		assertEquals("未处理", text(info, R.id.txt_orderState));
		assertEquals("去付款", text(info, R.id.btn_orderTracking));
		info.findViewById(R.id.btn_orderTracking).performClick();
		waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShopServer.requests.contains("alipay/sign"));
		assertEquals(null, shadowOf(info).getNextStartedActivity());
		assertEquals(1, ShopServer.gatewayPays.size()); // only the paid order's notice
		assertEquals("未处理", ShopServer.getOrder(unpaid).getSTATE());
	}

	@Test
	public void listWithoutOrdersShowsEmptyViewAndCancelledLoginClosesIt() {
		OrderListActivity anonymous = start(OrderListActivity.class, null);
		Intent toLogin = shadowOf(anonymous).getNextStartedActivity();
		shadowOf(anonymous).receiveResult(toLogin, Activity.RESULT_CANCELED, null);
		assertTrue(anonymous.isFinishing());

		login();
		OrderListActivity list = start(OrderListActivity.class, null);
		View empty = list.findViewById(R.id.empty_view);
		waitUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) list.findViewById(R.id.list_order)).getCount());
	}

	/** Tracking of a paid order of two magazines, its two outbound groups shown. */
	private static ExpandableListView shippedOrderTracking() throws Exception {
		String orderId = createOrder("1001", "1004");
		notifyPaid(orderId);
		login();
		OrderTrackingActivity tracking = start(OrderTrackingActivity.class, new Intent().putExtra("orderId", orderId));
		ExpandableListView groups = (ExpandableListView) tracking.findViewById(R.id.list_orderTracking);
		waitUntil(() -> groups.getChildCount() == 2);
		return groups;
	}

	@Test
	public void groupOpensWithItsShopListAndClosesWithTheArrowFollowing() throws Exception {
		ExpandableListView groups = shippedOrderTracking();
		assertEquals(R.drawable.orders_arrow_01, arrow(groups, 0));
		groups.performItemClick(groups.getChildAt(1), 1, 1);
		waitUntil(() -> groups.getChildCount() == 3 && ((TextView) groups.getChildAt(2).findViewById(R.id.txt_magazineName)).getText().length() > 0);
		assertTrue(groups.isGroupExpanded(1));
		assertEquals("小说星河", ((TextView) groups.getChildAt(2).findViewById(R.id.txt_magazineName)).getText().toString());
		assertEquals(R.drawable.orders_arrow_03, arrow(groups, 1));
		assertEquals(R.drawable.orders_arrow_01, arrow(groups, 0));

		groups.performItemClick(groups.getChildAt(1), 1, 1);
		waitUntil(() -> groups.getChildCount() == 2);
		assertEquals(R.drawable.orders_arrow_01, arrow(groups, 1));
	}

	@Test
	public void refusedShopListOffersRetryAndLoadedEmptyListShowsNoRow() throws Exception {
		ExpandableListView groups = shippedOrderTracking();
		OrderTrackingItem second = (OrderTrackingItem) groups.getExpandableListAdapter().getGroup(1);
		String outbound = second.getOUTBOUNDID();
		second.setOUTBOUNDID("CK-unknown"); // the service refuses an outbound it does not hold
		groups.performItemClick(groups.getChildAt(1), 1, 1);
		waitUntil(() -> groups.getChildCount() == 3 && shown(groups.getChildAt(2), R.id.error_view));
		groups.getChildAt(2).findViewById(R.id.retry).performClick();
		waitUntil(() -> Collections.frequency(ShopServer.requests, "outbound/shop_list") == 2 && shown(groups.getChildAt(2), R.id.error_view));
		second.setOUTBOUNDID(outbound);
		groups.getChildAt(2).findViewById(R.id.retry).performClick();
		waitUntil(() -> shown(groups.getChildAt(2), R.id.layout_data));
		assertEquals("小说星河", ((TextView) groups.getChildAt(2).findViewById(R.id.txt_magazineName)).getText().toString());

		OrderTrackingItem first = (OrderTrackingItem) groups.getExpandableListAdapter().getGroup(0);
		first.setFlag(1);
		first.setShopList(new ArrayList<OrderTrackingShopListItem>());
		groups.expandGroup(0);
		waitUntil(() -> groups.getChildCount() == 3 && groups.isGroupExpanded(0));
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int arrow(ExpandableListView groups, int index) {
		ImageView image = (ImageView) groups.getChildAt(index).findViewById(R.id.image_arrow);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}

/*
 * Robolectric tests drive the home screen against the ShopServer stub. They cover the timed advert
 * carousel and notice ticker, the galleries and shortcut buttons, the two-press Back exit, each
 * advert's target screen, and the failure and empty-data cases. The helpers simulate input: swipe
 * sends one touch gesture on the top layout, tap is a swipe with no distance, and later runs the
 * main looper forward in time. The carousel's position is read from which dot carries the
 * current-advert background. Each tapped item is followed through the intent the screen starts.
 * Two tests change static settings, ShopServer.homeAdId and HttpConfig.HOST, and set them back.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvodor.activity.AdCategoriesListActivity;
import com.solvodor.activity.AdCategoriesProductListActivity;
import com.solvodor.activity.AdInstructionActivity;
import com.solvodor.activity.AdMagazineListActivity;
import com.solvodor.activity.HomeActivity;
import com.solvodor.activity.MainActivity;
import com.solvodor.adapter.CoverShowGalleryAdapter;
import com.solvodor.common.http.HttpConfig;
import com.solvodor.common.widget.MListView;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CoverShowItem;
import com.solvodor.stub.ShopServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ShopTestBase {

	private HomeActivity home() {
		return loaded(Robolectric.buildActivity(HomeActivity.class).setup().get());
	}

	private static HomeActivity loaded(HomeActivity home) {
		// The home screen counts as loaded only once both the advert area and the hot-selling
		// gallery are visible.
		waitUntil(() -> home.findViewById(R.id.layout_advertisement).getVisibility() == View.VISIBLE
				&& home.findViewById(R.id.gallery_sellHot).getVisibility() == View.VISIBLE);
		return home;
	}

	private static void swipe(Activity a, float fromX, float toX) {
		View top = a.findViewById(R.id.layout_top);
		long t = SystemClock.uptimeMillis();
		// A down, a move and an up at height 50 form one gesture. Going from 300 to 50 shows the
		// next advert, 50 to 300 the previous one, and equal values act as a tap.
		top.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/** Taps the advert shown and returns the screen it started (null if none). */
	private static Intent tap(Activity a) {
		swipe(a, 100, 100);
		return shadowOf(a).getNextStartedActivity();
	}

	/** The index of the dot marked as the current advert. */
	private static int dot(Activity a) {
		// Checks five dots counting up from point1, which assumes their ids are consecutive. A
		// result of -1 means no dot carries the current-advert background.
		for (int i = 0; i < 5; i++) {
			if (shadowOf(a.findViewById(R.id.point1 + i).getBackground()).getCreatedFromResId() == R.drawable.home_ad_now) {
				return i;
			}
		}
		return -1;
	}

	private static void back(Activity a) {
		// Sends a full key press, down then up, as the activity's Back handling receives it.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void later(long ms) {
		// Runs the main looper's queued work up to ms milliseconds ahead, which drives the timed
		// carousel and the notice ticker.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The notice the ticker shows. */
	private static String notice(Activity a) {
		return ((TextView) ((TextSwitcher) a.findViewById(R.id.txt_notice)).getCurrentView()).getText().toString();
	}

	/** Whether the carousel shows a picture (a slide left blank shows none). */
	private static boolean advertShown(Activity a) {
		// The image switcher's current view has no drawable when the slide is left blank.
		return ((ImageView) ((ImageSwitcher) a.findViewById(R.id.imgSwitcher_advertisement)).getCurrentView()).getDrawable() != null;
	}

	private static String target(Intent i) {
		// Short class names begin with the package-relative ".activity." part, so
		// ".activity.SearchActivity" becomes "SearchActivity".
		return i.getComponent().getShortClassName().replace(".activity.", "");
	}

	@Test
	public void homeShowsTheServiceContentAndOpensItsScreens() {
		ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class).setup();
		// The home screen here is the tab activity hosted in MainActivity's local activity
		// manager, not a screen built on its own.
		HomeActivity home = loaded((HomeActivity) window.get().getLocalActivityManager().getCurrentActivity());
		assertEquals("新用户注册即可订阅全部期刊", notice(home));
		assertTrue(advertShown(home));
		// Advancing 3000 ms moves the carousel from dot 0 to dot 1. By 4000 ms the ticker shows
		// its second notice, and by 6000 ms the carousel reaches dot 2.
		later(3000);
		assertEquals(1, dot(home));
		assertTrue(advertShown(home));
		later(1000);
		assertEquals("特价期刊每周更新", notice(home));
		later(2000);
		assertEquals(2, dot(home));
		assertTrue(advertShown(home));
		// A left swipe moves on from dot 2 to dot 3 without waiting for the timer.
		swipe(home, 300, 50);
		assertEquals(3, dot(home));

		Gallery special = (Gallery) home.findViewById(R.id.gallery_specialOffer);
		// The selected special-offer item opens magazine 1001, and the hot item after the selected
		// one opens 1004.
		special.performItemClick(null, special.getSelectedItemPosition(), 0);
		assertEquals("1001", shadowOf(home).getNextStartedActivity().getStringExtra("magazineId"));
		Gallery hot = (Gallery) home.findViewById(R.id.gallery_sellHot);
		hot.performItemClick(null, hot.getSelectedItemPosition() + 1, 0);
		assertEquals("1004", shadowOf(home).getNextStartedActivity().getStringExtra("magazineId"));
		// a cover cell binds its picture inside the shared gallery item
		CoverShowItem cover = new CoverShowItem();
		cover.setPICTURE_ADR_S(ShopServer.getBaseUrl() + "/pic/1001.png");
		View cell = new CoverShowGalleryAdapter(home, Collections.singletonList(cover)).getView(0, null, special);
		assertTrue(cell.findViewById(R.id.imageView) instanceof ImageView);

		// The two arrays are matched by index: each button must start the screen named at the same
		// position in screens.
		int[] buttons = { R.id.txt_search, R.id.btn_magazineRanking, R.id.btn_orderSearch, R.id.btn_yuer, R.id.btn_wenxue };
		String[] screens = { "SearchActivity", "RankingActivity", "OrderListActivity", "CategoriesListActivity2", "CategoriesProductListActivity" };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i], target(started));
		}
		// The loop already consumed the intent from btn_wenxue, so it is clicked again to read the
		// category it passes, whose ID is 4.
		home.findViewById(R.id.btn_wenxue).performClick();
		assertEquals("4", ((CategoriesItem) shadowOf(home).getNextStartedActivity().getSerializableExtra("item")).getID());

		// The first Back only shows the exit warning toast, and the second Back finishes the
		// screen.
		back(home);
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
		back(home);
		assertTrue(home.isFinishing());
		window.pause().stop().destroy();
		// started again in the same process: the first Back only warns
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity home2 = again.getLocalActivityManager().getCurrentActivity();
		back(home2);
		assertFalse(home2.isFinishing());
		assertEquals(home.getString(R.string.click_again_exit), ShadowToast.getTextOfLatestToast());
		later(2000);
	}

	private static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		// An MListView wraps its ListView, so the inner one is used. The wait holds until a data
		// row exists beyond the headers and footers.
		ListView list = v instanceof MListView ? ((MListView) v).getRefreshableView() : (ListView) v;
		waitUntil(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		return list;
	}

	private static Intent clickRow(Activity a, ListView list, int row) {
		// The row index is shifted by the header count, so row 0 is the first data row.
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void eachAdvertOpensItsScreen() {
		HomeActivity home = home();
		// In order, the adverts open a magazine, a magazine list, a category list, a product list
		// and an instruction page. Each left swipe moves to the next advert before the tap.
		assertEquals("1001", tap(home).getStringExtra("magazineId"));

		swipe(home, 300, 50);
		// The screen is built from the intent the tap started, so it sees the extras the advert
		// set.
		Activity magazines = Robolectric.buildActivity(AdMagazineListActivity.class, tap(home)).setup().get();
		assertEquals("育儿好刊", ((TextView) magazines.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("1006", clickRow(magazines, list(magazines, R.id.list_product), 1).getStringExtra("magazineId"));

		swipe(home, 300, 50);
		Activity categories = Robolectric.buildActivity(AdCategoriesListActivity.class, tap(home)).setup().get();
		ListView first = list(categories, R.id.list_categories);
		// The advert's category screen shows three top-level categories. Opening the first and
		// then its second child passes 家居生活 on.
		assertEquals(3, first.getCount());
		clickRow(categories, first, 0);
		Intent second = clickRow(categories, list(categories, R.id.list_categoriesSecond), 1);
		assertEquals("家居生活", ((CategoriesItem) second.getSerializableExtra("item")).getNAME());

		swipe(home, 300, 50);
		Activity products = Robolectric.buildActivity(AdCategoriesProductListActivity.class, tap(home)).setup().get();
		assertEquals("1005", clickRow(products, list(products, R.id.list_product), 0).getStringExtra("magazineId"));

		swipe(home, 300, 50);
		Activity instruction = Robolectric.buildActivity(AdInstructionActivity.class, tap(home)).setup().get();
		// The instruction text arrives after a request, so the test waits for the WebView's first
		// loadDataWithBaseURL before reading it.
		waitUntil(() -> shadowOf((WebView) instruction.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) instruction.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("每月15日前下单"));
	}

	@Test
	public void carouselWrapsBothWays() {
		HomeActivity home = home();
		// From dot 0 a right swipe wraps to the last advert, dot 4, and a left swipe from there
		// wraps back to dot 0.
		swipe(home, 50, 300);
		assertEquals(4, dot(home));
		assertEquals("AdInstructionActivity", target(tap(home)));
		swipe(home, 300, 50);
		assertEquals(0, dot(home));
		assertEquals("ZazhiShowActivity", target(tap(home)));
	}

	@Test
	public void slotsPastAShortAdvertListOpenNothing() {
		// homeAdId is static on ShopServer, so the finally block sets it back to 1 even when an
		// assertion fails, keeping later tests on the default adverts.
		ShopServer.homeAdId = "2";
		try {
			HomeActivity home = home();
			// With this advert set, dot 4 has no advert and tapping it starts nothing. Two more
			// right swipes reach dot 2, the instruction advert with id 2.
			swipe(home, 50, 300);
			assertNull(tap(home));
			swipe(home, 50, 300);
			swipe(home, 50, 300);
			Intent instruction = tap(home);
			assertEquals("AdInstructionActivity", target(instruction));
			assertEquals("2", instruction.getStringExtra("id"));
			// 生活两刊 lists second-level categories; 家居生活 asks its products as second level
			swipe(home, 50, 300);
			// A right swipe to dot 1 opens a category list whose second row is started at the
			// second level.
			Activity categories = Robolectric.buildActivity(AdCategoriesListActivity.class, tap(home)).setup().get();
			assertEquals("second", clickRow(categories, list(categories, R.id.list_categories), 1).getStringExtra("level"));
		} finally {
			ShopServer.homeAdId = "1";
		}
	}

	@Test
	public void emptyNoticeListKeepsTheTickerHidden() throws Exception {
		// The stub's private static data object is reached by reflection, and its notices are
		// replaced by an empty array before the home screen loads.
		Field data = ShopServer.class.getDeclaredField("data");
		data.setAccessible(true);
		((JsonObject) data.get(null)).add("notices", new JsonArray());
		HomeActivity home = home();
		// Waiting for four requests, then a real pause and 9000 ms of looper time, lets every
		// answer arrive and the ticker's timers run before the notice layout is checked.
		waitUntil(() -> ShopServer.requests.size() == 4);
		Thread.sleep(300);
		later(9000);
		assertEquals(View.GONE, home.findViewById(R.id.layout_notice).getVisibility());
	}

	@Test
	public void failedAdvertRequestShowsErrorAndRetryReloads() {
		// HOST is a static setting. Pointing it at a path the stub does not serve makes the home
		// requests fail, and the saved value is restored before the retry.
		String host = HttpConfig.HOST;
		HttpConfig.HOST = ShopServer.getBaseUrl() + "/none";
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View error = home.findViewById(R.id.error_view);
		waitUntil(() -> error.getVisibility() == View.VISIBLE);
		// With the adverts failed to load, a tap on the carousel starts nothing.
		assertNull(tap(home));
		HttpConfig.HOST = host;
		error.findViewById(R.id.retry).performClick();
		// Retry hides the error view at once, before the reload has finished.
		assertEquals(View.GONE, error.getVisibility());
		waitUntil(() -> home.findViewById(R.id.layout_advertisement).getVisibility() == View.VISIBLE);
		assertEquals("ZazhiShowActivity", target(tap(home)));
	}
}

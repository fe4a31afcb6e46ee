/*
 * Robolectric tests drive the category, search and ranking screens against the ShopServer stub.
 * Each test builds a screen, waits for its load to finish, clicks or scrolls, and follows the
 * intent the screen starts into the next screen or the magazine detail. The helpers read list
 * contents only between the ListView's header and footer rows. A started intent is checked for its
 * target class before it is used to build the next activity. Two tests depend on ShopServer's
 * static state: one stops the stub, and the other counts the requests it received.
 */
package com.solvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvodor.activity.*;
import com.solvodor.common.widget.MListView;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CategoriesProductItem;
import com.solvodor.stub.ShopServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoriesSearchTest extends ShopTestBase {

	/** Starts the screen another one asked for, as the system would. */
	private static Activity next(Activity from, Class<?> expected) {
		// Takes the intent the screen handed to the system. If nothing was started it is null, and
		// the next line fails, so the target check stops the test before it builds the wrong
		// screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building from that same intent lets the new screen read the extras the previous one put
		// in it.
		return (Activity) Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
	}

	/** The names shown by a product list, once it has rows. */
	private static List<String> names(MListView list) {
		ListView lv = list.getRefreshableView();
		// Waits for at least one data row beyond the header and footer views, so an adapter that
		// is still empty while loading does not yield an empty list.
		waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
		List<String> names = new ArrayList<String>();
		// The index runs from the first data row to just before the footers. With one header and
		// one footer around three adapter items, only position 1 is read.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			names.add(((CategoriesProductItem) lv.getAdapter().getItem(i)).getNAME());
		}
		return names;
	}

	/** Taps the first row under the list header; returns the magazine it opened. */
	private static String tapFirstRow(Activity a, MListView list) {
		// Position 1 is the first data row only because the list carries a single header view
		// above it.
		list.getRefreshableView().performItemClick(null, 1, 1);
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(ZazhiShowActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("magazineId");
	}

	/** Scrolls to the last row and lets the scroll come to rest. */
	private static void scrollToEnd(MListView list) {
		ListView lv = list.getRefreshableView();
		waitUntil(() -> {
			// Each pass scrolls 200 pixels, and the loop stops once the adapter's last position is
			// on screen.
			lv.scrollListBy(200);
			return lv.getLastVisiblePosition() == lv.getAdapter().getCount() - 1;
		});
		// The MListView is told directly that scrolling has stopped. The ranking test relies on
		// this event to request the next page when the end is reached.
		list.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesTabShowsSecondLevelThenProductsThenMagazine() {
		CategoriesListActivity tab = Robolectric.buildActivity(CategoriesListActivity.class).setup().get();
		ListView first = tab.findViewById(R.id.list_categories);
		// Six top-level categories must be loaded and laid out before a row can be clicked.
		waitUntil(() -> first.getAdapter().getCount() == 6 && first.getChildCount() > 0);
		first.performItemClick(null, 0, 0); // 时尚
		ListView second = tab.findViewById(R.id.list_categoriesSecond);
		waitUntil(() -> second.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_categoriesSecond).getVisibility());
		waitUntil(() -> second.getChildCount() == 2);
		int screen = tab.getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; i < 2; i++) {
			TextView name = second.getChildAt(i).findViewById(R.id.txt_category);
			int[] at = new int[2];
			name.getLocationOnScreen(at);
			// Each second-level name must start right of the screen's left edge, and its measured
			// text must end within the screen width, so no name is cut off.
			assertTrue(at[0] > 0 && at[0] + name.getPaint().measureText(name.getText().toString()) <= screen);
		}
		assertEquals("家居生活", ((CategoriesItem) second.getAdapter().getItem(1)).getNAME());
		second.performItemClick(null, 1, 1);
		Activity products = next(tab, CategoriesProductListActivity.class);
		assertEquals("家居生活", text(products, R.id.txt_title));
		MListView list = products.findViewById(R.id.list_product);
		// One product in the stub data belongs to this category, and its row opens magazine 1002.
		assertEquals("[暖居生活]", names(list).toString());
		assertEquals("1002", tapFirstRow(products, list));
	}

	@Test
	public void homeShortcutListsChildrenOfTheCategory() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.btn_yuer).performClick();
		Activity children = next(home, CategoriesListActivity2.class);
		ListView list = children.findViewById(R.id.list_categories);
		waitUntil(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		Intent intent = shadowOf(children).getNextStartedActivity();
		assertEquals("亲子教育", ((CategoriesItem) intent.getSerializableExtra("item")).getNAME());
	}

	@Test
	public void searchRefusesEmptyWordKeepsWordsAndSearchesThemAgain() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText edit = search.findViewById(R.id.edit_search);
		// The clear button stays hidden while the field is empty.
		assertEquals(View.GONE, search.findViewById(R.id.imageBtn_clear).getVisibility());
		search.findViewById(R.id.btn_search).performClick();
		assertEquals("请输入搜索词", edit.getError().toString());
		// An empty word only sets the field error, and no results screen is started.
		assertNull(shadowOf(search).getNextStartedActivity());
		edit.setText("生活");
		search.findViewById(R.id.btn_search).performClick();
		Activity results = next(search, CategoriesSearchProductListActivity.class);
		MListView list = results.findViewById(R.id.list_product);
		assertEquals("[暖居生活]", names(list).toString());
		assertEquals("1002", tapFirstRow(results, list));

		// A fresh search screen lists the word saved by the previous search, so saved words
		// outlast the activity that stored them.
		SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView saved = again.findViewById(R.id.list_searchBefore);
		assertEquals(1, saved.getAdapter().getCount());
		saved.performItemClick(null, 0, 0);
		assertEquals("生活", shadowOf(again).getNextStartedActivity().getStringExtra("word"));
	}

	/** Ranking: a full page asks for the next when the list ends; the short last page stops it. */
	@Test
	public void rankingPagesUntilTheLastPageAndOpensMagazines() {
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		MListView list = ranking.findViewById(R.id.list_ranking);
		assertEquals(8, names(list).size());
		assertEquals("1003", tapFirstRow(ranking, list));
		// The first page holds 8 rows. Reaching its end requests a second page, which adds one
		// row.
		scrollToEnd(list);
		waitUntil(() -> names(list).size() == 9);
		assertEquals("亲子小课堂", names(list).get(8));
		scrollToEnd(list);
		// The pause and the final wait give any request the second scroll might start time to
		// reach the stub. The log then shows only two ranking requests, because the short second
		// page ends paging.
		SystemClock.sleep(300);
		waitUntil(() -> true);
		assertEquals("[magazine/ranking, magazine/ranking]", ShopServer.requests.toString());
	}

	@Test
	public void searchWithoutResultsShowsTheEmptyView() {
		// A word the stub has no products for.
		Intent intent = new Intent().putExtra("word", "没有这本");
		CategoriesSearchProductListActivity results = Robolectric
				.buildActivity(CategoriesSearchProductListActivity.class, intent).setup().get();
		waitUntil(() -> results.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
	}

	@Test
	public void failedRequestShowsTheErrorViewAndRetryLoads() {
		// With the stub stopped, the first load fails and the error view appears with its failure
		// text.
		ShopServer.stop();
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class).setup().get();
		View error = ranking.findViewById(R.id.error_view);
		waitUntil(() -> error.getVisibility() == View.VISIBLE);
		assertEquals("获取失败", text(ranking, R.id.error_textview));
		// Restarting the stub before the retry lets the same screen load its 8 rows and hide the
		// error view.
		ShopServer.start();
		ranking.findViewById(R.id.retry).performClick();
		MListView list = ranking.findViewById(R.id.list_ranking);
		assertEquals(8, names(list).size());
		assertEquals(View.GONE, error.getVisibility());
	}
}

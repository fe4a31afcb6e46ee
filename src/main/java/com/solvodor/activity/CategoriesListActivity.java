/*
 * Drives a two-level category browser. On start it requests the first-level categories with LEVEL
 * "first" and appends them to the main list. Tapping a category whose ISCHILD is "y" opens a side
 * panel, placed at the adapter's arrow offset, and loads that category's children with LEVEL
 * "second". Tapping any other category, or any child in the panel, opens
 * CategoriesProductListActivity with the tapped item and its level. The back key first closes the
 * panel; with the panel closed, back asks for a second press within 2000 ms before exiting, using
 * a flag shared through MainActivity.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.CategoriesListAdapter;
import com.solvodor.adapter.CategoriesListAdapter2;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.CategoriesListConditionInfo;
import com.solvodor.entity.conditionInfo.IDItem;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CategoriesListContentInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoriesListActivity extends BaseActivity implements
		OnItemClickListener {

	private ListView list_categories;
	private CategoriesListAdapter adapter;
	/**
	 * Container for the second-level list; it is shown or hidden as a whole.
	 */
	private RelativeLayout layout_categoriesSecond;
	private ListView list_categoriesSecond;
	private CategoriesListAdapter2 adapterSecond;
	/**
	 * Shown when a second-level request starts and hidden by the back key handler.
	 */
	private View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_list);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		list_categories = (ListView) findViewById(R.id.list_categories);
		adapter = new CategoriesListAdapter(this);
		list_categories.setAdapter(adapter);
		list_categories.setOnItemClickListener(this);
		layout_categoriesSecond = (RelativeLayout) findViewById(R.id.layout_categoriesSecond);
		list_categoriesSecond = (ListView) findViewById(R.id.list_categoriesSecond);
		adapterSecond = new CategoriesListAdapter2(this);
		list_categoriesSecond.setAdapter(adapterSecond);
		// Both lists share this activity as click listener; onItemClick tells them apart by the
		// parent view's id.
		list_categoriesSecond.setOnItemClickListener(this);
		loadingView = findViewById(R.id.loading_view);
	}

	private void initData() {
		getServiceData();
	}

	private void getServiceData() {
		CategoriesListConditionInfo conditionInfo = new CategoriesListConditionInfo();
		// No ID list is set, so this request asks only for the top level.
		conditionInfo.setLEVEL("first");
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<CategoriesListContentInfo>(this,
						CategoriesListContentInfo.class) {

					@Override
					public void onSuccess(CategoriesListContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing()) {
							return;
						}
						// The empty view is updated only for a "0" result, and it reflects the
						// first-level list only.
						if ("0".equals(result.getResult())) {
							if (result != null && result.getMSG() != null
									&& result.getMSG().getCONTENT() != null) {
								adapter.appendList(result.getMSG().getCONTENT());
							}
							adapter.notifyDataSetChanged();
							if (adapter.getCount() == 0) {
								mEmptyView.setVisibility(View.VISIBLE);
							} else {
								if (mEmptyView.getVisibility() == View.VISIBLE) {
									mEmptyView.setVisibility(View.GONE);
								}
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity == null || isFinishing()) {
							return;
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (activity == null || isFinishing()) {
							return;
						}
					}

					@Override
					public void onRetryClickedListener() {
						super.onRetryClickedListener();
						getServiceData();
					}
				});
	}

	/**
	 * Loads the children of one first-level category into the side panel. The server takes a list
	 * of IDs, so the single id is wrapped in a one-element ID_L list.
	 */
	private void getServiceSecondData(String id) {
		CategoriesListConditionInfo conditionInfo = new CategoriesListConditionInfo();
		conditionInfo.setLEVEL("second");
		List<IDItem> idList = new ArrayList<IDItem>();
		IDItem idItem = new IDItem();
		idItem.setID(id);
		idList.add(idItem);
		conditionInfo.setID_L(idList);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<CategoriesListContentInfo>(this,
						CategoriesListContentInfo.class) {

					@Override
					public void onSuccess(CategoriesListContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing()) {
							return;
						}
						// The panel is cleared before the result is checked, so it never mixes
						// children of two categories; a reply that is not "0" leaves it empty.
						adapterSecond.clear();
						if ("0".equals(result.getResult())) {
							if (result != null && result.getMSG() != null
									&& result.getMSG().getCONTENT() != null) {
								adapterSecond.appendList(result.getMSG()
										.getCONTENT());
							}
						}
						adapterSecond.notifyDataSetChanged();
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity == null || isFinishing()) {
							return;
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						// The loading view is shown when the request starts; the base handler's
						// onFinish hides it again, as does the back key in dispatchKeyEvent.
						loadingView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure(Throwable e) {
						// The error flag is turned off before the base failure handling runs,
						// unlike in the first-level request.
						setShowError(false);
						super.onFailure(e);
						if (activity == null || isFinishing()) {
							return;
						}
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks from the first-level list take this branch; all other clicks come from the
		// second-level list.
		if (parent.getId() == R.id.list_categories) {
			CategoriesItem item = adapter.getItem(position);
			// "y" means the category has children, so they are shown in the panel instead of
			// opening products.
			if ("y".equals(item.getISCHILD())) {
				// The first-level list gets a different background while the panel is open, and
				// turns white again when it closes.
				list_categories.setBackgroundColor(getResources().getColor(
						R.color.first_categories_bg));
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// The panel's left edge is set from the adapter's arrow position, so it starts
				// where the arrow of the tapped row ends.
				lp.leftMargin = adapter.getArrowRight();
				layout_categoriesSecond.setLayoutParams(lp);
				layout_categoriesSecond.setVisibility(View.VISIBLE);
				// The tapped row is marked in the adapter; -1 clears the mark when the panel
				// closes.
				adapter.setPosition(position);
				getServiceSecondData(item.getID());
			} else {
				// A leaf category opened while the panel is visible first closes the panel and
				// resets the list, so the screen is in its plain state on return.
				if (layout_categoriesSecond.getVisibility() == View.VISIBLE) {
					layout_categoriesSecond.setVisibility(View.GONE);
					adapter.setPosition(-1);
					list_categories.setBackgroundColor(getResources().getColor(
							R.color.white));
				}
				Intent intent = new Intent(activity,
						CategoriesProductListActivity.class);
				intent.putExtra("item", item);
				intent.putExtra("level", "first");
				startActivity(intent);
			}
		} else {
			CategoriesItem item = adapterSecond.getItem(position);
			Intent intent = new Intent(activity,
					CategoriesProductListActivity.class);
			intent.putExtra("item", item);
			intent.putExtra("level", "second");
			startActivity(intent);
		}
	}

	/**
	 * Opens SearchActivity whatever view is clicked.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// dispatchKeyEvent runs before onKeyDown, so with the panel open, back only closes it and
		// never counts toward the exit prompt.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& layout_categoriesSecond.getVisibility() == View.VISIBLE) {
			layout_categoriesSecond.setVisibility(View.GONE);
			adapter.setPosition(-1);
			if (loadingView.getVisibility() == View.VISIBLE) {
				loadingView.setVisibility(View.GONE);
			}
			// Returning true consumes the event, so the activity is not finished.
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The first press sets the shared flag, shows a toast and consumes the event; a reset
			// is posted for 2000 ms later. A second press inside that window clears the stored
			// user info and falls through to the default back handling.
			if (!MainActivity.backClick) {
				MainActivity.backClick = true;
				Toaster.showShort(getApplicationContext(),
						R.string.click_again_exit);
				MainActivity.handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						MainActivity.backClick = false;
					}
				}, 2000);
				return true;
			} else {
				((QApplication) getApplication()).setUserInfo(null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}

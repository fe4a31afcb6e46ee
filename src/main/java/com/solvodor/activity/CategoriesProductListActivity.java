/*
 * Shows a paged list of products for one category. The category and its level ("first" or
 * "second") arrive under "item" and "level" and are saved on rotation. Each request posts a
 * condition object built once from the item's ID and level, with the current page number set on
 * every call. A full page of 8 or more items moves to the next page and keeps load-more enabled; a
 * shorter page turns it off. Tapping a product opens ZazhiShowActivity with its ID.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.CategoriesProductListAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.widget.MListView;
import com.solvodor.common.widget.MListView.BothListener;
import com.solvodor.entity.conditionInfo.CategoriesProductListConditionInfo;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CategoriesProductItem;
import com.solvodor.entity.contentInfo.CategoriesProductListContentInfo;

import java.util.List;

public class CategoriesProductListActivity extends BaseActivity implements
		OnItemClickListener {
	private MListView list_product;
	private CategoriesProductListAdapter adapter;
	private CategoriesItem item;
	private CategoriesProductListConditionInfo conditionInfo;
	/**
	 * Next page to request, starting at 1; it advances only after a full page arrives.
	 */
	private int page = 1;
	/**
	 * Sent as the request TYPE, so the server knows which category level the ID belongs to.
	 */
	private String level;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_product_list);
		if (savedInstanceState == null) {
			item = (CategoriesItem) getIntent().getSerializableExtra("item");
			level = getIntent().getStringExtra("level");
			initTitle(item.getNAME());
		} else {
			item = (CategoriesItem) savedInstanceState.getSerializable("item");
			level = savedInstanceState.getString("level");
			initTitle(item.getNAME());
		}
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
		outState.putSerializable("item", item);
		outState.putString("level", level);
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		list_product = (MListView) findViewById(R.id.list_product);
		adapter = new CategoriesProductListAdapter(this);
		list_product.setAdapter(adapter);
		list_product.setOnItemClickListener(this);
		// Pull-to-refresh does nothing; load-more requests the current value of page.
		list_product.setBothListener(new BothListener() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void loadMore() {
				getServiceData();
			}
		});
	}

	private void initData() {
		getServiceData();
	}

	/**
	 * The ID and TYPE are set only when the object is first built; later calls only update PAGE,
	 * which is sent as text, e.g. "2".
	 */
	private void setConditionInfo() {
		if (conditionInfo == null) {
			conditionInfo = new CategoriesProductListConditionInfo();
			conditionInfo.setID(item.getID());
			conditionInfo.setTYPE(level);
		}
		conditionInfo.setPAGE(page + "");
	}

	private void getServiceData() {
		setConditionInfo();
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<CategoriesProductListContentInfo>(this,
						CategoriesProductListContentInfo.class) {

					@Override
					public void onSuccess(CategoriesProductListContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing()) {
							return;
						}
						if ("0".equals(result.getResult())) {
							if (result != null && result.getMSG() != null
									&& result.getMSG().getCONTENT() != null) {
								// Page 1 replaces the list contents; later pages append to it.
								if (page == 1) {
									adapter.clear();
								}
								adapter.appendList(result.getMSG().getCONTENT());
								adapter.notifyDataSetChanged();
								List<CategoriesProductItem> list = result
										.getMSG().getCONTENT();
								// Fewer than 8 items is taken as the last page. Example: 8 items
								// on page 1 set page to 2 and keep load-more on; 5 items on page 2
								// turn it off and leave page at 2.
								if (list.size() < 8) {
									list_product.notifyHasMore(false);
								} else {
									list_product.notifyHasMore(true);
									page++;
								}
								if (adapter.getCount() == 0) {
									mEmptyView.setVisibility(View.VISIBLE);
								} else {
									if (mEmptyView.getVisibility() == View.VISIBLE) {
										mEmptyView.setVisibility(View.GONE);
									}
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
						// Called after success and failure alike, so the list always leaves its
						// refresh or load-more state.
						list_product.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable e) {
						// Failures after the first page turn off the error flag before the base
						// handling runs; a first-page failure keeps the flag as it is.
						if (page > 1 && isShowError()) {
							setShowError(false);
						}
						super.onFailure(e);
						if (activity == null || isFinishing()) {
							return;
						}
					}

					@Override
					public void onRetryClickedListener() {
						super.onRetryClickedListener();
						// page has not advanced after a failure, so a retry asks for the same page
						// again.
						getServiceData();
					}

				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ZazhiShowActivity.class);
		// The list row position is one ahead of the adapter index, so position 1 opens adapter
		// item 0.
		intent.putExtra("magazineId", adapter.getItem(position - 1).getID());
		startActivity(intent);
	}
}

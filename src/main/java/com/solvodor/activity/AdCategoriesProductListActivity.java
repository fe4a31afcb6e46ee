/*
 * Shows a paged product list for the request passed in, which must be a
 * CategoriesProductListConditionInfo. getServiceData writes the current page into the request and
 * posts it. On success, a first page replaces the adapter's contents and a later page is appended.
 * A full page of 8 or more items advances the page counter and enables load-more on the MListView,
 * whose loadMore callback calls getServiceData again. A tap opens ZazhiShowActivity with the
 * product's ID as "magazineId".
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.CategoriesProductListAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.widget.MListView;
import com.solvodor.entity.common.BaseConditionInfo;
import com.solvodor.entity.conditionInfo.CategoriesProductListConditionInfo;
import com.solvodor.entity.contentInfo.CategoriesProductItem;
import com.solvodor.entity.contentInfo.CategoriesProductListContentInfo;

import java.util.List;

/**
 * 商品列表
 */
public class AdCategoriesProductListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private BaseConditionInfo conditionInfo;
	private String title;
	/**
	 * The next page to request, starting at 1. It advances only after a full page arrives, so a
	 * short page, a failure or a retry requests the same page number again.
	 */
	private int page = 1;
	
	private MListView list_product;
	private CategoriesProductListAdapter adapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_product_list);
		if (savedInstanceState == null) {
			conditionInfo = (BaseConditionInfo) getIntent().getSerializableExtra("conditionInfo");
			title = getIntent().getStringExtra("title");
		} else {
			conditionInfo = (BaseConditionInfo) savedInstanceState.getSerializable("conditionInfo");
			title = savedInstanceState.getString("title");
		}
		initTitle(title);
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
		outState.putSerializable("conditionInfo", conditionInfo);
		outState.putString("title", title);
		super.onSaveInstanceState(outState);
	}
	
	private void initView() {
		list_product = (MListView)findViewById(R.id.list_product);
		adapter = new CategoriesProductListAdapter(this);
		list_product.setAdapter(adapter);
		list_product.setOnItemClickListener(this);
		// Pull-to-refresh does nothing here, while load-more fetches the page that page currently
		// points to.
		list_product.setBothListener(new MListView.BothListener() {
			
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
	
	private void getServiceData() {
		// The same conditionInfo is posted for every page, with the page to fetch written into it.
		((CategoriesProductListConditionInfo) conditionInfo).setPAGE(page + "");
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ListResponseHandler<CategoriesProductListContentInfo>(activity, CategoriesProductListContentInfo.class) {

			@Override
			public void onSuccess(CategoriesProductListContentInfo result) {
				super.onSuccess(result);
				if (activity == null || isFinishing())
					return;
				if ("0".equals(result.getResult())) {
					if (result != null && result.getMSG() != null && result.getMSG().getCONTENT() != null) {
						// On page 1 the adapter is cleared, so a retry of the first load replaces
						// the items instead of duplicating them.
						if (page == 1) {
							adapter.clear();
						}
						adapter.appendList(result.getMSG().getCONTENT());
						adapter.notifyDataSetChanged();
						
						// fewer than 8 items means there is no further page
						List<CategoriesProductItem> list = result.getMSG().getCONTENT();
						if (list.size() < 8) {
							list_product.notifyHasMore(false);
						} else {
							// For example, if page 1 returns 8 items, hasMore becomes true and
							// page becomes 2, so the next loadMore posts PAGE "2". If that returns
							// 5 items, hasMore becomes false and page stays 2.
							list_product.notifyHasMore(true);
							page = page + 1;
						}
						// The empty view is shown only when the adapter holds no items after the
						// update.
						if (adapter.getCount() == 0) {
							mEmptyView.setVisibility(View.VISIBLE);
						} else if (mEmptyView.getVisibility() == View.VISIBLE) {
							mEmptyView.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || isFinishing())
					return;
				// Ends the list's refresh or load-more state once the request is over.
				list_product.onRefreshComplete();
			}

			@Override
			public void onFailure(Throwable error) {
				// For pages after the first, the show-error flag is turned off before the base
				// failure handling runs. A failure on page 1 leaves the flag as it was.
				if (page > 1) {
					if (isShowError()) {
						setShowError(false);
					}
				}
				super.onFailure(error);
				if (activity == null || isFinishing())
					return;
			}

			@Override
			public void onRetryClickedListener() {
				super.onRetryClickedListener();
				getServiceData();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ZazhiShowActivity.class);
		// The click position is one more than the adapter index, so the first product is at
		// position 1.
		intent.putExtra("magazineId", adapter.getItem(position - 1).getID());
		startActivity(intent);
	}
	
}

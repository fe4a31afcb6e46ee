/*
 * Shows a list of ad magazines fetched from the server and opens a magazine screen when a row is
 * tapped. The request body is a BaseConditionInfo passed in by the caller under "conditionInfo",
 * with the screen title under "title". Both values are saved on rotation and read back in
 * onCreate. Every response is appended to the adapter, and the inherited empty view is shown only
 * while the adapter has no rows.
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
import com.solvodor.adapter.AdMagazineListAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.widget.MListView;
import com.solvodor.common.widget.MListView.BothListener;
import com.solvodor.entity.common.BaseConditionInfo;
import com.solvodor.entity.contentInfo.AdMagazineListContentInfo;

public class AdMagazineListActivity extends BaseActivity implements
		OnItemClickListener {
	private MListView list_product;
	private AdMagazineListAdapter adapter;
	private String title;
	private BaseConditionInfo conditionInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_product_list);
		// A null bundle means a fresh launch, so the inputs come from the Intent; otherwise they
		// come from the keys written in onSaveInstanceState.
		if (savedInstanceState == null) {
			conditionInfo = (BaseConditionInfo) getIntent()
					.getSerializableExtra("conditionInfo");
			title = getIntent().getStringExtra("title");
		} else {
			conditionInfo = (BaseConditionInfo) savedInstanceState
					.getSerializable("conditionInfo");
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
		list_product = (MListView) findViewById(R.id.list_product);
		adapter = new AdMagazineListAdapter(this);
		list_product.setAdapter(adapter);
		list_product.setOnItemClickListener(this);
		// Pull-to-refresh does nothing here; only the load-more callback issues a request, posting
		// the same conditionInfo again.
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

	private void getServiceData() {
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<AdMagazineListContentInfo>(this,
						AdMagazineListContentInfo.class) {

					@Override
					public void onSuccess(AdMagazineListContentInfo result) {
						super.onSuccess(result);
						// The response can arrive after the activity is gone, so UI work is
						// skipped once it is finishing.
						if (activity == null || isFinishing()) {
							return;
						}
						// A result code of "0" marks a successful reply; any other code leaves the
						// list and empty view as they were.
						if ("0".equals(result.getResult())) {
							if (result != null && result.getMSG() != null) {
								// Items are appended rather than replacing the list, so each
								// successful request adds its rows after the existing ones.
								adapter.appendList(result.getMSG());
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
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity == null || isFinishing()) {
							return;
						}
						// Runs after both success and failure, so the list always leaves its
						// refresh or load-more state.
						list_product.onRefreshComplete();
					}

					@Override
					public void onFailure(Throwable e) {
						// The error flag is turned off before the base failure handling runs.
						setShowError(false);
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ZazhiShowActivity.class);
		// The list row position is one ahead of the adapter index, so tapping position 1 opens
		// adapter item 0.
		intent.putExtra("magazineId", adapter.getItem(position - 1).getID());
		startActivity(intent);
	}
}

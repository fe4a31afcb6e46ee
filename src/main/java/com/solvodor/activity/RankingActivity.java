/*
 * Shows a paged ranking list of products and opens the chosen item in ZazhiShowActivity.
 * getServiceData posts the current page number. Its reply replaces the list on page 1 or is
 * appended otherwise, and page advances only when a full page arrives. Loading more from the list
 * reuses the same request, so page is the state that links successive calls.
 */
package com.solvodor.activity;

import android.content.Context;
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
import com.solvodor.entity.conditionInfo.RankingConditionInfo;
import com.solvodor.entity.contentInfo.CategoriesProductItem;
import com.solvodor.entity.contentInfo.CategoriesProductListContentInfo;

import java.util.List;

public class RankingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private MListView list_ranking;
	private CategoriesProductListAdapter adapter;
	private RankingConditionInfo conditionInfo;
	/**
	 * Next page to request. It starts at 1 and only grows, since nothing in this class resets it.
	 */
	private int page = 1;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		initTitle(R.string.title_activity_ranking);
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
		list_ranking = (MListView) findViewById(R.id.list_ranking);
		adapter = new CategoriesProductListAdapter(this);
		list_ranking.setAdapter(adapter);
		list_ranking.setOnItemClickListener(this);
		list_ranking.setBothListener(new MListView.BothListener() {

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
		context = this;
		getServiceData();
	}
	
	/**
	 * One condition object is reused and the page is written into it as a string, so each request
	 * carries the current value of page.
	 */
	private void setConditionInfo() {
		if (conditionInfo == null) {
			conditionInfo = new RankingConditionInfo();
		}
		conditionInfo.setPAGE(page + "");
	}

	private void getServiceData() {
		setConditionInfo();
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<CategoriesProductListContentInfo>(this,
						CategoriesProductListContentInfo.class) {

					@Override
					public void onSuccess(
							CategoriesProductListContentInfo result) {
						super.onSuccess(result);
						if (context == null || isFinishing())
							return;
						if ("0".equals(result.getResult())) {

							if (result == null || result.getMSG() == null || result.getMSG().getCONTENT() == null) {
								return;
							}
							// Page 1 is the first load, so old rows are cleared before the new
							// ones are appended.
							if (page == 1) {
								adapter.clear();
							}
							adapter.appendList(result.getMSG().getCONTENT());
							adapter.notifyDataSetChanged();

							List<CategoriesProductItem> list = result.getMSG().getCONTENT();
							// Eight items count as a full page. With 8 items on page 1, page
							// becomes 2 and the next load-more asks for page 2; with 5 items the
							// list reports no more data and page stays the same.
							if (list.size() < 8) {
								list_ranking.notifyHasMore(false);
							} else {
								list_ranking.notifyHasMore(true);
								page++;
							}

							// The empty view follows the adapter's total count, not the size of
							// this one reply.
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
						if (context == null || isFinishing())
							return;
						// The list's refresh indicator is ended when the request finishes.
						list_ranking.onRefreshComplete();
					}


					@Override
					public void onFailure(Throwable e) {
						// For a failed later page, the show-error setting is turned off before the
						// base handler runs. A failed first page keeps it.
						if (page > 1){
							if (isShowError()) {
								setShowError(false);
							} 
						}
						super.onFailure(e);
						if (context == null || isFinishing())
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
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, ZazhiShowActivity.class);
		// The clicked position is shifted down by one before the adapter lookup, so list position
		// 1 maps to adapter item 0, whose ID is passed as magazineId.
		intent.putExtra("magazineId", adapter.getItem(position - 1).getID());
		startActivity(intent);
	}

}

/*
 * Shows the second-level children of one category passed in under "item". The screen title is the
 * item's name. The item is saved and read back on rotation. One request with LEVEL "second" and
 * the item's ID loads the children into the list. Tapping a child opens
 * CategoriesProductListActivity with that child and level "second".
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.solvodor.R;
import com.solvodor.adapter.CategoriesListAdapter2;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.CategoriesListConditionInfo;
import com.solvodor.entity.conditionInfo.IDItem;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CategoriesListContentInfo;

import java.util.ArrayList;
import java.util.List;

public class CategoriesListActivity2 extends BaseActivity implements
		OnItemClickListener {

	private ListView list_categories;
	private CategoriesListAdapter2 adapter;
	/**
	 * The parent category; it supplies the title and the ID used in the request.
	 */
	private CategoriesItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_list2);
		// Both branches read the item under the same key; the item is assumed present, since its
		// name is used right away.
		if (savedInstanceState == null) {
			item = (CategoriesItem) getIntent().getSerializableExtra("item");
			initTitle(item.getNAME());
		} else {
			item = (CategoriesItem) savedInstanceState.getSerializable("item");
			initTitle(item.getNAME());
		}
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("item", item);
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		list_categories = (ListView) findViewById(R.id.list_categories);
		adapter = new CategoriesListAdapter2(this);
		list_categories.setAdapter(adapter);
		list_categories.setOnItemClickListener(this);
	}

	private void initData() {
		getServiceData();
	}

	/**
	 * The server takes a list of IDs, so the parent's single ID is wrapped in a one-element ID_L
	 * list.
	 */
	private void getServiceData() {
		CategoriesListConditionInfo conditionInfo = new CategoriesListConditionInfo();
		conditionInfo.setLEVEL("second");
		List<IDItem> idList = new ArrayList<IDItem>();
		IDItem idItem = new IDItem();
		idItem.setID(item.getID());
		idList.add(idItem);
		conditionInfo.setID_L(idList);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<CategoriesListContentInfo>(activity,
						CategoriesListContentInfo.class) {

					@Override
					public void onSuccess(CategoriesListContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing()) {
							return;
						}
						// A "0" result means success. The list and empty view are updated only
						// then, and the empty view shows when no children came back.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Plain ListView with no offset, so the click position is used directly as the adapter
		// index.
		CategoriesItem item = adapter.getItem(position);
		Intent intent = new Intent(activity,
				CategoriesProductListActivity.class);
		intent.putExtra("item", item);
		intent.putExtra("level", "second");
		startActivity(intent);
	}
}

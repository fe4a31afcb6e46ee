/*
 * Lists the subcategories of one category item, titled with the item's NAME. The item comes from
 * the Intent under "item", or from the saved state after recreation. On creation the activity
 * posts a "second"-level request for the item's ID and appends the returned items to the list. A
 * tap opens CategoriesProductListActivity for the tapped subcategory with level "second".
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

/**
 * 二级分类
 */
public class AdCategoriesListActivity2 extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Parent category that supplies both the title and the ID sent in the request. It is saved
	 * with the instance state so a recreated activity asks for the same children.
	 */
	private CategoriesItem item;
	
	private ListView list_categories;
	private CategoriesListAdapter2 adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_list2);
		// Both branches call getNAME straight away, so the extra or the saved value must be a
		// non-null CategoriesItem.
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
		list_categories = (ListView)findViewById(R.id.list_categories);
		adapter = new CategoriesListAdapter2(this);
		list_categories.setAdapter(adapter);
		list_categories.setOnItemClickListener(this);
	}
	
	private void initData() {
		getServiceData();
	}
	
	private void getServiceData() {
		
		// Each call builds a new request from item, with LEVEL "second" and a one-element ID_L, so
		// a retry sends the same request again.
		CategoriesListConditionInfo conditionInfo = new CategoriesListConditionInfo();
		conditionInfo.setLEVEL("second");
		List<IDItem> list = new ArrayList<IDItem>();
		IDItem idItem = new IDItem();
		idItem.setID(item.getID());
		list.add(idItem);
		conditionInfo.setID_L(list);
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ListResponseHandler<CategoriesListContentInfo>(activity, CategoriesListContentInfo.class) {

			@Override
			public void onSuccess(CategoriesListContentInfo categorieListContentInfo) {
				super.onSuccess(categorieListContentInfo);
				// Returns without touching views once the activity is finishing.
				if (activity == null || isFinishing())
					return;
				// Items are appended only for result "0". Because appendList adds to what is
				// already there and nothing clears the adapter, each successful response adds to
				// the existing items.
				if ("0".equals(categorieListContentInfo.getResult())) {
					if (categorieListContentInfo != null && categorieListContentInfo.getMSG() != null && categorieListContentInfo.getMSG().getCONTENT() != null) {
						adapter.appendList(categorieListContentInfo.getMSG().getCONTENT());
					}
					adapter.notifyDataSetChanged();
					// The empty view is shown when the list ends up with no items and hidden once
					// it has some.
					if (adapter.getCount() == 0) {
						mEmptyView.setVisibility(View.VISIBLE);
					} else if (mEmptyView.getVisibility() == View.VISIBLE) {
						mEmptyView.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || isFinishing())
					return;
			}

			@Override
			public void onFailure(Throwable error) {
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
		// The click position is used as the adapter index without any offset.
		CategoriesItem tItem = adapter.getItem(position);
		Intent intent = new Intent(activity, CategoriesProductListActivity.class);
		intent.putExtra("item", tItem);
		intent.putExtra("level", "second");
		startActivity(intent);
	}
	
	
}

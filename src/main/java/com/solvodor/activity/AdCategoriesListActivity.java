/*
 * Shows a first-level category list fetched with the request passed in, plus a second panel of
 * subcategories that opens beside it. conditionInfo and title come from the launching Intent, or
 * from the saved state after recreation, and the first-level request is posted once on creation.
 * Tapping a first-level item whose ISCHILD is "y" selects it, opens the panel offset by the
 * adapter's arrow position and posts a "second"-level request for that item's ID. Any other tap
 * opens CategoriesProductListActivity. The back key closes an open panel before it can leave the
 * activity.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.CategoriesListAdapter;
import com.solvodor.adapter.CategoriesListAdapter2;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.common.BaseConditionInfo;
import com.solvodor.entity.conditionInfo.CategoriesListConditionInfo;
import com.solvodor.entity.conditionInfo.IDItem;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.CategoriesListContentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */
public class AdCategoriesListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	/**
	 * Request for the first-level list, posted unchanged. onItemClick casts it to
	 * CategoriesListConditionInfo to read its LEVEL, so the launcher must pass that type.
	 */
	private BaseConditionInfo conditionInfo;
	private String title;

	private ListView list_categories;
	private CategoriesListAdapter adapter;

	private RelativeLayout layout_categoriesSecond;
	private ListView list_categoriesSecond;
	private CategoriesListAdapter2 adapterSecond;
	private View loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_categories_ad_list);
		// A fresh start reads the Intent extras; a recreated activity reads the same keys that
		// onSaveInstanceState writes, so the same request and title are reused.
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
		// MobclickAgent's onResume and onPause are called in pairs from the matching lifecycle
		// callbacks.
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
		list_categories = (ListView)findViewById(R.id.list_categories);
		adapter = new CategoriesListAdapter(this);
		list_categories.setAdapter(adapter);
		// Both lists use this activity as their click listener, and onItemClick tells them apart
		// by the parent view's id.
		list_categories.setOnItemClickListener(this);
		
		layout_categoriesSecond = (RelativeLayout)findViewById(R.id.layout_categoriesSecond);
		list_categoriesSecond = (ListView)findViewById(R.id.list_categoriesSecond);
		adapterSecond = new CategoriesListAdapter2(this);
		list_categoriesSecond.setAdapter(adapterSecond);
		list_categoriesSecond.setOnItemClickListener(this);
		
		// Becomes visible when a second-level request starts. In this class it is hidden only when
		// the back key closes the panel.
		loadingView = findViewById(R.id.loading_view);
	}
	
	private void initData() {
		getServiceData();
	}
	
	private void getServiceData() {
		// The retry callback posts the same conditionInfo again, so a retry repeats the
		// first-level request unchanged.
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ListResponseHandler<CategoriesListContentInfo>(activity, CategoriesListContentInfo.class) {

			@Override
			public void onSuccess(CategoriesListContentInfo categorieListContentInfo) {
				super.onSuccess(categorieListContentInfo);
				// A response can arrive after the activity has started finishing, and this guard
				// stops the handler from touching its views then.
				if (activity == null || isFinishing())
					return;
				// The list is updated only when the result is "0". Any other result leaves the
				// adapter and the empty view as they were.
				if ("0".equals(categorieListContentInfo.getResult())) {
					if (categorieListContentInfo != null && categorieListContentInfo.getMSG() != null && categorieListContentInfo.getMSG().getCONTENT() != null) {
						adapter.appendList(categorieListContentInfo.getMSG().getCONTENT());
					}
					adapter.notifyDataSetChanged();
					// The empty view is shown when the adapter still has no items after the
					// append, and hidden again once it has some.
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
	
	/**
	 * Builds a new request for one parent: LEVEL "second" and ID_L holding a single IDItem with
	 * the tapped ID. The local conditionInfo shadows the field, so the first-level request stays
	 * unchanged.
	 */
	private void getServiceSecondData(String id) {
		CategoriesListConditionInfo conditionInfo = new CategoriesListConditionInfo();
		conditionInfo.setLEVEL("second");
		List<IDItem> list = new ArrayList<IDItem>();
		IDItem idItem = new IDItem();
		idItem.setID(id);
		list.add(idItem);
		conditionInfo.setID_L(list);
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ListResponseHandler<CategoriesListContentInfo>(activity, CategoriesListContentInfo.class) {

			@Override
			public void onSuccess(CategoriesListContentInfo categorieListContentInfo) {
				super.onSuccess(categorieListContentInfo);
				if (activity == null || isFinishing())
					return;
				// Clearing before the append makes the panel show only the children of the latest
				// parent. The clear also runs when the result is not "0", which leaves the panel
				// empty.
				adapterSecond.clear();
				if ("0".equals(categorieListContentInfo.getResult())) {
					if (categorieListContentInfo != null && categorieListContentInfo.getMSG() != null && categorieListContentInfo.getMSG().getCONTENT() != null) {
						adapterSecond.appendList(categorieListContentInfo.getMSG().getCONTENT());
					}
				}
				adapterSecond.notifyDataSetChanged();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || isFinishing())
					return;
			}

			@Override
			public void onStart() {
				super.onStart();
				loadingView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailure(Throwable error) {
				// Turns off the handler's show-error flag before the base failure handling runs.
				setShowError(false);
				super.onFailure(error);
				if (activity == null || isFinishing())
					return;
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on the first-level list are handled here; the else branch handles taps on the
		// second-level list.
		if (parent.getId() == R.id.list_categories) {
			CategoriesItem tItem = adapter.getItem(position);
			// For example, an item with ISCHILD "y" opens the subcategory panel, while "n" or null
			// goes straight to the product list.
			if ("y".equals(tItem.getISCHILD())) {
				list_categories.setBackgroundColor(getResources().getColor(R.color.first_categories_bg));
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// The panel fills the parent but starts at the adapter's arrow position, so the
				// first-level column stays visible to its left.
				layoutParams.leftMargin = adapter.getArrowRight();
				layout_categoriesSecond.setLayoutParams(layoutParams);
				layout_categoriesSecond.setVisibility(View.VISIBLE);
				// Marks the tapped row as selected in the adapter; -1 clears the selection.
				adapter.setPosition(position);
				
				getServiceSecondData(tItem.getID());
			} else {
				// A tap on an item without children closes any open panel, clears the selection
				// and restores the white background before opening the product list.
				if (layout_categoriesSecond.getVisibility() == View.VISIBLE) {
					layout_categoriesSecond.setVisibility(View.GONE);
					adapter.setPosition(-1);
					list_categories.setBackgroundColor(getResources().getColor(R.color.white));
				}
				
				Intent intent = new Intent(activity, CategoriesProductListActivity.class);
				intent.putExtra("item", tItem);
				// Passes on the LEVEL of the first-level request, so the product list knows which
				// level the item came from.
				intent.putExtra("level", ((CategoriesListConditionInfo) conditionInfo).getLEVEL());
				startActivity(intent);
			}
		} else {
			CategoriesItem tItem = adapterSecond.getItem(position);
			Intent intent = new Intent(activity, CategoriesProductListActivity.class);
			intent.putExtra("item", tItem);
			// Items in the second panel are always sent with level "second".
			intent.putExtra("level", "second");
			startActivity(intent);
		}
	}
	
	/**
	 * <p>onClick:(搜索). <br/></p>
	 */
	public void onClick(View v) {
		// Opens SearchActivity for whichever view is clicked.
		Intent intent = new Intent(activity, SearchActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// While the panel is open, the back key closes it, clears the selection and hides the
			// loading view. Returning true consumes the event, so the activity stays open.
			if (layout_categoriesSecond.getVisibility() == View.VISIBLE) {
				layout_categoriesSecond.setVisibility(View.GONE);
				adapter.setPosition(-1);
				if (loadingView.getVisibility() == View.VISIBLE) {
					loadingView.setVisibility(View.GONE);
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
}

/*
 * Shows the tracking records of one order in an expandable list, and loads each group's shop list
 * only when that group is first clicked. The order id comes from the launching intent or, after
 * recreation, from the saved state, and is shown at the top. If the user is not logged in, a login
 * screen is started first and the record request waits for its result; a cancelled login closes
 * this screen. The record request fills orderTrackingItemList and adapter, which the click handler
 * and shop-list callbacks then index by group position.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.OrderTrackingAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.OrderTrackingConditionInfo;
import com.solvodor.entity.conditionInfo.OrderTrackingShopListConditionInfo;
import com.solvodor.entity.contentInfo.OrderTrackingContentInfo;
import com.solvodor.entity.contentInfo.OrderTrackingItem;
import com.solvodor.entity.contentInfo.OrderTrackingShopListContentInfo;
import com.solvodor.entity.contentInfo.OrderTrackingShopListItem;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackingActivity extends BaseActivity implements
		ExpandableListView.OnGroupClickListener {

	private ExpandableListView list_orderTracking;
	private OrderTrackingAdapter adapter;
	/**
	 * Filled by getServiceData from the server reply. A group's position in the list is its index
	 * here, and each item keeps its own shop list and flag.
	 */
	private List<OrderTrackingItem> orderTrackingItemList;
	private TextView txt_orderId;
	private String orderId;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_order_tracking);
		// The login screen is started with request code 1101, which onActivityResult checks. The
		// rest of setup still runs, so the views and order id are ready when login returns.
		if (!((QApplication) getApplication()).isUserLogin()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			startActivityForResult(intent, 1101);
		}
		initTitle(R.string.title_activity_order_tracking);
		initView();
		initData(saveInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving orderId lets initData read it back from the bundle after recreation instead of
		// from the intent.
		outState.putString("orderId", orderId);
		super.onSaveInstanceState(outState);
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

	private void initView() {
		txt_orderId = (TextView) findViewById(R.id.txt_orderId);
		list_orderTracking = (ExpandableListView) findViewById(R.id.list_orderTracking);
		list_orderTracking.setOnGroupClickListener(this);
	}

	private void initData(Bundle saveInstanceState) {
		if (saveInstanceState == null) {
			orderId = getIntent().getStringExtra("orderId");
		} else {
			orderId = saveInstanceState.getString("orderId");
		}
		txt_orderId.setText(orderId);
		// Without a logged-in user the request waits for onActivityResult, which calls
		// getServiceData once login succeeds.
		if (((QApplication) getApplication()).isUserLogin()) {
			getServiceData();
		}
	}

	private void getServiceData() {
		OrderTrackingConditionInfo conditionInfo = new OrderTrackingConditionInfo();
		conditionInfo.setORDERID(orderId);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<OrderTrackingContentInfo>(activity,
						OrderTrackingContentInfo.class) {

					@Override
					public void onSuccess(OrderTrackingContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing())
							return;

						// Only a result of "0" changes the screen; any other result leaves the
						// list as it was.
						if ("0".equals(result.getResult())) {
							orderTrackingItemList = result.getMSG();
							// A null or empty record list shows the empty view and leaves the
							// adapter unset.
							if (orderTrackingItemList == null || orderTrackingItemList.size() == 0){
								mEmptyView.setVisibility(View.VISIBLE);
								return;
							}
							if (mEmptyView.getVisibility() == View.VISIBLE){
								mEmptyView.setVisibility(View.GONE);
							}
							adapter = new OrderTrackingAdapter(activity,
									list_orderTracking, orderTrackingItemList);
							list_orderTracking.setAdapter(adapter);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity == null || isFinishing())
							return;
						hideProgressDialog();
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (activity == null || isFinishing())
							return;
					}
					
					@Override
					public void onRetryClickedListener() {
						super.onRetryClickedListener();
						// The retry action repeats the same request with the current orderId.
						getServiceData();
					}
				});
	}

	private void getShoplistData(String outBoundId, final int position) {
		OrderTrackingShopListConditionInfo conditionInfo = new OrderTrackingShopListConditionInfo();
		conditionInfo.setOUTBOUNDID(outBoundId);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ObjectResponseHandler<OrderTrackingShopListContentInfo>(OrderTrackingShopListContentInfo.class) {
					
					@Override
					public void onSuccess(OrderTrackingShopListContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing())
							return;

						if ("0".equals(result.getResult())) {
							List<OrderTrackingShopListItem> shopList = result.getMSG();
							// On a "0" reply the clicked group's item gets flag 1 and the loaded
							// shop list, the adapter is redrawn, and the group is scrolled into
							// view. Any other result sets flag 2 instead.
							orderTrackingItemList.get(position).setFlag(1);
							orderTrackingItemList.get(position).setShopList(shopList);
							adapter.notifyDataSetChanged();
							list_orderTracking.setSelectedGroup(position);
						} else {
							orderTrackingItemList.get(position).setFlag(2);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity == null || isFinishing())
							return;
						hideProgressDialog();
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (activity == null || isFinishing())
							return;
						// A failed request also sets flag 2 but leaves the shop list null, so the
						// next click on this group requests it again.
						orderTrackingItemList.get(position).setFlag(2);
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		List<OrderTrackingShopListItem> shopList = orderTrackingItemList
				.get(groupPosition).getShopList();
		// The shop list is fetched only while it is still null. Once a reply has set it, later
		// clicks on the same group just expand or collapse it.
		if (shopList == null) {
			shopList = new ArrayList<OrderTrackingShopListItem>();
			getShoplistData(orderTrackingItemList.get(groupPosition)
					.getOUTBOUNDID(), groupPosition);
		}
		// Returning false lets ExpandableListView do its default expand or collapse while the
		// request runs.
		return false;
	}

	// 登陆返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1101:
			// Only the login request code is handled: a successful login loads the records, and
			// any other result closes this screen.
			if (resultCode == RESULT_OK) {
				getServiceData();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

}

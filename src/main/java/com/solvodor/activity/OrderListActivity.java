/*
 * Lists the logged-in user's orders and opens OrderInfoActivity for the tapped row. When no user
 * is logged in, LoginActivity is started with code 1101, and onActivityResult either loads the
 * list or finishes. getServiceData posts the user name, appends the returned orders to the adapter
 * and shows or hides mEmptyView; the handler's retry hook calls getServiceData again.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.OrderListAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.OrderListConditionInfo;
import com.solvodor.entity.contentInfo.OrderItem;
import com.solvodor.entity.contentInfo.OrderListContentInfo;

public class OrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView list_order;
    private OrderListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        initTitle(R.string.title_activity_order_list);

        // initData still runs right after this, but getServiceData sends nothing while logged out,
        // so the list then loads only from onActivityResult.
        if (!((QApplication) getApplication()).isUserLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivityForResult(intent, 1101);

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

    private void initView() {

        list_order = (ListView) findViewById(R.id.list_order);

        adapter = new OrderListAdapter(activity);
        list_order.setAdapter(adapter);

        list_order.setOnItemClickListener(this);
    }

    private void initData() {

        getServiceData();
    }

    private void getServiceData() {
        // The login check sits here so that onCreate, the retry hook and the login result can all
        // call this method without checking first.
        if (((QApplication) getApplication()).isUserLogin()) {
            OrderListConditionInfo conditionInfo = new OrderListConditionInfo();
            conditionInfo.setUSER_NAME(((QApplication) getApplication()).getUserInfo().getLoginUser());
            SolvodorHttpClient.getClient().postJson(conditionInfo,
                    new ListResponseHandler<OrderListContentInfo>(activity, OrderListContentInfo.class) {

                        @Override
                        public void onSuccess(OrderListContentInfo result) {
                            super.onSuccess(result);
                            // Only a result code of "0" updates the list. A null MSG leaves the
                            // adapter unchanged but still refreshes it, and an empty adapter shows
                            // the empty view while a non-empty one hides it.
                            if (activity != null && !isFinishing() && "0".equals(result.getResult())) {

                                if (result != null && result.getMSG() != null) {
                                    adapter.appendList(result.getMSG());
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
                            if (activity != null && isFinishing()) {
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            if (activity != null && isFinishing()) {
                            }
                        }

                        @Override
                        public void onRetryClickedListener() {
                            super.onRetryClickedListener();
                            // A retry reissues the same request through this method, so the login
                            // check runs again.
                            getServiceData();
                        }
                    });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen reads the order id back from the "orderId" extra.
        OrderItem orderItem = adapter.getItem(position);
        Intent intent = new Intent(activity, OrderInfoActivity.class);
        intent.putExtra("orderId", orderItem.getORDERID());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1101:
                // A successful login loads the orders; a cancelled login closes the list, since it
                // belongs to a user.
                if (resultCode == RESULT_OK) {
                    // 登陆成功后刷新页面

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

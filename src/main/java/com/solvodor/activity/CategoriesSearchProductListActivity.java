/*
 * Runs a keyword product search and shows the results as a paged list that grows each time the
 * user scrolls to the end. The keyword comes from the launching intent, or from saved state after
 * recreation. initView and initData both lead into getServiceData, which updates one shared search
 * condition with the current page and posts it. The success handler appends the batch to the
 * adapter and moves the page counter forward. Tapping a row opens ZazhiShowActivity for that item.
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
import com.solvodor.common.utils.Constant;
import com.solvodor.common.widget.MListView;
import com.solvodor.entity.conditionInfo.SearchConditionInfo;
import com.solvodor.entity.contentInfo.CategoriesProductItem;
import com.solvodor.entity.contentInfo.CategoriesProductListContentInfo;

import java.util.List;

public class CategoriesSearchProductListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    private MListView list_product;
    private CategoriesProductListAdapter adapter;

    private int page = 1;
    private final String PAGE_SIZE = Constant.PAGE_SIZE;

    /**
     * Built once on the first request and then reused; later requests only change its page value.
     */
    private SearchConditionInfo conditionInfo;

    private String word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_product_list);
        initTitle(R.string.title_activity_search_result);
        // After recreation the intent extra is not read; the keyword saved in onSaveInstanceState
        // is used, so the same search runs again.
        if (savedInstanceState == null) {
            word = getIntent().getStringExtra("word");
        } else {
            word = savedInstanceState.getString("word");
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
        outState.putString("word", word);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        list_product = (MListView) findViewById(R.id.list_product);
        adapter = new CategoriesProductListAdapter(this);
        list_product.setAdapter(adapter);
        list_product.setOnItemClickListener(this);
        // Pull-to-refresh does nothing here; only loadMore fetches the next page.
        list_product.setBothListener(new MListView.BothListener() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> view) {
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
     * Keyword and page size are set only when the condition is first created, so a later change to
     * word would not reach later requests. PAGE is rewritten on every call from the current page
     * counter.
     */
    private void setConditionInfo() {
        if (conditionInfo == null) {
            conditionInfo = new SearchConditionInfo();
            conditionInfo.setSEARCH(word);
            conditionInfo.setPAGE_SIZE(PAGE_SIZE);
        }

        conditionInfo.setPAGE(page + "");
    }

    /**
     * Each call asks for whatever page the counter holds. The counter only advances after a full
     * batch arrives, so a retry or a repeated load-more asks for the same page again.
     */
    private void getServiceData() {
        setConditionInfo();
        SolvodorHttpClient
                .getClient()
                .postJson(
                        conditionInfo,
                        new ListResponseHandler<CategoriesProductListContentInfo>(
                                activity,
                                CategoriesProductListContentInfo.class) {

                            @Override
                            public void onSuccess(
                                    CategoriesProductListContentInfo result) {
                                super.onSuccess(result);
                                if (activity != null && !isFinishing()) {
                                    // Any other result code, or a reply with no content list,
                                    // leaves the list and the page counter unchanged.
                                    if (result != null
                                            && "0".equals(result.getResult())
                                            && result.getMSG() != null
                                            && result.getMSG().getCONTENT() != null) {
                                        // Only the first page replaces what is shown; later pages
                                        // add to it.
                                        if (page == 1) {
                                            adapter.clear();
                                        }

                                        adapter.appendList(result.getMSG()
                                                .getCONTENT());
                                        adapter.notifyDataSetChanged();
                                        List<CategoriesProductItem> list = result
                                                .getMSG().getCONTENT();
                                        // Fewer than 8 items means there are no more pages.
                                        // Example: page 1 returns 8 items, so the counter becomes
                                        // 2 and the next loadMore asks for page "2"; if that
                                        // returns 3 items, loading stops and the counter stays at
                                        // 2.
                                        if (list.size() < 8) {
                                            list_product.notifyHasMore(false);
                                        } else {
                                            list_product.notifyHasMore(true);
                                            page++;
                                        }

                                        // The empty view appears only when the search has produced
                                        // no items in total.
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
                                if (activity != null && !isFinishing()) {
                                    list_product.onRefreshComplete();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // When a later page fails, the error display flag is turned off
                                // before the base handler runs; a failure on the first page keeps
                                // it.
                                if (page > 1) {
                                    if (isShowError()) {
                                        setShowError(false);
                                    }
                                }

                                super.onFailure(e);
                                if (activity != null && isFinishing()) {

                                }
                            }

                            @Override
                            public void onRetryClickedListener() {
                                super.onRetryClickedListener();
                                // Retrying asks for the same page again, because page is only
                                // increased on success.
                                getServiceData();
                            }

                        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity, ZazhiShowActivity.class);
        // position is reduced by one to skip the list's leading row, so position 1 maps to adapter
        // item 0.
        intent.putExtra("magazineId", adapter.getItem(position - 1).getID());
        startActivity(intent);
    }
}

/*
 * Lists the titles of one category as a swipeable row of cover images: it posts the category id,
 * then sizes the pager to a scaled 450 by 642 cover, fills it with one clickable image per title
 * and keeps the title name under the pager in step with the selected page. The id and name come
 * from ShowActivity's extras or from saved state, and are saved again in onSaveInstanceState. A
 * tap on a cover opens ShowInfActivity with that title's ID and NAME. Views must be found in
 * initView before the request, because the success callback uses them.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.ShowViewPagerAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Constant;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.common.utils.ZoomPageTransformer;
import com.solvodor.entity.conditionInfo.ShowConditionInfo;
import com.solvodor.entity.contentInfo.ShowContentInfo;
import com.solvodor.entity.contentInfo.ShowItem;

import java.util.ArrayList;
import java.util.List;

public class ShowTitlePicsActivity extends BaseActivity {

    private ViewPager mPager;
    private ShowViewPagerAdapter adapter;
    private List<ShowItem> showItemList;
    private LinearLayout layout_show;
    private TextView txt_show;
    private String id, name;

    /**
     * Reference cover size in design pixels; doSucess scales both by the screen width over
     * Constant.BASE_WIDTH, so the 450:642 ratio holds on every screen width.
     */
    private final int image_width = 450;
    private final int image_height = 642;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_title_pics);
        // A null bundle means a fresh launch, so the extras are read; after recreation the values
        // kept by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
        } else {
            id = savedInstanceState.getString("id");
            name = savedInstanceState.getString("name");
        }
        initTitle(name);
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
        outState.putString("id", id);
        outState.putString("name", name);
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        mPager = (ViewPager) findViewById(R.id.pager);
        layout_show = (LinearLayout) findViewById(R.id.layout_show);
        txt_show = (TextView) findViewById(R.id.txt_show);

    }

    private void initData() {
        getServiceData();
    }

    private void getServiceData() {
        ShowConditionInfo conditionInfo = new ShowConditionInfo();
        conditionInfo.setID(id);
        SolvodorHttpClient.getClient().postJson(conditionInfo,
                new ListResponseHandler<ShowContentInfo>(activity, ShowContentInfo.class) {

                    @Override
                    public void onSuccess(ShowContentInfo baseInfo) {
                        super.onSuccess(baseInfo);
                        // Replies are dropped once the screen is finishing. Result "0" means
                        // success and MSG is taken as the list; any other code shows the server's
                        // error text. A null MSG reaches doSucess, which then shows the empty
                        // view.
                        if (activity != null && !isFinishing() && baseInfo != null) {
                            if ("0".equals(baseInfo.getResult())) {
                                showItemList = baseInfo.getMSG();
                                doSucess();
                            } else {
                                Toaster.showShort(activity, baseInfo.getERRORR());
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
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        if (activity != null && isFinishing()) {
                        }
                    }

                    // Retry sends the same request again for the current id.
                    @Override
                    public void onRetryClickedListener() {
                        super.onRetryClickedListener();
                        getServiceData();
                    }
                });
    }

    /**
     * Number of pages kept alive on each side of the current one; the field is static, so it is
     * shared by all instances.
     */
    private static int DEF_COUNT = 3;

    private void doSucess() {
        if (showItemList == null || showItemList.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        int size = showItemList.size();
        // Multiplying before dividing keeps integer precision. With a screen exactly as wide as
        // BASE_WIDTH the pager is 450 by 642 pixels; with a screen twice as wide it is 900 by
        // 1284.
        int width = ScreenUtil.getScreenWidth(activity) * image_width / Constant.BASE_WIDTH;
        int height = ScreenUtil.getScreenWidth(activity) * image_height / Constant.BASE_WIDTH;
        LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(width, height);

        mPager.setLayoutParams(laParams);

        // The scroll view is given the same width as the pager; only its width changes, its height
        // stays as laid out.
        ScrollView scroll_show = (ScrollView) findViewById(R.id.scroll_show);
        ViewGroup.LayoutParams scrollLayoutParams = scroll_show.getLayoutParams();
        scrollLayoutParams.width = width;
        scroll_show.setLayoutParams(scrollLayoutParams);

        List<ImageView> viewList = new ArrayList<ImageView>();
        for (int i = 0; i < size; i++) {
            // Each listener captures its own final item, so a tap opens the title that image was
            // built for, whatever page is current at the time.
            final ShowItem showItem = showItemList.get(i);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ShowInfActivity.class);
                    intent.putExtra("id", showItem.getID());
                    intent.putExtra("name", showItem.getNAME());
                    startActivity(intent);
                }
            });
            viewList.add(imageView);
        }

        adapter = new ShowViewPagerAdapter(viewList, showItemList);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());

        mPager.setPageTransformer(true, new ZoomPageTransformer());
        // With three pages kept on each side, neighbouring covers stay created while swiping
        // instead of being rebuilt; the 15-pixel margin separates the pages.
        mPager.setOffscreenPageLimit(DEF_COUNT);
        mPager.setPageMargin(15);

        // forward touches on the surrounding layout to the pager so side pages can be swiped
        layout_show.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPager.dispatchTouchEvent(event);
            }
        });
        // The first page is selected at start, so its name is shown until onPageSelected replaces
        // it.
        txt_show.setText(showItemList.get(0).getNAME());
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageSelected(int position) {
            // The size check stops a stale position from reading past the end of the list.
            if (showItemList != null && showItemList.size() > position) {
                txt_show.setText(showItemList.get(position).getNAME());
            }
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Invalidating the surrounding layout on every scroll step makes it redraw while the
            // pages move.
            if (layout_show != null) {
                layout_show.invalidate();
            }
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}

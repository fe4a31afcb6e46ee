/*
 * Shows one magazine's detail page. The id comes from the launching intent or the saved state, the
 * views are built, and a posted request fills the prices, pictures and three switchable sections
 * once it succeeds. initView must run before initData and before the response arrives, because it
 * locates every WebView and text field those steps write into. The small picture pager, its dot
 * row and the large pager all draw from the loaded item's picture list: tapping a small picture
 * opens the large pager at the same index, and Back hides it. Adding to the cart flies a copy of
 * the picture toward the cart icon and changes the shared cart only when that animation ends.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.ViewPagerAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Constant;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.MagazineDetailConditionInfo;
import com.solvodor.entity.contentInfo.MagazineDetailContentInfo;
import com.solvodor.entity.contentInfo.MagazineDetailItem;
import com.solvodor.entity.contentInfo.MagazineDetailPicItem;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ZazhiShowActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the intent on first launch and from the saved bundle after recreation. It is sent
     * as the request id, used as the cart key and passed on to the evaluation screen.
     */
    private String magazineId = null;

    /**
     * Overlay copy of the current picture that is placed over the small pager, animated into the
     * cart icon, then hidden again.
     */
    private ImageView image_pictureForShoppingCart = null;

    private ScrollView scrollView = null;

    private View layout_pics = null;

    /**
     * The small pager sits inside the page. The large pager stays hidden until a small picture is
     * tapped, and Back hides it again.
     */
    private ViewPager viewPager_picture_s = null;
    private ViewPager viewPager_picture_l = null;

    /**
     * Built lazily by the first seeBigPic call and reused afterwards; null means the large
     * pictures have not been created yet.
     */
    private ViewPagerAdapter viewAdapter_l = null;

    private LinearLayout layout_picPoints = null;

    private TextView txt_discountPrice = null;
    private TextView txt_discount = null;
    private TextView txt_price = null;
    private TextView txt_savePrice = null;

    private TextView txt_magazineName = null;

    private WebView txt_contentIntroduce = null;
    private WebView txt_editorChoice = null;
    private WebView txt_zazhisheIntroduce = null;
    private WebView txt_zazhiContents = null;
    private TextView txt_edition = null;
    private TextView txt_nper = null;
    private TextView txt_unitPrice = null;
    private TextView txt_serialNumber = null;
    private TextView txt_magazine = null;
    private TextView txt_isbn = null;

    private WebView txt_subscribeInformation = null;

    private View view_detail = null;
    private View view_parameter = null;
    private View view_subscribeInformation = null;

    private View line_detail = null;
    private View line_parameter = null;
    private View line_subscribeInformation = null;

    /**
     * Stays null until a successful response. onClick checks it, so before loading only the cart
     * icon does anything.
     */
    private MagazineDetailItem magazineDetailItem = null;

    /**
     * Design size of the picture area in base units. It is scaled by screenWidth/BASE_WIDTH and
     * screenHeight/BASE_HEIGHT, multiplying before the integer division; on a screen twice the
     * base width, the area is 528 wide.
     */
    private final int image_width = 264;
    private final int image_height = 297;

    private ImageView image_shoppingCart;
    private TextView txt_shoppingCartCount;
    /**
     * Looked up lazily the first time addMagazine passes its limit check.
     */
    private Button btn_addToShoppingCart;

    /**
     * One dot per picture, index-aligned with the small pager's pages. initPageView resets it to
     * empty and setPicViewPager refills it.
     */
    private List<ImageView> pointViews = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zazhi_show);
        // A null bundle means a fresh start, so the id comes from the intent; otherwise the id
        // saved in onSaveInstanceState is restored.
        if (savedInstanceState == null) {
            magazineId = getIntent().getStringExtra("magazineId");
        } else {
            magazineId = savedInstanceState.getString("magazineId");
        }
        // 标题
        initTitle(R.string.title_activity_show_zazhi);
        // initView runs before initData because initData writes into txt_subscribeInformation and
        // txt_shoppingCartCount, which initView finds.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time visits to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored as a Serializable but read back with getString, which works because the value is
        // a String.
        outState.putSerializable("magazineId", magazineId);
        super.onSaveInstanceState(outState);
    }

    private void initView() {

        MainActivity.getShoppingCart();

        image_shoppingCart = (ImageView) findViewById(R.id.image_shoppingCart);
        txt_shoppingCartCount = (TextView) findViewById(R.id.txt_shoppingCartCount);

        // 购物车图片
        image_pictureForShoppingCart = (ImageView) findViewById(R.id.image_pictureForShoppingCart);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layout_pics = findViewById(R.id.layout_pics);
        viewPager_picture_s = (ViewPager) findViewById(R.id.viewPager_picture_s);
        layout_picPoints = (LinearLayout) findViewById(R.id.layout_picPoints);
        // While a finger is on the small pager, the scroll view is told not to intercept.
        // Horizontal swipes then reach the pager instead of being taken as vertical scrolling, and
        // returning false leaves the event to the pager.
        viewPager_picture_s.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        viewPager_picture_l = (ViewPager) findViewById(R.id.viewPager_picture_l);

        // Resizes the picture container from the base design size; the add-to-cart overlay later
        // uses the same formula so it matches the pager exactly.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout_pics.getLayoutParams();
        linearParams.width = ScreenUtil.getScreenWidth(activity) * image_width / Constant.BASE_WIDTH;
        linearParams.height = ScreenUtil.getScreenHeight(activity) * image_height / Constant.BASE_HEIGHT;
        layout_pics.setLayoutParams(linearParams);

        // 现价Id
        txt_discountPrice = (TextView) findViewById(R.id.txt_discountPrice);
        // 折扣数
        txt_discount = (TextView) findViewById(R.id.txt_discount);
        // 原价
        txt_price = (TextView) findViewById(R.id.txt_price);
        // 节省价格
        txt_savePrice = (TextView) findViewById(R.id.txt_savePrice);

        // 商品名称
        txt_magazineName = (TextView) findViewById(R.id.txt_magazineName);

        ((RadioButton) findViewById(R.id.radioBtn_detail)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.radioBtn_parameter)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.radioBtn_subscribeInformation)) //
                .setOnCheckedChangeListener(this);

        line_detail = findViewById(R.id.line_detail);
        line_parameter = findViewById(R.id.line_parameter);
        line_subscribeInformation = findViewById(R.id.line_subscribeInformation);

        // Must run after viewPager_picture_s is found, since it installs the placeholder adapter
        // on it.
        initPageView();
    }

    private void initData() {
        // The request is asynchronous, so the asset and cart count below are shown before any
        // response arrives.
        getServiceData();
        try {
            // Reads the bundled HTML into a buffer sized by available() and decodes it with the
            // platform default charset. An IOException is rethrown unchecked.
            InputStream is = getAssets().open("subscribe_information.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String html = new String(buffer);
            txt_subscribeInformation.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Keeps the WebView from taking focus, so the enclosing scroll view does not jump to it
        // once content loads.
        txt_subscribeInformation.setFocusable(false);

        // Appending "" turns the count into text; passing the int directly to setText would be
        // read as a resource id.
        txt_shoppingCartCount.setText(ShoppingCartActivity.shoppingCart.getCount() + "");
    }

    /**
     * 设置图片列表
     */
    private void setPicViewPager() {
        // Called only after a successful response. It builds one page and one dot per picture,
        // with the first dot shown as selected, and replaces the placeholder adapter.
        List<View> imageViews = new ArrayList<View>();
        pointViews = new ArrayList<ImageView>();
        List<MagazineDetailPicItem> picList = magazineDetailItem.getPIC_LIST();
        inflater = LayoutInflater.from(activity);
        for (int i = 0; i < picList.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_imageview, null);
            ImageLoaderUtil.displayImage(picList.get(i).getPICADDR_S(), //
                    imageView, R.drawable.icon_categories_loading);
            // Page clicks reach onClick's default branch, which opens the large viewer at this
            // page.
            imageView.setOnClickListener(this);
            imageViews.add(imageView);

            ImageView pointView = (ImageView) inflater.inflate(R.layout.item_imageview_point, null);
            if (i == 0) {
                pointView.setImageResource(R.drawable.magazine_detail_pic_circle_01);
            } else {
                pointView.setImageResource(R.drawable.magazine_detail_pic_circle_02);
            }
            pointViews.add(pointView);
            layout_picPoints.addView(pointView);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(imageViews);
        viewPager_picture_s.setAdapter(adapter);
        viewPager_picture_s.setCurrentItem(0);
        // Each page change recolours the dots through pointRes.
        viewPager_picture_s.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // 设置圆点状态
            pointRes(arg0);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    private void pointRes(int position) {
        // Marks only the dot at position as selected. With four dots and position 2, index 2 gets
        // circle_01 and indexes 0, 1 and 3 get circle_02; a position outside the list leaves every
        // dot unselected.
        for (int i = 0; i < pointViews.size(); i++) {
            if (i == position) {
                pointViews.get(i).setImageResource(R.drawable.magazine_detail_pic_circle_01);
            } else {
                pointViews.get(i).setImageResource(R.drawable.magazine_detail_pic_circle_02);
            }
        }
    }

    // 添加三个部分显示
    private void initPageView() {

        // Inflates the detail, parameter and subscribe sections and stacks them all in the same
        // RelativeLayout; onCheckedChanged shows one at a time by toggling visibility.
        LayoutInflater mInflater = getLayoutInflater();

        view_detail = mInflater.inflate(R.layout.fragment_zazhi_detail, null);
        view_parameter = mInflater.inflate(R.layout.fragment_zazhi_parameter, null);
        view_subscribeInformation = mInflater.inflate(R.layout.fragment_zazhi_subscribe_information, null);

        // These helpers only cache child views into fields, which doSucess and initData fill
        // later.
        detailRegisteredListener(view_detail);
        parameterRegisteredListener(view_parameter);
        subscribeInformation(view_subscribeInformation);

        // Detail starts visible and the other two start GONE, so only one section takes up space.
        view_parameter.setVisibility(View.GONE);
        view_subscribeInformation.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view_detail.setLayoutParams(layoutParams);
        view_parameter.setLayoutParams(layoutParams);
        view_subscribeInformation.setLayoutParams(layoutParams);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
        layout.addView(view_detail);
        layout.addView(view_parameter);
        layout.addView(view_subscribeInformation);

        // Until data arrives, the small pager shows a single loading image and pointViews is
        // empty, so pointRes changes nothing.
        List<View> imageViews = new ArrayList<View>();
        pointViews = new ArrayList<ImageView>();
        inflater = LayoutInflater.from(activity);
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_imageview, null);
        imageView.setImageResource(R.drawable.icon_categories_loading);
        imageViews.add(imageView);

        ViewPagerAdapter adapter = new ViewPagerAdapter(imageViews);
        viewPager_picture_s.setAdapter(adapter);
    }

    private void detailRegisteredListener(View view) {
        // 内容简介
        txt_contentIntroduce = (WebView) view.findViewById(R.id.txt_contentIntroduce);
        // 编辑推荐
        txt_editorChoice = (WebView) view.findViewById(R.id.txt_editorChoice);

        // 杂志社简介
        txt_zazhisheIntroduce = (WebView) view.findViewById(R.id.txt_zazhisheIntroduce);

        // 杂志目录
        txt_zazhiContents = (WebView) view.findViewById(R.id.txt_zazhiContents);
        
        // While a gesture is in progress on the editor's recommendation, the scroll view stops
        // intercepting, so the WebView (given zoom controls in doSucess) receives pinches and
        // drags. On ACTION_UP interception is allowed again, and returning false lets the WebView
        // handle the event itself.
        txt_editorChoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    private void parameterRegisteredListener(View view) {
        // 版次
        txt_edition = (TextView) view.findViewById(R.id.txt_edition);

        // 期次
        txt_nper = (TextView) view.findViewById(R.id.txt_nper);

        // 单价
        txt_unitPrice = (TextView) view.findViewById(R.id.txt_unitPrice);
        // 连续出版物号
        txt_serialNumber = (TextView) view.findViewById(R.id.txt_serialNumber);

        // 刊名
        txt_magazine = (TextView) view.findViewById(R.id.txt_magazine);
        // isbn
        txt_isbn = (TextView) view.findViewById(R.id.txt_isbn);
    }

    private void subscribeInformation(View view) {
        txt_subscribeInformation = (WebView) view.findViewById(R.id.txt_subscribeInformation);
    }

    /**
     * 获取服务器数据
     */
    private void getServiceData() {
        // 请求实体
        MagazineDetailConditionInfo conditionInfo = //
                new MagazineDetailConditionInfo();
        // The request carries only the magazine id.
        conditionInfo.setID(magazineId);
        
        showFinishActivityDialog();

        // 联网
        SolvodorHttpClient.getClient().postJson(conditionInfo, //
                new ObjectResponseHandler<MagazineDetailContentInfo>(MagazineDetailContentInfo.class) {

                    @Override
                    public void onSuccess(MagazineDetailContentInfo result) {
                        super.onSuccess(result);
                        // The response can arrive after the screen is closing, so all UI work is
                        // skipped then.
                        if (activity != null && !isFinishing()) {
                            // 成功
                            if (result != null && "0".equals(result.getResult())) {
                                if (result.getMSG() != null) {
                                    magazineDetailItem = result.getMSG();
                                    doSucess();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    	// Runs after success or failure, so the progress dialog is hidden in both
                    	// cases.
                    	if (activity != null && !isFinishing()) {
                        	hideProgressDialog();
                    	}
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    	// A failed request closes the screen instead of leaving it half-filled.
                    	if (activity != null && !isFinishing()) {
                            finish();
                    	}
                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Any id other than the three listed is treated as a picture tap.
        switch (v.getId()) {
        // 点评
            case R.id.image_comment:
                if(magazineDetailItem != null) {
                    Intent intent = new Intent(activity, EvaluationActivity.class);
                    intent.putExtra("magazineId", magazineId);
                    startActivity(intent);
                }
                break;
            case R.id.image_shoppingCart:
                // CLEAR_TOP returns to an existing MainActivity, removing the activities above it.
                // The cart button's id is passed as the "id" extra, and this screen then finishes.
                Intent it = new Intent(activity, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.putExtra("id", R.id.main_cart_btn);
                startActivity(it);
                this.finish();
                break;
            // 添加到购物车
            case R.id.btn_addToShoppingCart:
                if(magazineDetailItem != null) {
                    addMagazine();
                }
                break;
            default:
                // Clicking a picture opens the large viewer, but only once the picture list has
                // loaded.
                if(magazineDetailItem != null) {
                    seeBigPic();
                }
                break;
        }
    }

    /**
     * 查看大图
     */
    private void seeBigPic() {
        // The large pages are created once and then reused, using the large picture address of
        // each item.
        if (viewAdapter_l == null) {
            List<View> views = new ArrayList<View>();
            List<MagazineDetailPicItem> picList = magazineDetailItem.getPIC_LIST();
            if (inflater == null) {
                inflater = LayoutInflater.from(activity);
            }
            for (int i = 0; i < picList.size(); i++) {

                ImageView imageView = (ImageView) inflater
                        .inflate(R.layout.item_imageview, null);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoaderUtil.displayImage(picList.get(i).getPICADDR_L(), //
                        imageView, R.drawable.icon_book_loading);
                views.add(imageView);
            }

            viewAdapter_l = new ViewPagerAdapter(views);
            viewPager_picture_l.setAdapter(viewAdapter_l);
        }

        viewPager_picture_l.setVisibility(View.VISIBLE);
        // Opens at the small pager's current index, so tapping the third small picture shows the
        // third large one.
        viewPager_picture_l.setCurrentItem(viewPager_picture_s.getCurrentItem());
    }

    /**
     * 添加到购物车
     */
    private void addMagazine() {
        // Compares what is already in the shared cart for this id against the purchase maximum.
        // With a maximum of 3 and 3 already in the cart, only the toast is shown and nothing is
        // added.
        int nowAmount = ShoppingCartActivity.shoppingCart.getAmountById(magazineId);
        if (magazineDetailItem.getPURCHASE_MAXIMUM() <= nowAmount) {
            Toaster.showShort(activity,
                    getString(R.string.this_magazine_max_buy_number, //
                            magazineDetailItem.getPURCHASE_MAXIMUM() + ""));
        } else {

            if (btn_addToShoppingCart == null) {
                btn_addToShoppingCart = (Button) findViewById(R.id.btn_addToShoppingCart);
            }

            // 设置图片
            ImageLoaderUtil.displayImage(
                    magazineDetailItem.getPIC_LIST().get(viewPager_picture_s.getCurrentItem())
                            .getPICADDR_S(), image_pictureForShoppingCart,
                    R.drawable.icon_categories_loading);

            // 获得图片起始位置
            int[] pagerLocation = new int[2];
            // Screen coordinates of the pager's top-left corner, which is both the overlay's start
            // point and the origin of the movement.
            viewPager_picture_s.getLocationOnScreen(pagerLocation);
            
            Rect rect = new Rect();// Window 的可视区域
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // 设置位置起配置
            image_pictureForShoppingCart.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image_pictureForShoppingCart.getLayoutParams();
            params.leftMargin = pagerLocation[0];
            // getLocationOnScreen includes the area above the window's visible frame, so rect.top
            // is subtracted to get a margin inside the layout.
            params.topMargin = pagerLocation[1] - rect.top;
            params.width = ScreenUtil.getScreenWidth(activity) * image_width / Constant.BASE_WIDTH;
            params.height = ScreenUtil.getScreenHeight(activity) * image_height / Constant.BASE_HEIGHT;
            image_pictureForShoppingCart.setLayoutParams(params);

            int[] cartIconLocation = new int[2];
            image_shoppingCart.getLocationOnScreen(cartIconLocation);

            // Distance from the pager's top-left to the cart icon's centre. With the pager at (40,
            // 300) and an 80×80 icon at (600, 50), the move is 600+40−40 = 600 across and
            // 50+40−300 = −210 down.
            int moveWidth = cartIconLocation[0] + image_shoppingCart.getWidth() / 2 - pagerLocation[0];
            int moveHeight = cartIconLocation[1] + image_shoppingCart.getHeight() / 2 - pagerLocation[1];

            // With no pivot given, the scale shrinks toward the view's top-left corner, the same
            // point the translation moves toward the icon centre.
            Animation mScaleAnimation = //
                    new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);

            Animation mTranslateAnimation = //
                    new TranslateAnimation(0, moveWidth, 0, moveHeight);

            // false lets each child keep its own interpolator; the 500 ms duration set on the set
            // applies to both children.
            AnimationSet mAnimationSet = new AnimationSet(false);
            mAnimationSet.addAnimation(mScaleAnimation);
            mAnimationSet.addAnimation(mTranslateAnimation);
            mAnimationSet.setDuration(500);

            image_pictureForShoppingCart.startAnimation(mAnimationSet);

            mAnimationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The cart changes only here, after the flight; the overlay is hidden first
                    // and the count label is refreshed from the shared cart.
                    image_pictureForShoppingCart.setVisibility(View.GONE);

                    ShoppingCartActivity.shoppingCart.addMagazine(magazineDetailItem, activity);
                    txt_shoppingCartCount.setText(ShoppingCartActivity.shoppingCart.getCount() +
                            "");
                }

            });
        }
    }

    private void doSucess() {
        // 图片列表
        setPicViewPager();

        // df gives two decimals for money and df2 one decimal for the discount figure.
        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat df2 = new DecimalFormat("0.0");
        // 原价
        txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txt_price.setText(getString(R.string.rmb_format, //
                df.format(Double.parseDouble(magazineDetailItem.getPRICE()))));

        // PRICE and DISCOUNT are parsed as doubles. With price 20 and discount 0.85, the discount
        // price is 17.00, the label reads 8.5折 and the saving is 3.00.
        double price = Double.parseDouble(magazineDetailItem.getPRICE()); // 原价
        double discount = Double.parseDouble(magazineDetailItem.getDISCOUNT()); // 折扣
        double discountPrice = price * discount; // 折扣价格

        // The formatted discount price is written back onto the item, which is what the cart later
        // receives in addMagazine.
        magazineDetailItem.setDISCOUNT_PRICE(df.format(discountPrice));

        // 折扣价格
        txt_discountPrice.setText(getString(R.string.rmb_format,
                magazineDetailItem.getDISCOUNT_PRICE()));

        // 折扣
        txt_discount.setText(df2.format(discount * 10) + "折");
        // 节省价格
        txt_savePrice.setText(getString(R.string.rmb_format,
                df.format(price - discountPrice)));

        // 商品名字
        txt_magazineName.setText(magazineDetailItem.getNAME());

        // 下面详细
        // 内容简介
        String contentIntroduce = ThreeDes.decryptMode(magazineDetailItem.
                getMAGAZINE_CONTENT_INTRODUCED()).trim();
        // Each HTML section is decrypted and trimmed; an empty result hides that section's whole
        // block instead of showing a blank WebView.
        if (contentIntroduce.length() != 0) {
            txt_contentIntroduce.loadDataWithBaseURL(null, contentIntroduce, "text/html",
                    "utf-8", null);
            txt_contentIntroduce.setFocusable(false);
        } else {
        	findViewById(R.id.layout_contentIntroduce).setVisibility(View.GONE);
        }

        // 编辑推荐
        String editorChoice = ThreeDes.decryptMode(magazineDetailItem.getEDITORS()).trim();
        if (editorChoice.length() != 0) {
            txt_editorChoice.loadDataWithBaseURL(null, ThreeDes.decryptMode(magazineDetailItem.
                    getEDITORS()).trim(), "text/html", "utf-8", null);
            // Zoom is enabled only for this section, which pairs with the touch listener set in
            // detailRegisteredListener.
            txt_editorChoice.getSettings().setBuiltInZoomControls(true);
        } else {
        	findViewById(R.id.layout_editorChoice).setVisibility(View.GONE);
        }
        
        // 杂志社简介
        String zazhisheIntroduce = ThreeDes.decryptMode(magazineDetailItem.getMAGAZINE_PROFILE()).trim();
        if (zazhisheIntroduce.length() != 0) {
            txt_zazhisheIntroduce.loadDataWithBaseURL(null, ThreeDes.decryptMode(magazineDetailItem.
                    getMAGAZINE_PROFILE()).trim(), "text/html", "utf-8", null);
            txt_zazhisheIntroduce.setFocusable(false);
        } else {
        	findViewById(R.id.layout_zazhisheIntroduce).setVisibility(View.GONE);
        }
        
        // 目录
        String zazhiContents = ThreeDes.decryptMode(magazineDetailItem.getMAGAZINE_CONTENT()).trim();
        if (zazhiContents.length() != 0) {
            txt_zazhiContents.loadDataWithBaseURL(null, ThreeDes.decryptMode(magazineDetailItem.
                    getMAGAZINE_CONTENT()).trim(), "text/html", "utf-8", null);
            txt_zazhiContents.setFocusable(false);
        } else {
        	findViewById(R.id.layout_zazhiContents).setVisibility(View.GONE);
        }

        // 版次
        txt_edition.setText(magazineDetailItem.getEDITION());

        // 期次
        txt_nper.setText(magazineDetailItem.getNPER());

        // 单价
        txt_unitPrice.setText(getString(R.string.rmb_format,
                magazineDetailItem.getUNIT_PRICE()));
        // 连续出版物号
        txt_serialNumber.setText(magazineDetailItem.getSERIAL_NUMBER());

        // 刊名
        txt_magazine.setText(magazineDetailItem.getMAGAZINE());
        // 书号
        txt_isbn.setText(magazineDetailItem.getISBN());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switching radio buttons fires an unchecked event for the old button as well; only the
        // checked one is acted on.
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.radioBtn_detail:
                // Nothing changes if the section is already showing. Sections use GONE so hidden
                // ones take no space, while the indicator lines use INVISIBLE so the tab row keeps
                // its layout.
                if (view_detail.getVisibility() != View.VISIBLE) {
                    view_detail.setVisibility(View.VISIBLE);
                    view_parameter.setVisibility(View.GONE);
                    view_subscribeInformation.setVisibility(View.GONE);

                    line_detail.setVisibility(View.VISIBLE);
                    line_parameter.setVisibility(View.INVISIBLE);
                    line_subscribeInformation.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.radioBtn_parameter:
                if (view_parameter.getVisibility() != View.VISIBLE) {
                    view_detail.setVisibility(View.GONE);
                    view_parameter.setVisibility(View.VISIBLE);
                    view_subscribeInformation.setVisibility(View.GONE);

                    line_detail.setVisibility(View.INVISIBLE);
                    line_parameter.setVisibility(View.VISIBLE);
                    line_subscribeInformation.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.radioBtn_subscribeInformation:
                if (view_subscribeInformation.getVisibility() != View.VISIBLE) {
                    view_detail.setVisibility(View.GONE);
                    view_parameter.setVisibility(View.GONE);
                    view_subscribeInformation.setVisibility(View.VISIBLE);

                    line_detail.setVisibility(View.INVISIBLE);
                    line_parameter.setVisibility(View.INVISIBLE);
                    line_subscribeInformation.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open large viewer, and only when it is hidden does it fall through
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && viewPager_picture_l.getVisibility() == View.VISIBLE) {
            viewPager_picture_l.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

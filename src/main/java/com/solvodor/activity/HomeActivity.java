/*
 * Drives the home screen: onCreate builds the views, then fires four independent JSON posts
 * (banner ads, notices and two magazine galleries), and each post's callback fills in and reveals
 * its hidden section. The top banner is an ImageSwitcher over five slots backed by homeAdImageUrls
 * and imageCache. A thread pool downloads the banner images, and advertTask, posted on the shared
 * Handler, advances the slot every three seconds while the screen is resumed. Touches on the
 * banner pause that timer, flings step the slot left or right, and a short tap opens a target
 * chosen by the ad's TYPE. Buttons and gallery items launch other screens with extras built from
 * fixed category ids or adapter data.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.GalleryAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Constant;
import com.solvodor.common.utils.Rotate3DUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.common.BaseConditionInfo;
import com.solvodor.entity.conditionInfo.AdCategoriesListConditionInfo;
import com.solvodor.entity.conditionInfo.AdCategoryListConditionInfo;
import com.solvodor.entity.conditionInfo.AdMagazineListConditionInfo;
import com.solvodor.entity.conditionInfo.BusinessNoticeConditionInfo;
import com.solvodor.entity.conditionInfo.HomeAdConditionInfo;
import com.solvodor.entity.conditionInfo.SellHotConditionInfo;
import com.solvodor.entity.conditionInfo.SpecialOfferConditionInfo;
import com.solvodor.entity.contentInfo.BusinessNoticeContentInfo;
import com.solvodor.entity.contentInfo.CategoriesItem;
import com.solvodor.entity.contentInfo.GalleryAdContentInfo;
import com.solvodor.entity.contentInfo.GalleryAdItem;
import com.solvodor.entity.contentInfo.HomeAdContentInfo;
import com.solvodor.entity.contentInfo.HomeAdItem;
import com.solvodor.entity.contentInfo.NoticeItem;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener, ViewSwitcher.ViewFactory, View.OnClickListener {
	/**
	 * Filled only by a successful getHomeAd response and null until then, which clickImageSwitcher
	 * checks before indexing.
	 */
	private List<HomeAdItem> homeAdList;// 服务端解析出来的首页广告对象的集合
	/**
	 * Delay used both when advertTask reposts itself and when the timer restarts in onResume or
	 * after a touch ends.
	 */
	private final int MOVE_TIME = 3000;// 自动换图时间(毫秒)
	/**
	 * Period of noticeTask between notice lines.
	 */
	private final int TEXT_MOVE_TIME = 4000;
	/**
	 * Current banner slot, kept in 0..4 by the wraparound in switcherAnimation; download callbacks
	 * also read it to decide whether a finished image belongs on screen.
	 */
	private int     advertPosition = 0;// 首页多图切换的位置
	private ImageSwitcher imgSwitcher_advertisement;
	/**
	 * Main-thread handler shared by advertTask, noticeTask and the download callbacks; removing
	 * advertTask from it is how the banner timer is paused.
	 */
	private Handler handler = new Handler();
	/**
	 * Five page-indicator dots, one per banner slot, matching the five entries of homeAdImageUrls.
	 */
	private View pointViews [] = new View[5];
	private ScrollView scrollView;
	// 定义首页多图切换的不同方式动画
	private Rotate3DUtil rdin, rdout, ldin, ldout;
	/**
	 * Maps an image URL to its downloaded drawable. It is synchronized because pool threads write
	 * it while the UI thread reads it in showHomeAd. A key present with a null value means its
	 * download has started but not finished.
	 */
	public Map<String, Drawable> imageCache = Collections.synchronizedMap(new HashMap<String, Drawable>());
	/**
	 * Placeholder shown for any slot whose image is not cached yet.
	 */
	private Drawable homeAdDef;
	/**
	 * Holds five entries, all null at first; getHomeAd overwrites the first N with server URLs, so
	 * slots without an ad keep null.
	 */
	private List<String> homeAdImageUrls;
	private List<NoticeItem> noticeList;
	private TextSwitcher txt_notice;
	// 记录滑动手势的坐标point
	private float downX, downY;
	private long downTime;
	/**
	 * Kept so onItemClick can map a clicked position back to a magazine id; null until the
	 * matching gallery response arrives with items.
	 */
	private GalleryAdapter specialOfferAdapter, sellHotAdapter;
	/**
	 * Receives every banner touch so that flings can be recognized.
	 */
	private GestureDetector  mGestureDetector;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// initView must run before initData, because initSwitcherAdvert and the response callbacks
		// use the switcher and indicator views it looks up.
		initView();
		initData();
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner auto-advance while the screen is not in the foreground.
		handler.removeCallbacks(advertTask);
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so this is also where the banner timer first
		// starts.
		handler.postDelayed(advertTask, MOVE_TIME);
		MobclickAgent.onResume(this);
	}
	
	private void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		imgSwitcher_advertisement = (ImageSwitcher)findViewById(R.id.imgSwitcher_advertisement);
		for (int i = 0; i < 5; i++) {
			// Relies on point1..point5 having consecutive ids, so point1 + i reaches each dot in
			// turn.
			pointViews[i] = findViewById(R.id.point1 + i);
		}
		
		txt_notice = (TextSwitcher)findViewById(R.id.txt_notice);
		// The activity itself is the factory, so the TextSwitcher's two children come from
		// makeView at the end of this class.
		txt_notice.setFactory(this);
	}
	
	private void initData() {
		initSwitcherAdvert();
		getHomeAd();
		getNotice();
		getGalleryAd(0);
		getGalleryAd(1);
	}
	
	public void initSwitcherAdvert() {
		RelativeLayout layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)layout_top.getLayoutParams(); // 取控件layout_top当前的布局参数
		// Example: on a screen 1080 pixels wide, 1080*8 = 8640, integer division by 19 gives 454,
		// and adding 1 gives a height of 455.
		linearParams.height = ScreenUtil.getScreenWidth(activity) * 8/19 + 1;// 控件的高按屏幕宽度的8/19设置
		layout_top.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件layout_top
		// The rotation pivot is the center of the banner area; the width is halved as an int
		// before widening to float, so an odd width drops the half pixel.
		float center_x = ScreenUtil.getScreenWidth(activity)/2;
		float center_y = (ScreenUtil.getScreenWidth(activity) * 8/19 + 1)/2;
		int duration = 500;

		// switcherAnimation applies rdin/rdout when stepping backward and ldin/ldout when stepping
		// forward; each pair mirrors the other's angles.
		rdin = new Rotate3DUtil(-75, 0, center_x, center_y);
		rdin.setDuration(duration);
		// fillAfter keeps each view at its final transform once the 500 ms animation ends.
		rdin.setFillAfter(true);
		rdout = new Rotate3DUtil(15, 90, center_x, center_y);
		rdout.setDuration(duration);
		rdout.setFillAfter(true);
		ldin = new Rotate3DUtil(75, 0, center_x, center_y);
		ldin.setDuration(duration);
		ldin.setFillAfter(true);
		ldout = new Rotate3DUtil(-15, -90, center_x, center_y);
		ldout.setDuration(duration);
		ldout.setFillAfter(true);
		// 设置多图切换的控件ImageSwicher的内容
		imgSwitcher_advertisement.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				ImageView imageView = new ImageView (activity);
				// The alpha byte is zero, so the background is fully transparent.
				imageView.setBackgroundColor (0x00FF0000);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
				return imageView;
			}
		});
		// Wraps the loading bitmap so that showHomeAd can show it for any slot not yet downloaded.
		homeAdDef = new BitmapDrawable(getResources(), getResIcon(getResources(),R.drawable.icon_top_ad_loading));
		homeAdImageUrls = new ArrayList<String>();
		// Pre-sized to five nulls so getHomeAd can set() by index and showHomeAd can get() any
		// slot 0..4 before any ad arrives.
		for (int i = 0; i < 5; i++) {
			homeAdImageUrls.add(null);
		}
		
		// 初始化手势事件  
		mGestureDetector = new GestureDetector(activity, new MyGestureListener());
		
		// 为首页多图切换的布局RelativeLayout设置手势事件的监听
		layout_top.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event is fed to the detector first so onFling can fire; its return value
				// is ignored.
				mGestureDetector.onTouchEvent(event);// 手势事件的具体判断
				// 根据不同的事件处理
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 按下 记录坐标
					downX = event.getX();
					downY = event.getY();
					downTime = System.currentTimeMillis();
					// Pausing on touch-down stops auto-advance from switching the image under the
					// finger.
					handler.removeCallbacks(advertTask);
					// Keeps the enclosing ScrollView from taking over horizontal swipes on the
					// banner.
					scrollView.requestDisallowInterceptTouchEvent(true);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 位移很小且时间很短时视为点击
					if (Math.abs (downX - event.getX()) < 2 &&
							System.currentTimeMillis() - downTime  < 150 &&
							Math.abs (downY - event.getY()) < 2) {
						// Example: down at (100,50) and up at (101,51) 80 ms later passes all
						// three tests (1<2, 1<2, 80<150) and counts as a tap; moving 2 pixels or
						// holding for 150 ms does not.
						clickImageSwitcher ();
					}
					// The timer restarts on both up and cancel, so the three-second wait counts
					// from release.
					handler.postDelayed(advertTask, MOVE_TIME);
				}
				// Returning true claims the whole gesture, so the move and up events keep arriving
				// here.
				return true;
			}
		});
		
	}
	// 内部类 实现了系统提供的手势事件的监听接口
	private class MyGestureListener implements GestureDetector.OnGestureListener {

		public boolean onDown(MotionEvent e) {
			return false;
		}

		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			// e1 is the down event and e2 the up event. Example: down at x=300 and up at x=200
			// gives 100 > 50, a left swipe, which steps forward like the timer. Swipes of 50
			// pixels or less either way are ignored.
			if (e1.getX() - e2.getX() < -50) {
				// 如果向右滑动，执行向左移动动画
				switcherAnimation(true);
			} else if (e1.getX() - e2.getX() > 50) {
				// 如果向左滑动，执行向右移动动画
				switcherAnimation(false);
			}
			// Returns true even when the swipe was too short to act on.
			return true;
		}

		public void onLongPress(MotionEvent e) {

		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		public void onShowPress(MotionEvent e) {

		}

		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}
	// 定义任务 代替Timer功能
	private Runnable advertTask = new Runnable() {
		public void run() {
			// Always steps forward, the same direction as a leftward fling.
			switcherAnimation(false);
			// Reposting itself makes a repeating timer; removeCallbacks in onPause or on
			// touch-down breaks the loop.
			handler.postDelayed(advertTask, MOVE_TIME);
		}
	};
	private Runnable noticeTask = new Runnable() {
		public void run() {
			// First posted only from getNotice's success callback, and only when the list has
			// items.
			txtSwitcherAnimation();
			handler.postDelayed(noticeTask, TEXT_MOVE_TIME);
		}
	};
	private Bitmap getResIcon(Resources res, int id){
		// Returns the bitmap only for bitmap resources; any other drawable type yields null.
		Drawable icon=res.getDrawable(id);
		if(icon instanceof BitmapDrawable){
			BitmapDrawable bd=(BitmapDrawable)icon;
			return bd.getBitmap();
		}else{
			return null;
		}
	}
	// 初始化首页多图切换的四种Rotate3DUtil动画
	private void initswitcherAnimation() {
		// Repeats the banner sizing and builds the same four animations as initSwitcherAdvert,
		// replacing the fields with fresh instances.
		RelativeLayout layout_top = (RelativeLayout) findViewById(R.id.layout_top);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)layout_top.getLayoutParams(); // 取控件layout_top当前的布局参数
		linearParams.height = ScreenUtil.getScreenWidth(activity) * 8/19 + 1;// 控件的高按屏幕宽度的8/19设置
		layout_top.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件layout_top
		float center_x = ScreenUtil.getScreenWidth(activity)/2;
		float center_y = (ScreenUtil.getScreenWidth(activity) * 8/19 + 1)/2;
		int duration = 500;

		rdin = new Rotate3DUtil(-75, 0, center_x, center_y);
		rdin.setDuration(duration);
		rdin.setFillAfter(true);
		rdout = new Rotate3DUtil(15, 90, center_x, center_y);
		rdout.setDuration(duration);
		rdout.setFillAfter(true);
		ldin = new Rotate3DUtil(75, 0, center_x, center_y);
		ldin.setDuration(duration);
		ldin.setFillAfter(true);
		ldout = new Rotate3DUtil(-15, -90, center_x, center_y);
		ldout.setDuration(duration);
		ldout.setFillAfter(true);
	}
	// 首页多图切换的滑动动画方法
	private void switcherAnimation(boolean flag) {
	    // Once initSwitcherAdvert has run the list holds five entries, so steps go ahead even
	    // before any ad loads and show the placeholder.
	    if (homeAdImageUrls.size() == 0) {
	    	return;
	    }
		if (flag) {
			imgSwitcher_advertisement.setInAnimation(rdin);
			imgSwitcher_advertisement.setOutAnimation(rdout);
			// Wraps from 0 to 4 when stepping backward, so the slot before 0 is 4.
			if (advertPosition == 0) {
				advertPosition = 4;
			} else {
				advertPosition--;
			}
			showHomeAd (advertPosition);
		} else {
			imgSwitcher_advertisement.setInAnimation(ldin);
			imgSwitcher_advertisement.setOutAnimation(ldout);
			// Wraps from 4 to 0 when stepping forward. The bound is fixed, so the carousel cycles
			// through five slots however many ads the server returned.
			if (advertPosition == 4) {
				advertPosition = 0;
			} else {
				advertPosition++;
			}
			showHomeAd (advertPosition);
		}
	}
	/**
	 * 根据advertPosition的位置,切换要显示的广告图.
	 * @param advertPosition
	 */
	private void showHomeAd (final int advertPosition) {
		// Lights only the dot of the current slot.
		for (int i = 0; i < 5; i++) {
			if (i == advertPosition) {
				pointViews[i].setBackgroundResource(R.drawable.home_ad_now);
			} else {
				pointViews[i].setBackgroundResource(R.drawable.home_ad_unnow);
			}
		}
		// get returns null both for an unknown URL and for one whose download is still running
		// (stored as null), and either case shows the placeholder; a slot with a null URL lands
		// here too.
		if (imageCache.get(homeAdImageUrls.get(advertPosition)) == null) {
			imgSwitcher_advertisement.setImageDrawable(homeAdDef);
		} else if (imageCache.containsKey(homeAdImageUrls.get(advertPosition))) {
			Drawable drawable = imageCache.get(homeAdImageUrls.get(advertPosition));
			if (drawable != null) {
				imgSwitcher_advertisement.setImageDrawable(drawable);
			}
		}
	}
	
	private void getHomeAdDrwables () {
		// Five threads, one per slot, so all banner images download in parallel.
		ExecutorService executorService = Executors.newFixedThreadPool(5);
	    for (int i = 0; i < homeAdImageUrls.size(); i++) {
	    	final int position = i;
	    	executorService.submit(new Runnable( ) {
	    		@Override
	    		public void run() {
	    			try {
		    			// A null marker is stored first, so the URL is a known key while its
		    			// download runs.
		    			imageCache.put(homeAdImageUrls.get(position), null);
		    			final Drawable drawable = loadImageFromUrl (homeAdImageUrls.get(position));
		    			imageCache.put(homeAdImageUrls.get(position), drawable);
		    			// The view must be updated on the UI thread, so the update is posted to
		    			// the handler.
		    			handler.post(new Runnable() {
	    	    			@Override
	    			        public void run() {
	    		    			// The slot is checked when the post runs, not when the download
	    		    			// finished. The image replaces the view only if the user is still
	    		    			// on its slot; otherwise showHomeAd later takes it from the cache.
	    		    			if (advertPosition == position) {
	    		    				imgSwitcher_advertisement.setImageDrawable(drawable);
	    		    			}
	    			    	}
	    		    	});
	    			} catch (Exception e) {
	    				// The task was given to submit and its Future is not kept, so this
	    				// exception ends only this task and does not reach the UI thread.
	    				throw new RuntimeException (e);
	    			}
                }
	    	});
	    }
	    // the threads end once the submitted downloads are done
	    executorService.shutdown();
	}
	
	private Drawable loadImageFromUrl(String imageUrl) {
        try {
        	URL url = new URL(imageUrl);
            // try-with-resources closes the stream once the drawable has been decoded; the second
            // argument is only a source name.
            try (InputStream stream = url.openStream()) {
                return Drawable.createFromStream(stream, "drawable.png");
            }
        } catch (Exception e) {
        	// Any URL, network or decoding error reaches the caller as an unchecked exception.
        	throw new RuntimeException (e);
        }
    }
	/**
	 * 获取广告
	 */
	private void getHomeAd() {
		HomeAdConditionInfo conditionInfo = new HomeAdConditionInfo();
		// Unlike the other requests, this handler is given the activity; onRetryClickedListener
		// below issues the same request again.
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ListResponseHandler<HomeAdContentInfo>(activity, HomeAdContentInfo.class) {
			@Override
			public void onSuccess(HomeAdContentInfo result) {
				super.onSuccess(result);
				// Callbacks can arrive after the screen is closing, so each one stops before
				// touching views.
				if (activity == null || activity.isFinishing()) {
					return;
				}
				// A result code of "0" counts as success; any other code or a null result leaves
				// the banner section hidden.
				if (result == null || !"0".equals(result.getResult())) {
					return;
				}
				findViewById(R.id.layout_advertisement).setVisibility(View.VISIBLE);
				homeAdList = result.getMSG().getPICTURE_ADR_LIST();
				// Copies each ad's image URL into the slot with the same index, so ad i shows at
				// banner slot i.
				for (int i = 0; i < homeAdList.size(); i++) {
					homeAdImageUrls.set(i, homeAdList.get(i).getPICTURE_ADR_S());
				}
				// Downloads start only after the URLs are in place.
				getHomeAdDrwables();
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				// Each of the four requests hides the progress dialog when it finishes, whichever
				// of them ends first.
				hideProgressDialog();
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);
				if (activity == null || activity.isFinishing()) {
					return;
				}
			}
			
			@Override
			public void onRetryClickedListener() {
				super.onRetryClickedListener();
				// A retry re-runs the whole request with a new handler.
				getHomeAd();
			}
		});
	}
	
	private void getNotice() {
		BusinessNoticeConditionInfo conditionInfo = new BusinessNoticeConditionInfo();
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ObjectResponseHandler<BusinessNoticeContentInfo>(BusinessNoticeContentInfo.class) {
			@Override
			public void onSuccess(BusinessNoticeContentInfo result) {
				super.onSuccess(result);
				if (activity == null || activity.isFinishing()) {
					return;
				}
				if (result == null || !"0".equals(result.getResult())) {
					return;
				}
				noticeList = result.getMSG();
				// With an empty list the notice row stays hidden and noticeTask is never started, so
				// txtSwitcherAnimation never divides by a zero size.
				if (noticeList.size() > 0) {
					findViewById(R.id.layout_notice).setVisibility(View.VISIBLE);
					// The first line is shown at once; noticeTask shows index 1 after the first
					// four-second delay.
					txt_notice.setText(noticeList.get(0).getINFORMATION());
					handler.postDelayed(noticeTask, TEXT_MOVE_TIME);
				}
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				hideProgressDialog();
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);
				if (activity == null || activity.isFinishing()) {
					return;
				}
			}
		});
	}
	
	/**
	 * Counts steps rather than holding an index; the modulo in txtSwitcherAnimation turns the
	 * count into one.
	 */
	private int notePosition = 0;
	/**
	 * 滚动最新资讯的公告.
	 */
	private void txtSwitcherAnimation (){
		notePosition ++;
		// Example with three notices: notePosition 1, 2, 3, 4 gives indices 1, 2, 0, 1, so the
		// lines cycle without end.
		txt_notice.setText(noticeList.get(notePosition % noticeList.size()).getINFORMATION());
	}
	/**
	 * 获取期刊.
	 */
	private void getGalleryAd (final int flag) {
		// flag 0 selects the special-offer request and gallery, and any other value the
		// best-seller one; the callback captures the flag to pick the matching view.
		BaseConditionInfo conditionInfo = null;
		if (flag == 0) {
			conditionInfo = new SpecialOfferConditionInfo();
		} else {
			conditionInfo = new SellHotConditionInfo();
		}
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ObjectResponseHandler<GalleryAdContentInfo>(GalleryAdContentInfo.class) {
			@Override
			public void onSuccess(GalleryAdContentInfo result) {
				super.onSuccess(result);
				if (activity == null || activity.isFinishing()) {
					return;
				}
				if (result == null || !"0".equals(result.getResult())) {
					return;
				}
				if (flag == 0) {
					List<GalleryAdItem> list = result.getMSG().getCONTENT();
					if (list != null && list.size() > 0) {
						specialOfferAdapter = new GalleryAdapter(activity, result.getMSG().getCONTENT());
						Gallery gallery_specialOffer = (Gallery)findViewById(R.id.gallery_specialOffer);
						gallery_specialOffer.setVisibility(View.VISIBLE);
						gallery_specialOffer.setAdapter(specialOfferAdapter);
						
						// Starts the selection at the middle of the int range so there is room to
						// scroll in both directions.
						gallery_specialOffer.setSelection(Integer.MAX_VALUE / 2);
						// Both galleries share this activity as click listener; onItemClick tells
						// them apart by view id.
						gallery_specialOffer.setOnItemClickListener(HomeActivity.this);
					}
				} else {
					List<GalleryAdItem> list = result.getMSG().getCONTENT();
					if (list != null && list.size() > 0) {
						sellHotAdapter = new GalleryAdapter(activity, result.getMSG().getCONTENT());
						Gallery gallery_sellHot = (Gallery)findViewById(R.id.gallery_sellHot);
						gallery_sellHot.setVisibility(View.VISIBLE);
						gallery_sellHot.setAdapter(sellHotAdapter);
						gallery_sellHot.setSelection(Integer.MAX_VALUE / 2);
						gallery_sellHot.setOnItemClickListener(HomeActivity.this);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || activity.isFinishing()) {
					return;
				}
				hideProgressDialog();
			}

			@Override
			public void onFailure(Throwable e) {
				super.onFailure(e);
				if (activity == null || activity.isFinishing()) {
					return;
				}
			}
		});
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ZazhiShowActivity.class);
		// The galleries become clickable only in the callback that also assigns their adapter, so
		// the adapter matching the view id is set by the time a click arrives.
		switch (parent.getId()) {
		case R.id.gallery_specialOffer:
			intent.putExtra("magazineId", specialOfferAdapter.getMazagineId(position));
			break;
		case R.id.gallery_sellHot:
			intent.putExtra("magazineId", sellHotAdapter.getMazagineId(position));
			break;
		}
		startActivity(intent);
	}

	
	@Override
	public void onClick(View v) {
		// Each category button passes a fixed category id with its localized name; all except
		// btn_yuer open the product list directly with level "first".
		Intent intent = null;
		switch (v.getId()) {
		case R.id.txt_search:
			intent = new Intent(activity, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_magazineRanking:
			intent = new Intent(activity, RankingActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_yuer://育儿
			intent = new Intent(activity, CategoriesListActivity2.class);
			CategoriesItem item1 = new CategoriesItem("5", getResources().getString(R.string.yuer));
			intent.putExtra("item", item1);
			startActivity(intent);
			break;
		case R.id.btn_shishang://时尚
			intent = new Intent(activity, CategoriesProductListActivity.class);
			CategoriesItem item2 = new CategoriesItem("1", getResources().getString(R.string.shishang));
			intent.putExtra("item", item2);
			intent.putExtra("level", "first");
			startActivity(intent);
			break;
		case R.id.btn_seying://摄影
			intent = new Intent(activity, CategoriesProductListActivity.class);
			CategoriesItem item3 = new CategoriesItem("6", getResources().getString(R.string.seying));
			intent.putExtra("item", item3);
			intent.putExtra("level", "first");
			startActivity(intent);
			break;
		case R.id.btn_caijing://财经
			intent = new Intent(activity, CategoriesProductListActivity.class);
			CategoriesItem item4 = new CategoriesItem("2", getResources().getString(R.string.caijing));
			intent.putExtra("item", item4);
			intent.putExtra("level", "first");
			startActivity(intent);
			break;
		case R.id.btn_wenxue://文学
			intent = new Intent(activity, CategoriesProductListActivity.class);
			CategoriesItem item5 = new CategoriesItem("4", getResources().getString(R.string.wenxue));
			intent.putExtra("item", item5);
			intent.putExtra("level", "first");
			startActivity(intent);
			break;
		case R.id.btn_young:
			intent = new Intent(activity, CategoriesProductListActivity.class);
			CategoriesItem item6 = new CategoriesItem("59", getResources().getString(R.string.young));
			intent.putExtra("item", item6);
			intent.putExtra("level", "first");
			startActivity(intent);
			break;
			
		case R.id.btn_orderSearch:
			intent = new Intent(activity, OrderListActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 点击广告图片.
	 */
	private void clickImageSwitcher () {
		// advertPosition can point past the ads the server sent, because the carousel always has
		// five slots; taps on those slots do nothing.
		if (homeAdList == null || advertPosition > homeAdList.size() - 1) {
			return;
		}
		HomeAdItem homeAdItem = homeAdList.get(advertPosition);
		// TYPE selects the destination. For the first three types, a single id opens that item
		// directly and several ids open a list of them.
		if ("commodity".equals(homeAdItem.getTYPE())) {
			if(homeAdItem.getID_L().size()==1){
				Intent intent = new Intent(activity, ZazhiShowActivity.class);
				intent.putExtra("magazineId", homeAdItem.getID_L().get(0).getID());
				startActivity(intent);
			}else{
				Intent intent = new Intent(activity, AdMagazineListActivity.class);
				AdMagazineListConditionInfo adMagazineListConditionInfo = new AdMagazineListConditionInfo();
				adMagazineListConditionInfo.setID_L(homeAdItem.getID_L());
				intent.putExtra("conditionInfo", adMagazineListConditionInfo);
				intent.putExtra("title", homeAdItem.getNAME());
				startActivity(intent);
			}
		} else if ("categories_f".equals(homeAdItem.getTYPE())) {
			if(homeAdItem.getID_L().size()==1){//进入当前项目的列表
				Intent intent = new Intent(activity, AdCategoriesProductListActivity.class);
				AdCategoryListConditionInfo adCategoryListConditionInfo = new AdCategoryListConditionInfo();
				adCategoryListConditionInfo.setID(homeAdItem.getID_L().get(0).getID());//首页广告里有ID
				adCategoryListConditionInfo.setTYPE("first");
				adCategoryListConditionInfo.setPAGE("1");
				// Only this first-level direct list sets paging; the second-level variant below
				// leaves PAGE and PAGE_SIZE unset.
				adCategoryListConditionInfo.setPAGE_SIZE(Constant.PAGE_SIZE);
				intent.putExtra("conditionInfo", adCategoryListConditionInfo);
				intent.putExtra("title", homeAdItem.getNAME());
				startActivity(intent);
			}else{//进入父列表
				Intent intent = new Intent(activity, AdCategoriesListActivity.class);
				AdCategoriesListConditionInfo adCategoriesListConditionInfo = new AdCategoriesListConditionInfo();
				adCategoriesListConditionInfo.setLEVEL("first");//由于是大项目，所以是第一列表
				adCategoriesListConditionInfo.setID_L(homeAdItem.getID_L());
				intent.putExtra("conditionInfo", adCategoriesListConditionInfo);
				intent.putExtra("title", homeAdItem.getNAME());
				startActivity(intent);
				
			}
			
		} else if ("categories_t".equals(homeAdItem.getTYPE())) {
			if(homeAdItem.getID_L().size()==1){
				//直接进入子列表
				Intent intent = new Intent(activity, AdCategoriesProductListActivity.class);
				AdCategoryListConditionInfo adCategoryListConditionInfo = new AdCategoryListConditionInfo();
				adCategoryListConditionInfo.setID(homeAdItem.getID_L().get(0).getID());
				adCategoryListConditionInfo.setTYPE("second");
				intent.putExtra("conditionInfo", adCategoryListConditionInfo);
				intent.putExtra("title", homeAdItem.getNAME());
				startActivity(intent);
			}else{
				//进入父列表
				Intent intent = new Intent(activity, AdCategoriesListActivity.class);
				AdCategoriesListConditionInfo adCategoriesListConditionInfo = new AdCategoriesListConditionInfo();
				adCategoriesListConditionInfo.setLEVEL("second");
				adCategoriesListConditionInfo.setID_L(homeAdItem.getID_L());
				intent.putExtra("conditionInfo", adCategoriesListConditionInfo);
				intent.putExtra("title", homeAdItem.getNAME());
				startActivity(intent);
			}
		} else if ("instruction".equals(homeAdItem.getTYPE())) {
			Intent intent = new Intent(activity, AdInstructionActivity.class);
			// Instruction ads use only the first id, however many are sent.
			intent.putExtra("id", homeAdItem.getID_L().get(0).getID());
			intent.putExtra("title", homeAdItem.getNAME());
			startActivity(intent);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    // Back-to-exit: the first press shows a hint and is consumed. A second press within two
	    // seconds clears the stored user info and lets the default back handling run.
	    if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
	    	if (!MainActivity.backClick) {//没点击过返回键.
	    		MainActivity.backClick = true;
				Toaster.showShort(getApplicationContext(), R.string.click_again_exit);
				// The flag lives on MainActivity and MainActivity's handler resets it, so the
				// two-second window is shared with that screen.
				MainActivity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MainActivity.backClick = false;
					}
				}, 2000);
				return true;
			} else {
				((QApplication)getApplication()).setUserInfo(null);
			}
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public View makeView() {
		// Inflated without a parent; the TextSwitcher adds the returned view to itself.
		TextView textView = (TextView)LayoutInflater.from(this).inflate(R.layout.item_text_switcher, null);
		return textView;
	}
}

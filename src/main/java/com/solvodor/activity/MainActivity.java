/*
 * Hosts five tabs, each an intent to a child activity, and switches between them from a row of
 * radio buttons, where checking a button selects the tab with the matching tag. On create it loads
 * the shopping cart held in ShoppingCartActivity.shoppingCart once from the database. A badge over
 * the cart button shows the cart's count and is refreshed on resume and on each new intent. A new
 * intent either checks the radio button whose id it carries or opens the order list.
 */
package com.solvodor.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.solvodor.ApplicationManager;
import com.solvodor.R;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.db.MagazineDbHelper;

/*
 * 主界面
 * */
public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {
	public static final Handler handler = new Handler();
	public static boolean backClick = false;
	
	private TabHost mTabHost;
	private TextView txt_shoppingCartCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		
		// This must run before onResume, because setCountText reads the cart's count and needs
		// shoppingCart to be non-null.
		getShoppingCart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setCountText();
	}
	
    private void initView() {
    	mTabHost = getTabHost();
		// These tags must match the ones passed to setCurrentTabByTag in onCheckedChanged; the
		// second argument is only the indicator text.
		mTabHost.addTab(buildTabSpec("HOME_TAB", "HOME", new Intent(this, HomeActivity.class)));
		mTabHost.addTab(buildTabSpec("CLASSIFIED_TAB", "CLASSIFIED", new Intent(this, CategoriesListActivity.class)));
		mTabHost.addTab(buildTabSpec("SHOW_TAB", "CLASSIFIED", new Intent(this, ShowActivity.class)));
		mTabHost.addTab(buildTabSpec("CART_TAB", "CART", new Intent(this, ShoppingCartActivity.class)));
		mTabHost.addTab(buildTabSpec("MINE_TAB", "MINE", new Intent(this, AccountActivity.class)));
		
		((RadioButton)findViewById(R.id.main_home_btn)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.main_classified_btn)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.main_show_btn)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.main_cart_btn)).setOnCheckedChangeListener(this);
		((RadioButton)findViewById(R.id.main_mine_btn)).setOnCheckedChangeListener(this);
		
		((RadioButton)findViewById(R.id.main_home_btn)).setChecked(true);
		
		txt_shoppingCartCount = (TextView)findViewById(R.id.txt_shoppingCartCount);
		RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams)txt_shoppingCartCount.getLayoutParams();
		// Each of the five tabs is taken as a fifth of the screen width. For a 1080 px screen a
		// tab is 216, so leftMargin = 648 + 108 + 5 = 761, which puts the badge just right of the
		// middle of the fourth, cart, tab.
		int aTabWidth = ScreenUtil.getScreenWidth(this) / 5;
		layoutParams.leftMargin = aTabWidth * 3 + aTabWidth/2 + 5;
		layoutParams.topMargin = 5;
		txt_shoppingCartCount.setLayoutParams(layoutParams);
    }
    
	private TabHost.TabSpec buildTabSpec(String tag, String strLabel, Intent content) {
		return this.mTabHost.newTabSpec(tag).setIndicator(strLabel)
				.setContent(content);
	}
	
	@Override
	protected void onDestroy() {
		// The handler is static and shared, so this drops every pending callback, including the
		// tabs' reset of backClick, which is therefore cleared here.
		MainActivity.handler.removeCallbacksAndMessages(null);
		backClick = false;
		super.onDestroy();
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Events with isChecked false are ignored, so only the newly checked button moves the
		// current tab.
		if(isChecked){
			switch (buttonView.getId()) {
			case R.id.main_home_btn:
				mTabHost.setCurrentTabByTag("HOME_TAB");
				break;
			case R.id.main_classified_btn:
				mTabHost.setCurrentTabByTag("CLASSIFIED_TAB");
				break;
			case R.id.main_show_btn:
				mTabHost.setCurrentTabByTag("SHOW_TAB");
				break;	
			case R.id.main_cart_btn:
				mTabHost.setCurrentTabByTag("CART_TAB");
				break;
			case R.id.main_mine_btn:
				mTabHost.setCurrentTabByTag("MINE_TAB");
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * The cart is read from the database only while the static field is null; later calls keep the
	 * cached cart. An empty cart is also flagged with setSynchronoused(true).
	 */
	public static void getShoppingCart(){
		if(ShoppingCartActivity.shoppingCart == null){
			ShoppingCartActivity.shoppingCart = new MagazineDbHelper(ApplicationManager.getInstance().getContext()).selectShoppingCart();
		    ShoppingCartActivity.shoppingCart.setPriceAndCount();
		    if(ShoppingCartActivity.shoppingCart.getCount() == 0){
		    	ShoppingCartActivity.shoppingCart.setSynchronoused(true);
		    }
		}
	}
	//切换到指定的tab，或打开订单列表
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setCountText();
		boolean isGoOrderList = intent.getBooleanExtra("goOrderList", false);
		if (!isGoOrderList) {
			// With no "id" extra the home button is used. Checking the button fires
			// onCheckedChanged, which does the actual tab switch.
			int id = intent.getIntExtra("id", R.id.main_home_btn);
			((RadioButton)findViewById(id)).setChecked(true);
		} else {
			// The order list opens on top, and the current tab is left as it was.
			startActivity(new Intent(this, OrderListActivity.class));
		}		
	}
	/**
	 * This relies on shoppingCart being set, which getShoppingCart in onCreate ensures.
	 */
	public void setCountText() {
		txt_shoppingCartCount.setText(String.valueOf(ShoppingCartActivity.shoppingCart.getCount()));
	}
}

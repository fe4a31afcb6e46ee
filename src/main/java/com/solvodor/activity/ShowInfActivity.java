/*
 * Fetches the items of one entry by id and shows them as full-size images in a ViewPager, with the
 * current item's name and an "n of total" counter. The id and title come from the launching
 * intent, or from the saved state after recreation, and onSaveInstanceState writes them back under
 * the same keys. onCreate must find the views before the request is sent, because the success
 * callback fills the pager and text views. The title's right button opens ZazhiShowActivity for
 * the same id.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.ImageViewPagerAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.ShowInfConditionInfo;
import com.solvodor.entity.contentInfo.ShowInfContentInfo;
import com.solvodor.entity.contentInfo.ShowInfContentItem;

import java.util.ArrayList;
import java.util.List;

public class ShowInfActivity extends BaseActivity {
	private ViewPager mPager;
	private String id, name;
	private List<ShowInfContentItem> showInfItemList;
	private TextView txt_name, txt_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_inf);
		// A null bundle means a fresh start, so the extras set by ShowTitlePicsActivity are read;
		// otherwise the values kept by onSaveInstanceState are restored.
		if (savedInstanceState == null) {
			id = getIntent().getStringExtra("id");
			name = getIntent().getStringExtra("name");
		} else {
			id = savedInstanceState.getString("id");
			name = savedInstanceState.getString("name");
		}
		initTitle(1, name, R.string.see_detail);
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
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_number = (TextView) findViewById(R.id.txt_number);
	}

	private void initData() {
		getServiceData();
	}

	private void getServiceData() {
		ShowInfConditionInfo conditionInfo = new ShowInfConditionInfo();
		conditionInfo.setID(id);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<ShowInfContentInfo>(activity,
						ShowInfContentInfo.class) {

					@Override
					public void onSuccess(ShowInfContentInfo baseInfo) {
						super.onSuccess(baseInfo);
						// Replies are ignored once the screen is finishing. A result code of "0"
						// with a non-null MSG counts as success; any other reply shows the
						// server's error text as a toast.
						if (activity != null && !isFinishing()
								&& baseInfo != null) {
							if ("0".equals(baseInfo.getResult())
									&& baseInfo.getMSG() != null) {
								showInfItemList = baseInfo.getMSG()
										.getCONTENT();
								doSucess();
							} else {
								Toaster.showShort(activity,
										baseInfo.getERRORR());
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

					// The retry action issues the same request again with the current id.
					@Override
					public void onRetryClickedListener() {
						super.onRetryClickedListener();
						getServiceData();
					}
				});

	}

	private void doSucess() {
		// A null or empty list shows the inherited empty view and leaves the pager without an
		// adapter.
		if (showInfItemList == null || showInfItemList.isEmpty()) {
			mEmptyView.setVisibility(View.VISIBLE);
			return;
		}

		int size = showInfItemList.size();
		List<ImageView> viewList = new ArrayList<ImageView>();
		ViewGroup.LayoutParams laParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// One ImageView is made per item, each sized to fill its pager page, and the whole list is
		// handed to the adapter together with the item list.
		for (int i = 0; i < size; i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setLayoutParams(laParams);
			viewList.add(imageView);
		}

		ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(viewList,
				showInfItemList);
		mPager.setAdapter(adapter);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// The pager starts at position 0, so the first item's name and a "1 of size" counter are
		// shown; with 5 items the counter reads "1 of 5".
		txt_name.setText(showInfItemList.get(0).getNAME());
		txt_number.setVisibility(View.VISIBLE);
		txt_number.setText("1 of " + size);
		if (mEmptyView.getVisibility() == View.VISIBLE) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_title_right:
			intent.setClass(activity, ZazhiShowActivity.class);
			intent.putExtra("magazineId", id);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Positions are zero-based, so the second of five pages arrives as position 1 and displays
		 * "2 of 5".
		 */
		public void onPageSelected(int position) {
			if (showInfItemList != null && showInfItemList.size() > position) {
				txt_name.setText(showInfItemList.get(position).getNAME());
			}
			txt_number.setText(position + 1 + " of " + showInfItemList.size());

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {
		}
	}

}

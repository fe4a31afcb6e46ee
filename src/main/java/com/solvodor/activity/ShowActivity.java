/*
 * Shows a set of category tiles; a click on a tile opens ShowTitlePicsActivity with a category id
 * and display name, and the back key needs two presses within two seconds to leave. The two-press
 * state is kept in static fields of MainActivity, so it is shared with that screen.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.utils.Toaster;

public class ShowActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);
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

	/**
	 * Each tile id maps to a fixed id string and a name resource, sent under the keys
	 * ShowTitlePicsActivity reads; layout_show5, for example, sends id "-1" with the
	 * R.string.other text.
	 */
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShowTitlePicsActivity.class);
		switch (v.getId()) {
		case R.id.layout_show0:
			intent.putExtra("id", "1");
			intent.putExtra("name", getString(R.string.shishang));
			break;

		case R.id.layout_show1:
			intent.putExtra("id", "6");
			intent.putExtra("name", getString(R.string.seying));
			break;

		case R.id.layout_show2:
			intent.putExtra("id", "5");
			intent.putExtra("name", getString(R.string.yuer));
			break;

		case R.id.layout_show3:
			intent.putExtra("id", "2");
			intent.putExtra("name", getString(R.string.caijing));
			break;

		case R.id.layout_show4:
			intent.putExtra("id", "4");
			intent.putExtra("name", getString(R.string.wenxue));
			break;

		case R.id.layout_show5:
			intent.putExtra("id", "-1");
			intent.putExtra("name", getString(R.string.other));
			break;

		default:
			break;
		}
		startActivity(intent);
	}

	/**
	 * 返回键再按一次退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The first press sets the shared flag, shows a hint, schedules a reset on
			// MainActivity's handler after 2000 ms and returns true so the key is consumed. A
			// second press inside that window clears the application's user info and then falls
			// through to the default back handling.
			if (!MainActivity.backClick) {
				MainActivity.backClick = true;
				Toaster.showShort(getApplicationContext(),
						R.string.click_again_exit);
				MainActivity.handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						MainActivity.backClick = false;

					}
				}, 2000);
				return result;
			} else {
				((QApplication) getApplication()).setUserInfo(null);
			}
		}
		result = super.onKeyDown(keyCode, event);
		return result;

	}
}

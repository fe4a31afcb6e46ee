/*
 * Settings screen that routes button clicks to feedback, cache clearing, help, about and update
 * checks. Cache clearing asks for confirmation. A worker thread then wipes the magazine database,
 * the shared cart, saved login preferences, the image disk cache and the current user. It reports
 * success or failure to a main-thread handler that toasts the result. The update check configures
 * the update agent, shows a progress dialog, and leaves it to updateListener to dismiss that
 * dialog and report the outcome.
 */
package com.solvodor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.Log;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.utils.Toaster;
import com.solvodor.db.MagazineDbHelper;

/**
 * @Description 设置
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initTitle(R.string.title_activity_setting);
	}
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_feedBack:
			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.startFeedbackActivity();
			break;
		case R.id.btn_cacheClear:
			cacheClear();
			break;
		case R.id.btn_useHelp:
			startActivity(new Intent(activity, HelpActivity.class));
			break;
		case R.id.btn_about:
			startActivity(new Intent(activity, AboutUsActivity.class));
			break;
		case R.id.btn_checkUpdate:
			update();
			break;
		default:
			break;
		}
	}

	// 后台数据处理完成后的回调
	private Handler handler = new Handler() {
		// The worker thread sends 1 only after every clearing step has run and 0 if any step
		// throws; any value other than 1 is shown as a failure.
		@Override
		public void handleMessage(Message msg) {
			hiddenLoadding();
			switch (msg.what) {
			case 1:
				Toaster.showShort(activity, R.string.cache_clear_succes);
				break;
			default:
				Toaster.showShort(activity, R.string.cache_clear_failed);
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	DialogInterface.OnClickListener onDeleteConfirmClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			showProgressDialog(getString(R.string.cache_clearing));
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A single try covers all steps, so an exception in one skips those after it
					// while keeping whatever was already cleared.
					try {
						// 清除杂志
						MagazineDbHelper dbHelper=new MagazineDbHelper(activity);
						dbHelper.clearMagazineDB();
						dbHelper.close();
						// 清除购物车
						ShoppingCartActivity.shoppingCart = null;
						// The static cart is nulled first, then MainActivity.getShoppingCart is
						// called, the same call ShoppingCartActivity makes before it reads that
						// field.
						MainActivity.getShoppingCart();
						// 清除登录信息
						SharedPreferences userShare = getSharedPreferences(
								"loginUser", MODE_PRIVATE);
						// commit writes synchronously, which suits this worker thread.
						userShare.edit().clear().commit();
						// 清除图片
						ImageLoader.getInstance().clearDiscCache();
						 //退出
						((QApplication) getApplication()).setUserInfo(null);

						handler.sendEmptyMessage(1);
					} catch (Exception e) {
						handler.sendEmptyMessage(0);
					}
				
				}
			}).start();
		}
	};

	private void cacheClear() {
		BSDialogUtils.showDialog(this, R.string.tips, R.string.confirm_delete,
				R.string.confirm, R.string.cancel, onDeleteConfirmClick, null)
				.show();
	}

	/**
	 * Turns off the library's log output and allows checks on any network. Auto-popup is off, so
	 * only updateListener decides what the user sees.
	 */
	private void update() {
		Log.LOG = false;
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.update(activity);
		showProgressDialog("正在获取更新...");
	}

	UmengUpdateListener updateListener = new UmengUpdateListener() {
		@Override
		public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
			// Statuses 0 to 3 each give a dialog or toast; any other status only dismisses the
			// progress dialog.
			hideProgressDialog();
			switch (updateStatus) {
			case 0: // has update
				UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
				break;
			case 1: // has no update
				Toaster.showShort(activity, "当前已是最新版本");
				break;
			case 2: // none wifi
				Toaster.showShort(activity, "没有wifi连接， 只在wifi下更新");
				break;
			case 3: // time out
				Toaster.showShort(activity, "连接超时");
				break;
			}
		}
	};
}

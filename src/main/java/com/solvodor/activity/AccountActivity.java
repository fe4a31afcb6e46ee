/*
 * Account tab screen that switches between a logged-out panel (login, register) and a logged-in
 * panel (greeting, user name, account actions), depending on whether QApplication holds a user. On
 * create it starts an automatic login through LoginUtil if nobody is logged in, and redraws when
 * that succeeds; onResume also redraws, so coming back from the login screen shows the new state.
 * Logout clears both the in-memory user and the "loginUser" preferences. The back key shares
 * MainActivity's static backClick flag and handler, which gives a two-press exit.
 */
package com.solvodor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.utils.LoginUtil;
import com.solvodor.common.utils.Toaster;

import java.util.Calendar;

/**
 * @Description 我的（账户）：未登录显示登录、注册；已登录显示问候和账户功能
 * 
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {
	private View layout_unLogin;
	private View layout_login;
	private TextView txt_sayHello;
	private TextView txt_userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		initTitle(0, R.string.title_activity_mine_solvodor, R.string.setting);
		initView();
		// 未登录时用保存的账号自动登录
		if (!((QApplication) getApplication()).isUserLogin()) {
			// The object is not stored; doScuess is the only hook used here, and it just redraws
			// the panels.
			new LoginUtil(this) {
				@Override
				protected void doScuess() {
					showLoginState();
				}
			};
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		showLoginState();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		layout_unLogin = findViewById(R.id.layout_unLogin);
		layout_login = findViewById(R.id.layout_login);
		txt_sayHello = (TextView) findViewById(R.id.txt_sayHello);
		txt_userName = (TextView) findViewById(R.id.txt_userName);

		findViewById(R.id.btn_title_right).setOnClickListener(this);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		findViewById(R.id.btn_userInfo).setOnClickListener(this);
		findViewById(R.id.btn_changePwd).setOnClickListener(this);
		findViewById(R.id.btn_oftenAddr).setOnClickListener(this);
		findViewById(R.id.btn_searchOrder).setOnClickListener(this);
		findViewById(R.id.btn_quit).setOnClickListener(this);
	}

	/**
	 * 按登录状态显示未登录部分或已登录部分
	 */
	private void showLoginState() {
		QApplication application = (QApplication) getApplication();
		if (application.isUserLogin()) {
			layout_unLogin.setVisibility(View.GONE);
			layout_login.setVisibility(View.VISIBLE);
			// Hours 0 to 11 get the morning greeting and 12 onward the afternoon one, so 11:59
			// counts as morning and 12:00 as afternoon.
			if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12) {
				txt_sayHello.setText(R.string.say_hello_am);
			} else {
				txt_sayHello.setText(R.string.say_hello_pm);
			}
			// isUserLogin has just confirmed userInfo is non-null, so getUserInfo cannot return
			// null here.
			txt_userName.setText(application.getUserInfo().getLoginUser());
		} else {
			layout_login.setVisibility(View.GONE);
			layout_unLogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_right:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		case R.id.btn_login:
			startActivity(new Intent(activity, LoginActivity.class));
			break;
		case R.id.btn_register:
			startActivity(new Intent(activity, RegisteredActivity.class));
			break;
		case R.id.btn_userInfo:
			startActivity(new Intent(activity, MemberInfoActivity.class));
			break;
		case R.id.btn_changePwd:
			startActivity(new Intent(activity, ChangePwdActivity.class));
			break;
		case R.id.btn_oftenAddr:
			startActivity(new Intent(activity, CommonUseAddressActivity.class));
			break;
		case R.id.btn_searchOrder:
			// Order lookup goes through MainActivity, flagged by the goOrderList extra, rather
			// than through a screen of its own.
			startActivity(new Intent(activity, MainActivity.class).putExtra("goOrderList", true));
			break;
		case R.id.btn_quit:
			// Only the confirm button gets a listener; cancel passes null and does nothing else
			// here.
			BSDialogUtils.showDialog(this, R.string.tips, R.string.logout_confirm,
					R.string.confirm, R.string.cancel, onQuitConfirmClick, null).show();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出登录：清除当前用户和保存的账号，不再自动登录
	 */
	DialogInterface.OnClickListener onQuitConfirmClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			((QApplication) getApplication()).setUserInfo(null);
			// commit writes synchronously, so the saved account is already gone when
			// showLoginState redraws.
			getSharedPreferences("loginUser", MODE_PRIVATE).edit().clear().commit();
			showLoginState();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 与其他标签页相同：两秒内再按一次返回键才退出
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// On the first press this sets the shared flag, shows the hint and posts a reset for
			// 2000 ms later; returning true swallows the key. A second press inside that window
			// falls through to the default back handling.
			if (!MainActivity.backClick) {
				MainActivity.backClick = true;
				Toaster.showShort(getApplicationContext(), R.string.click_again_exit);
				MainActivity.handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						MainActivity.backClick = false;
					}
				}, 2000);
				return true;
			} else {
				((QApplication) getApplication()).setUserInfo(null);
			}
		}
		// On a second press the in-memory user has been cleared just before the default back
		// handling runs.
		return super.onKeyDown(keyCode, event);
	}
}

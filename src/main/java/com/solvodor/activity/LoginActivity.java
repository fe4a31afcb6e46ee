/*
 * Login form. It checks that the name and password are non-blank after trimming, then posts them.
 * On a "0" result it stores the user in QApplication and saves the name and password under the
 * "loginUser" preferences, then finishes with RESULT_OK. A progress dialog covers the request and
 * is hidden in onFinish or onFailure. Registration is started for a result, and a successful
 * registration also finishes this screen with RESULT_OK, so the caller sees one outcome either
 * way.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.LoginConnditionInfo;
import com.solvodor.entity.contentInfo.LoginContentInfo;
import com.solvodor.entity.system.UserInfo;

/**
 * 登录：成功后保存用户，以RESULT_OK返回
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code that matches the registration result in onActivityResult; it only needs to be
	 * distinct from other request codes used here.
	 */
	private final int REGISTER_CODE = 1102;

	private EditText edit_userName;
	private EditText edit_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initTitle(R.string.title_activity_login);
		initView();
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
		edit_userName = (EditText) findViewById(R.id.edit_userName);
		edit_password = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.txt_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.txt_register:
			startActivityForResult(new Intent(activity, RegisteredActivity.class), REGISTER_CODE);
			break;
		default:
			break;
		}
	}

	/** 登录 */
	private void login() {
		final String userName = edit_userName.getText().toString().trim();
		// Blank input stops here with an inline error and focus on the field, and no request is
		// sent.
		if (userName.length() == 0) {
			edit_userName.requestFocus();
			edit_userName.setError(getString(R.string.input_user_name));
			return;
		}
		final String loginPwd = edit_password.getText().toString().trim();
		if (loginPwd.length() == 0) {
			edit_password.requestFocus();
			edit_password.setError(getString(R.string.input_pwd));
			return;
		}
		// The keyboard is hidden and progress shown only after both checks pass.
		hideKeyboard();
		showProgressDialog(getString(R.string.login_loading));
		LoginConnditionInfo loginConnditionInfo = new LoginConnditionInfo();
		loginConnditionInfo.setLoginUser(userName);
		loginConnditionInfo.setLoginPwd(loginPwd);
		SolvodorHttpClient.getClient().postJson(loginConnditionInfo,
				new ObjectResponseHandler<LoginContentInfo>(LoginContentInfo.class) {

					@Override
					public void onSuccess(LoginContentInfo result) {
						super.onSuccess(result);
						if (activity == null || isFinishing())
							return;
						// The server message is shown for every response, success or not; only
						// result "0" logs the user in.
						Toaster.showShort(activity, result.getMsg());
						if ("0".equals(result.getResult())) {
							UserInfo userInfo = new UserInfo();
							// Only the trimmed name is kept in memory; no other field of the
							// UserInfo is filled here.
							userInfo.setLoginUser(userName);
							((QApplication) getApplication()).setUserInfo(userInfo);

							//保存用户登录信息
							SharedPreferences userShare = getSharedPreferences("loginUser", MODE_PRIVATE);
							SharedPreferences.Editor userEditor = userShare.edit();
							userEditor.putString("userName", userName);
							userEditor.putString("loginPwd", loginPwd);
							// commit writes synchronously before finish, so the saved account is
							// on disk by the time the caller resumes.
							userEditor.commit();

							setResult(RESULT_OK);
							finish();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// The response can arrive after the screen is gone, so each callback
						// checks before touching the dialog.
						if (activity == null || isFinishing())
							return;
						hideProgressDialog();
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (activity == null || isFinishing())
							return;
						hideProgressDialog();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功即已登录
		if (requestCode == REGISTER_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}

/*
 * Silently logs in again with the credentials saved in the private loginUser preferences, starting
 * as soon as an instance is constructed. It posts them as JSON through the shared HTTP client
 * while a loading dialog is shown. On a result code of "0" it records the user name in the
 * application object and calls the doScuess hook.
 */
package com.solvodor.common.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.LoginConnditionInfo;
import com.solvodor.entity.contentInfo.LoginContentInfo;
import com.solvodor.entity.system.UserInfo;

public class LoginUtil {

	/**
	 * Empty by default; override it in an anonymous subclass to act after a successful login.
	 */
	protected void doScuess() {
		
	}
	public LoginUtil(final BaseActivity activity) {
		login(activity);
	}

	private void login(final BaseActivity activity) {
		SharedPreferences userShare = activity.getSharedPreferences("loginUser",
				Activity.MODE_PRIVATE);
		final String userName = userShare.getString("userName", null);
		final String loginPwd = userShare.getString("loginPwd", null);
		// With either value missing, the method returns before any dialog appears or any request
		// is sent.
		if (userName == null || loginPwd == null)
			return;
		activity.showFinishActivityDialog(R.string.login_loading);
		final LoginConnditionInfo loginConnditionInfo = new LoginConnditionInfo();
		loginConnditionInfo.setLoginUser(userName);
		loginConnditionInfo.setLoginPwd(loginPwd);
		SolvodorHttpClient.getClient().postJson(loginConnditionInfo,new ObjectResponseHandler<LoginContentInfo>(LoginContentInfo.class) {
					@Override
					public void onSuccess (LoginContentInfo result) {
						super.onSuccess(result);
						// 用户验证成功，保存当前登录用户
						if ("0".equals(result.getResult())) {
							// Only the login name is copied into the new UserInfo; any result
							// other than "0" leaves the application's user unchanged and skips the
							// hook.
							UserInfo userInfo = new UserInfo();
							userInfo.setLoginUser(loginConnditionInfo.getLoginUser());
							((QApplication) activity.getApplication()).setUserInfo(userInfo);
							doScuess();
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Skips hiding the dialog once the activity is finishing.
						if (activity != null && !activity.isFinishing())
						activity.hideProgressDialog();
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
}

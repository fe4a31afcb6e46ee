/*
 * Registers a new account from a form with a user name, an email and two password fields, and
 * accepts it only after the agreement box is ticked. makeConditionInfo checks the fields in order
 * and returns null at the first failure, so register posts a request only for a fully valid form.
 * On a "0" reply the user name is set as the logged-in user, the name and password are written to
 * the loginUser preferences, and the screen ends with RESULT_OK. The agreement text is read from
 * an asset file once at start and shown in a dialog when requested.
 */
package com.solvodor.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.StringUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.RegisterConditionInfo;
import com.solvodor.entity.contentInfo.LoginContentInfo;
import com.solvodor.entity.system.UserInfo;

import java.io.IOException;
import java.io.InputStream;

public class RegisteredActivity extends BaseActivity implements View.OnClickListener{

	private EditText edit_userName;
	private EditText edit_email;
	private EditText edit_pwd;
	private EditText edit_pwdAgain;
	private CheckBox check_xieyi;
	/**
	 * Agreement text read by getXieyi. It is held here so the dialog does not read the asset again
	 * each time.
	 */
	private String xieyi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTitle(R.string.title_activity_register);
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
	
	private void initView() {
		edit_userName = (EditText)findViewById(R.id.edit_userName);
		edit_email = (EditText)findViewById(R.id.edit_email);
		edit_pwd = (EditText)findViewById(R.id.edit_pwd);
		edit_pwdAgain = (EditText)findViewById(R.id.edit_pwdAgain);
		check_xieyi = (CheckBox)findViewById(R.id.check_xieyi);
	}
	
	private void initData() {
		getXieyi();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register:
			register();
			break;
		case R.id.txt_xieyi:
			showAgreementDialog();
			break;
		default:
			break;
		}
	}
	
	/** 注册 */
	private void register() {
		final RegisterConditionInfo conditionInfo = makeConditionInfo();
		if (conditionInfo != null) {
			showProgressDialog();
			SolvodorHttpClient.getClient().postJson(conditionInfo, new ObjectResponseHandler<LoginContentInfo>(LoginContentInfo.class) {
				
				@Override
				public void onSuccess(LoginContentInfo result) {
					super.onSuccess(result);
					if (activity == null || isFinishing())
						return;
					// The server's message is shown for every reply, whatever its result code.
					Toaster.showLong(RegisteredActivity.this, result.getMsg());
					if ("0".equals(result.getResult())) {
						UserInfo userInfo = new UserInfo();
						userInfo.setLoginUser(conditionInfo.getLOGIN_USER());
						((QApplication)getApplication()).setUserInfo(userInfo);
						hideProgressDialog();
						
						//保存用户登录信息
						SharedPreferences userShare = getSharedPreferences("loginUser", MODE_PRIVATE);
						SharedPreferences.Editor userEditro = userShare.edit();
						// The entered name and password are stored under userName and loginPwd in
						// the private loginUser preferences file.
						userEditro.putString("userName", conditionInfo.getLOGIN_USER());
						userEditro.putString("loginPwd",conditionInfo.getLOGIN_PWD());
						userEditro.commit();
						
						// RESULT_OK tells the activity that started this screen that registration
						// succeeded.
						setResult(RESULT_OK);
						finish();
					}
				}
				
				@Override
		        public void onFinish() {
			        super.onFinish();
			        if (activity == null || isFinishing())
			        	return;
			        // The progress dialog is hidden here as well as in the success and failure
			        // paths, so it goes away however the request ends.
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
	}
	
	/** 生成注册条件 */
	private RegisterConditionInfo makeConditionInfo() {
		RegisterConditionInfo conditionInfo = null;
		// Checks run in order and stop at the first failure, which gets focus and an error
		// message; later fields are not checked. For example, a trimmed user name of "abc" has 3
		// characters, fails the 6-character minimum, and null is returned.
		if (!check_xieyi.isChecked()) {
			Toaster.showShort(this, R.string.not_agreed_agreement_un_register);
		} else {
			String userName = edit_userName.getText().toString().trim();
			if (userName.length() < 6) {
				edit_userName.requestFocus();
				edit_userName.setError(getResources().getString(R.string.register_use_erro));
			} else {
				String email = edit_email.getText().toString().trim();
				if (!StringUtil.isEMail(email)) {
					edit_email.requestFocus();
					edit_email.setError(getResources().getString(R.string.register_email_erro));
				} else {
					String pwd = edit_pwd.getText().toString().trim();
					if (pwd.length() < 6) {
						edit_pwd.requestFocus();
						edit_pwd.setError(getResources().getString(R.string.register_pwd_erro));
					} else {
						String pwdAgain = edit_pwdAgain.getText().toString().trim();
						if (pwdAgain.length() < 6) {
							edit_pwdAgain.requestFocus();
							edit_pwdAgain.setError(getResources().getString(R.string.register_pwd_erro));
						} else if (!pwdAgain.equals(pwd)) {
							edit_pwdAgain.requestFocus();
							edit_pwdAgain.setError(getResources().getString(R.string.register_pwd_again_erro));
						} else {
							conditionInfo = new RegisterConditionInfo();
							conditionInfo.setLOGIN_USER(userName);
							conditionInfo.setLOGIN_PWD(pwd);
							conditionInfo.setEMAIL(email);
						}
					}
				}
			}
		}
		return conditionInfo;
	}
	
	/** 获取协议内容 */
	private void getXieyi() {
		try {  
            InputStream is = getAssets().open("exchange_provision.txt");  
            // The whole asset is read into one buffer sized by available() and decoded with the
            // platform default charset. Any IOException is rethrown as an unchecked exception.
            int size = is.available(); 

            byte[] buffer = new byte[size];  

            is.read(buffer);  
              
            is.close();  
              
            xieyi = new String(buffer);  
        } catch (IOException e) {   
            throw new RuntimeException(e);  
        }  
	}
	
	/** 显示协议内容 */
	private void showAgreementDialog() {
		// If the text is still null, it is read again before the dialog is shown.
		if (xieyi == null)
			getXieyi();
		BSDialogUtils.showDialog(this, getResources().getString(R.string.agreed_agreement2), xieyi, R.string.api_yes, BSDialogUtils.NO_RES, null, null, false);
	}
	
}

/*
 * Changes the logged-in user's password. On creation it starts LoginActivity if no user is logged
 * in, and onActivityResult closes this screen unless that login returns RESULT_OK. onClick checks
 * the three password fields in order. When they pass, it posts the login user with the old and new
 * passwords while a progress dialog is shown. The screen closes only when the server reports
 * success.
 */
package com.solvodor.activity;

import android.content.Intent;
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
import com.solvodor.entity.conditionInfo.ChangePwdConditionInfo;
import com.solvodor.entity.contentInfo.ChangePwdContentInfo;

public class ChangePwdActivity extends BaseActivity {

    /**
     * Old password, new password, and the repeat of the new password used for confirmation.
     */
    private EditText edit_pwdO, edit_pwdN, edit_pwdNAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // The layout and fields are still set up while the login screen is open, so the page is
        // ready if login succeeds.
        if (!((QApplication) getApplication()).isUserLogin()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // request code for the login screen
            startActivityForResult(intent, 1101);
        }

        initTitle(1, R.string.title_activity_change_pwd,
                R.string.confirm);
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
        edit_pwdO = (EditText) findViewById(R.id.edit_pwdO);
        edit_pwdN = (EditText) findViewById(R.id.edit_pwdN);
        edit_pwdNAgain = (EditText) findViewById(R.id.edit_pwdNAgain);
    }

    /**
     * Checks stop at the first failing field, which gets focus and an error message. Input is
     * trimmed first, so whitespace alone counts as empty. onClick does not look at which view was
     * clicked.
     */
    public void onClick(View view) {
        String pwdO = edit_pwdO.getText().toString().trim();
        if (pwdO.length() == 0) {
            edit_pwdO.requestFocus();
            edit_pwdO.setError(getString(R.string.please_input_old_pwd));
        } else {
            String pwdN = edit_pwdN.getText().toString().trim();
            if (pwdN.length() == 0) {
                edit_pwdN.requestFocus();
                edit_pwdN.setError(getString(R.string.please_input_new_pwd));
            } else {
                String pwdN_again = edit_pwdNAgain.getText().toString().trim();
                if (pwdN_again.length() == 0) {
                    edit_pwdNAgain.requestFocus();
                    edit_pwdNAgain
                            .setError(getString(R.string.please_input_new_pwd_again));
                } else if (!pwdN.equals(pwdN_again)) {
                    edit_pwdNAgain.requestFocus();
                    edit_pwdNAgain
                            .setError(getString(R.string.register_pwd_again_erro));
                } else {
                    // Only the old and new passwords are sent; the confirmation field is used for
                    // the local check alone.
                    ChangePwdConditionInfo conditionInfo = new ChangePwdConditionInfo();
                    conditionInfo.setLOGIN_USER(((QApplication) getApplication())
                            .getUserInfo().getLoginUser());
                    conditionInfo.setLOGIN_PWD_O(pwdO);
                    conditionInfo.setLOGIN_PWD_N(pwdN);
                    showProgressDialog();
                    SolvodorHttpClient
                            .getClient()
                            .postJson(
                                    conditionInfo,
                                    new ObjectResponseHandler<ChangePwdContentInfo>(
                                            ChangePwdContentInfo.class) {

                                        @Override
                                        public void onSuccess(
                                                ChangePwdContentInfo result) {
                                            super.onSuccess(result);
                                            if (activity != null
                                                    && !isFinishing()) {
                                                // The server message is shown whatever the result
                                                // code, so failures also reach the user as a toast.
                                                Toaster.showLong(activity,
                                                        result.getMsg());

                                                // Only result "0" closes the screen; any other code
                                                // keeps it open so the user can try again.
                                                if ("0".equals(result
                                                        .getResult())) {
                                                    finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (activity != null
                                                    && !isFinishing()) {
                                                // The dialog is hidden here and also in onFailure,
                                                // so it is dismissed on either path while the
                                                // activity is still alive.
                                                hideProgressDialog();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            super.onFailure(e);
                                            if (activity != null
                                                    && !isFinishing()) {
                                                hideProgressDialog();
                                            }
                                        }
                                    });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1101:
            // A cancelled or failed login closes this screen, because the request needs a
            // logged-in user.
            if (resultCode != RESULT_OK) {
                finish();
            }
            break;

        default:
            break;
        }
    }
}

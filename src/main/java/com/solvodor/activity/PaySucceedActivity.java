/*
 * Shows the payment-complete screen with the title's finish button hidden, and sends the user back
 * to MainActivity from either the return button or the back key.
 */
package com.solvodor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solvodor.R;
import com.solvodor.base.BaseActivity;

/**
 * 支付完成页面
 */
public class PaySucceedActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_succeed);

		initTitle(R.string.title_activity_pay_succed);
		findViewById(R.id.imageBtn_title_finish).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:

			Intent it = new Intent(this, MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity so that
			// instance comes to the front, and finish closes this screen as well.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			finish();

			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			Intent it = new Intent(this, MainActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Shows the installed app version and the customer-service phone, email and web address, each
 * built by joining a label string with its value. The analytics agent is told of every resume and
 * pause.
 */
package com.solvodor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;

/**
 * @Description 关于我们：版本号和客服联系方式
 * 
 */
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTitle(R.string.title_activity_about_us);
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
		// Stays empty if the package lookup fails, so the version line then shows only its label.
		String versionName = "";
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.txt_version)).setText(getString(R.string.client_version) + versionName);
		((TextView) findViewById(R.id.txt_serviceTel)).setText(getString(R.string.service_tel) + getString(R.string.customer_phone_number));
		((TextView) findViewById(R.id.txt_serviceEmail)).setText(getString(R.string.service_email) + getString(R.string.solvodor_email));
		((TextView) findViewById(R.id.txt_serviceUrl)).setText(getString(R.string.solvodor_url));
	}
}

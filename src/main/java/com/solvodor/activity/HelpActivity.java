/*
 * Static help screen that loads a bundled HTML page from the app's assets into a WebView and
 * reports resume and pause to the analytics agent.
 */
package com.solvodor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;

/**
 * @Description 使用帮助：显示随应用发布的帮助页 assets/help.html
 * 
 */
public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initTitle(R.string.title_activity_help);
		WebView webView_help = (WebView) findViewById(R.id.webView_help);
		webView_help.loadUrl("file:///android_asset/help.html");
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
}

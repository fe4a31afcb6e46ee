/*
 * Shows the instructions page for one item id in a WebView. It posts an AdInstructionConditionInfo
 * holding the id and shows a dialog while the request runs. On success with result "0",
 * INFORMATION is passed through ThreeDes.decryptMode, trimmed and loaded as HTML. onFinish hides
 * the dialog, and a failure closes the activity. title and id come from the Intent or, after
 * recreation, from the saved state.
 */
package com.solvodor.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.encode.ThreeDes;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.AdInstructionConditionInfo;
import com.solvodor.entity.contentInfo.AdInstructionContentInfo;

/**
 * 产品说明
 */
public class AdInstructionActivity extends BaseActivity {

	private String title;
	/**
	 * Sent as the request's ID, and saved and restored with the title under the same keys.
	 */
	private String id;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instruction_ad);
		if (savedInstanceState == null) {
			title = getIntent().getStringExtra("title");
			id = getIntent().getStringExtra("id");
		} else {
			title = savedInstanceState.getString("title");
			id = savedInstanceState.getString("id");
		}
		initTitle(title);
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
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("title", title);
		outState.putString("id", id);
		super.onSaveInstanceState(outState);
	}
	
	private void initView() {
		webView = (WebView)findViewById(R.id.webView);
		// Turns on pinch zoom so the loaded HTML can be scaled.
		webView.getSettings().setBuiltInZoomControls(true);
	}
	
	private void initData() {
		getServiceData();
	}
	
	private void getServiceData() {
		AdInstructionConditionInfo conditionInfo = new AdInstructionConditionInfo();
		conditionInfo.setID(id);
		// The dialog shown here is dismissed in onFinish through hideProgressDialog.
		showFinishActivityDialog();
		SolvodorHttpClient.getClient().postJson(conditionInfo, new ObjectResponseHandler<AdInstructionContentInfo>(AdInstructionContentInfo.class) {

			@Override
			public void onSuccess(AdInstructionContentInfo adInstructionContentInfo) {
				super.onSuccess(adInstructionContentInfo);
				if (activity == null || isFinishing())
					return;
				if ("0".equals(adInstructionContentInfo.getResult())) {
					if (adInstructionContentInfo != null && adInstructionContentInfo.getMSG() != null) {
						// With a null base URL, WebView loads the HTML against about:blank.
						webView.loadDataWithBaseURL(null, ThreeDes.decryptMode(adInstructionContentInfo.getMSG().getINFORMATION()).trim(), "text/html", "utf-8", null);
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (activity == null || isFinishing())
					return;
				hideProgressDialog();
			}

			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				if (activity == null || isFinishing())
					return;
				// On a failed request the screen closes, because there is no content to show.
				finish();
			}

		});
	}

}

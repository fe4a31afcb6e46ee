// Stand-in for the Umeng analytics SDK's MobclickAgent: the screens report resume/pause; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}

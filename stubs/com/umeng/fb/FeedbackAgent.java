// Stand-in for the Umeng feedback SDK's FeedbackAgent: no feedback screen is opened; the number of
// requests is kept so a test can see the call.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	/** how many times startFeedbackActivity() was asked */
	public static int startCount = 0;

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		startCount++;
	}
}

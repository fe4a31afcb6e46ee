// Stand-in for the Umeng social SDK's UMSocialService: nothing is shared; it keeps what it was
// asked so a test can see the calls.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	public String shareContent;
	public UMImage shareMedia;
	/** how many times openShare() was asked */
	public int openCount = 0;

	private final SocializeConfig config = new SocializeConfig();

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void setShareMedia(UMImage media) {
		shareMedia = media;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceLogin) {
		openCount++;
	}
}

// Stand-in for the Umeng social SDK's share config (UMSocialService.getConfig()): keeps what it
// was given.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.umeng.socialize.sso.SinaSsoHandler;

public class SocializeConfig {

	public SinaSsoHandler ssoHandler;
	public final List<SHARE_MEDIA> removedPlatforms = new ArrayList<SHARE_MEDIA>();

	public void setSsoHandler(SinaSsoHandler handler) {
		ssoHandler = handler;
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
		removedPlatforms.addAll(Arrays.asList(platforms));
	}
}

// Stand-in for the Umeng social SDK's UMImage (a share picture given by url); nothing is loaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	public final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}

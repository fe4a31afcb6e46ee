// Stand-in for the Umeng social SDK's SHARE_MEDIA platforms (those OrderInfoActivity names).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	RENREN, DOUBAN, SINA, QZONE, TENCENT
}

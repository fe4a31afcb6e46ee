/*
 * Application subclass that publishes the application Context to ApplicationManager and sets up
 * the image loader with default settings when the process starts. It then keeps the logged-in user
 * and the member info in memory, where null means not logged in or not fetched.
 */
package com.solvodor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solvodor.entity.contentInfo.MemberInfoItem;
import com.solvodor.entity.system.UserInfo;

/**
 * 应用：保存当前登录用户及会员信息
 */
public class QApplication extends Application {

	/** 当前登录用户，未登录为null */
	private UserInfo userInfo;

	/** 会员信息，未获取为null */
	private MemberInfoItem memberInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity starts, so screens can read the Context
		// from ApplicationManager from the start.
		ApplicationManager.getInstance().setContext(getApplicationContext());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public boolean isUserLogin() {
		return userInfo != null;
	}

	/**
	 * 设置当前登录用户，null为退出登录
	 * 
	 * @param userInfo
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public MemberInfoItem getMemberInfo() {
		return memberInfo;
	}

	public boolean isMemberInfoGet() {
		return memberInfo != null;
	}
}

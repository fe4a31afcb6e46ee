/*
 * Holds one process-wide Context in an eagerly built singleton; it stays null until setContext
 * runs, which QApplication.onCreate does at startup.
 */
package com.solvodor;

import android.content.Context;

/**
 * 保存应用的Context，应用启动时由QApplication设置
 */
public class ApplicationManager {
	private static ApplicationManager instance = new ApplicationManager();

	private Context mContext;

	private ApplicationManager() {
	}

	public static ApplicationManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}
}

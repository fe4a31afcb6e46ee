/*
 * Provides string checks: null or empty, plus regex tests for Chinese characters, mobile numbers
 * and email addresses.
 */
package com.solvodor.common.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 * 
 */
public class StringUtil {

	/** 汉字 */
	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

	/** 手机号码：1开头的11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 电子邮箱 */
	private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");

	/**
	 * 是否为null或空串
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否含有汉字
	 */
	public static boolean isChinses(String str) {
		// find succeeds if any one character in the basic CJK range appears, so "abc中" is true;
		// unlike isEmpty, these checks need a non-null argument.
		return CHINESE.matcher(str).find();
	}

	/**
	 * 是否为手机号码
	 */
	public static boolean isMobileNO(String mobile) {
		// Eleven digits with a second digit of 3 to 9, so 13812345678 passes and 12812345678
		// fails.
		return MOBILE.matcher(mobile).matches();
	}

	/**
	 * 是否为电子邮箱
	 */
	public static boolean isEMail(String email) {
		return EMAIL.matcher(email).matches();
	}
}

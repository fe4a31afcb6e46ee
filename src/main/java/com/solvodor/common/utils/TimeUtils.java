/*
 * Formats epoch-millisecond times as text with SimpleDateFormat patterns in the default locale.
 */
package com.solvodor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 * 
 */
public class TimeUtils {

	public static SimpleDateFormat getDateFormat(String pattern) {
		// Each call builds a new formatter; repeated formatting can reuse one through the
		// SimpleDateFormat overload.
		return new SimpleDateFormat(pattern, Locale.getDefault());
	}

	/**
	 * 按格式输出时间
	 * 
	 * @param time 毫秒
	 * @param pattern 格式
	 */
	public static String getStringDate(long time, String pattern) {
		return getStringDate(time, getDateFormat(pattern));
	}

	public static String getStringDate(long time, SimpleDateFormat sdf) {
		// The time is rendered in the default time zone.
		return sdf.format(new Date(time));
	}
}

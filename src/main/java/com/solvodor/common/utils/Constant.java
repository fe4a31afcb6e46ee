/*
 * Holds a page-size string and a 640x960 base screen size.
 */
package com.solvodor.common.utils;

public class Constant {
	public static final String PAGE_SIZE = "8";

	public static final int BASE_WIDTH = 640;
	public static final int BASE_HEIGHT = 960;
}

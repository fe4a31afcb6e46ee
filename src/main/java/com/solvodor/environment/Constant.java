/*
 * Shared fixed keys and request codes used across the app.
 */
package com.solvodor.environment;

public class Constant {
	public static final String PARAMS = "PARAMS";
	public static final int finishFlag = 0xf1f2;
	
	public static final int REQUEST_LOGIN = 0xfafb;

}

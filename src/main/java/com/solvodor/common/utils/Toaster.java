/*
 * Thin wrappers over Toast.makeText. The resource-id overloads resolve the string through the
 * context first, and every public method goes through one private show call with a short or long
 * duration.
 */
package com.solvodor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class Toaster {

	private static void show(Context context, CharSequence message, int duration) {
		Toast.makeText(context, message, duration).show();
	}

	public static void showShort(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showShort(Context context, String message) {
		show(context, message, Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_LONG);
	}

	public static void showLong(Context context, String message) {
		show(context, message, Toast.LENGTH_LONG);
	}

	/**
	 * 在UI线程中显示短时Toast
	 */
	public static void showTaostOnUiThread(final Activity activity,
			final Object message) {
		// Posting to runOnUiThread lets worker threads call this; the message's toString is taken
		// inside the runnable, on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show(activity, message.toString(), Toast.LENGTH_SHORT);
			}
		});
	}

}

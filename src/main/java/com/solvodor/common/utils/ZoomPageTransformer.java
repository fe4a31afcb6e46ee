package com.solvodor.common.utils;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

@SuppressLint("NewApi")
public class ZoomPageTransformer implements ViewPager.PageTransformer {
	/**
	 * Shared by every instance, so changing it alters all pages using this transformer.
	 */
	public static float MIN_SCALE = 0.85f;

	@Override
	public void transformPage(View view, float position) {
		// Pages beyond one page width are left at their current scale.
		if (position < -1 || position > 1) {
			// This page is way off-screen to the left or right.
		} else {
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = 1 - Math.abs((1 - MIN_SCALE) * position);
			try {
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			} catch (NoSuchMethodError e) {

			}
		}
	}
}

/*
 * Static helpers that hand image URIs to the shared Universal Image Loader singleton, with null
 * checks first. The two convenience overloads build memory- and disc-cached display options, store
 * them in a shared static field and pass them to the options overload. The listener overload
 * reuses whatever options were stored last.
 */
package com.solvodor.common.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class ImageLoaderUtil
{
	private static ImageLoader mImageLoader = ImageLoader.getInstance();

	/**
	 * Overwritten by each convenience call, and null until one of them has run.
	 */
	private static DisplayImageOptions mDisplayImageOptions = null;

	public static void displayImage(String imageUri, ImageView imageView)
	{
		mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		displayImage(imageUri, imageView, mDisplayImageOptions);
	}

	public static void displayImage(String imageUri, ImageView imageView, int defaultImageResId)
	{
		// The same resource is used as the placeholder while loading, for an empty URI and on
		// failure.
		mDisplayImageOptions = new DisplayImageOptions.Builder().showStubImage(defaultImageResId).showImageForEmptyUri(defaultImageResId).showImageOnFail(defaultImageResId)
				.cacheInMemory(true).cacheOnDisc(true).build();
		displayImage(imageUri, imageView, mDisplayImageOptions);
	}

	public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions useCustomOptions)
	{
		displayImage(imageUri, imageView, useCustomOptions, null);
	}

	public static void displayImage(String imageUri, ImageView imageView, ImageLoadingListener listener)
	{
		// A missing URI or view makes the call a silent no-op.
		if (imageUri != null && imageView != null)
		{
			mImageLoader.displayImage(imageUri, imageView, mDisplayImageOptions, listener);
		}
	}

	public static void displayImage(String imageUri, ImageView imageView, DisplayImageOptions useCustomOptions, ImageLoadingListener listener)
	{
		if (imageUri != null && imageView != null && useCustomOptions != null)
		{
			mImageLoader.displayImage(imageUri, imageView, useCustomOptions, listener);
		}
	}
}

/*
 * Pager over prebuilt ImageViews in which page i loads the large picture (PICTURE_ADR_L) of item i
 * each time the page is instantiated. views and itemList must line up by index, and itemList must
 * be at least as long as views.
 */
package com.solvodor.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvodor.R;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.entity.contentInfo.ShowInfContentItem;

import java.util.List;

/**
 * 封面秀详情大图ViewPager：第i页是第i项的大图
 *
 */
public class ImageViewPagerAdapter extends ViewPagerAdapter {
	private List<ShowInfContentItem> itemList;

	public ImageViewPagerAdapter(List<ImageView> views, List<ShowInfContentItem> itemList) {
		super(views);
		this.itemList = itemList;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) super.instantiateItem(container, position);
		ImageLoaderUtil.displayImage(itemList.get(position).getPICTURE_ADR_L(), imageView, R.drawable.icon_book_loading);
		return imageView;
	}
}

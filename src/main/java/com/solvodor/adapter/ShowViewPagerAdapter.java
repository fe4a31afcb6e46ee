/*
 * Pager over prebuilt ImageViews in which page i loads the PICTURE_ADR image of showItemList item
 * i whenever the page is instantiated. Both lists must line up by index, and showItemList must
 * cover every view.
 */
package com.solvodor.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvodor.R;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.entity.contentInfo.ShowItem;

import java.util.List;

/**
 * 封面秀图片ViewPager：第i页是第i项的图片
 *
 */
public class ShowViewPagerAdapter extends ViewPagerAdapter {
	private List<ShowItem> showItemList;

	public ShowViewPagerAdapter(List<ImageView> views, List<ShowItem> showItemList) {
		super(views);
		this.showItemList = showItemList;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = (ImageView) super.instantiateItem(container, position);
		ImageLoaderUtil.displayImage(showItemList.get(position).getPICTURE_ADR(), imageView, R.drawable.icon_book_loading);
		return imageView;
	}
}

package com.solvodor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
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
public class ImageViewPagerAdapter extends PagerAdapter {
	private List<ImageView> views;
	private List<ShowInfContentItem> itemList;

	public ImageViewPagerAdapter(List<ImageView> views, List<ShowInfContentItem> itemList) {
		this.views = views;
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = views.get(position);
		ImageLoaderUtil.displayImage(itemList.get(position).getPICTURE_ADR_L(), imageView, R.drawable.icon_book_loading);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

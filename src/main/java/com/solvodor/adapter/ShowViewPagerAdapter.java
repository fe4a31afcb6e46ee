package com.solvodor.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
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
public class ShowViewPagerAdapter extends PagerAdapter {
	private List<ImageView> views;
	private List<ShowItem> showItemList;

	public ShowViewPagerAdapter(List<ImageView> views, List<ShowItem> showItemList) {
		this.views = views;
		this.showItemList = showItemList;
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
		ImageLoaderUtil.displayImage(showItemList.get(position).getPICTURE_ADR(), imageView, R.drawable.icon_book_loading);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

/*
 * Feeds a Gallery with cover images that repeat endlessly. getCount reports Integer.MAX_VALUE and
 * getView folds the position back into the list with a modulo, so scrolling never reaches an end.
 * Each new view is sized from the screen width and is then reused as is.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solvodor.R;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.entity.contentInfo.CoverShowItem;

import java.util.List;

public class CoverShowGalleryAdapter extends BaseAdapter{
	private List<CoverShowItem> list;
	private Activity myContext;
	
	public CoverShowGalleryAdapter(Activity c, List<CoverShowItem> list){
		this.myContext = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (list != null && list.size() > 0) {
			// With 5 covers, position 12 maps to item 2; the size check avoids a modulo by zero
			// when the list is null or empty.
			position = position%list.size();
		}
		if(convertView == null){
			convertView = LayoutInflater.from(this.myContext).inflate(R.layout.item_gallery, null);
			//获取屏幕宽度
			int width = ScreenUtil.getScreenWidth(this.myContext);
			// The view is a quarter of the screen wide and 17/48 of it tall, so a 1080 px screen
			// gives 270 by 382 after integer division.
			Gallery.LayoutParams parames = new Gallery.LayoutParams(width/4,width*17/48);
			convertView.setLayoutParams(parames);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
		if (list != null && list.size() != 0) {
			CoverShowItem item = list.get(position);
			ImageLoaderUtil.displayImage(item.getPICTURE_ADR_S(), image);
		}
		return convertView;
	}
}

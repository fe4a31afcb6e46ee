/*
 * Variant of CategoriesListAdapter that keeps the parent's data handling and constructors but
 * draws each CategoriesItem with the item_categories2 row. The row shows the item's icon, loaded
 * through ImageLoaderUtil with a loading placeholder, and its name as text.
 */
package com.solvodor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.entity.contentInfo.CategoriesItem;

import java.util.List;

/**
 * 二级类别列表：同一类别数据，行布局为item_categories2
 *
 */
public class CategoriesListAdapter2 extends CategoriesListAdapter {

	public CategoriesListAdapter2(Context context) {
		super(context);
	}
	public CategoriesListAdapter2(Context context, List<CategoriesItem> data) {
		super(context, data);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Rows are recycled: the holder is built once per inflated view and stored as its tag, so
		// later binds skip findViewById.
		if (convertView == null) {
			// Inflating with a null parent means the row root's layout_ attributes are not applied
			// against the list.
			convertView = getLayoutInflater().inflate(R.layout.item_categories2, null);
			holder = new Holder();
			holder.image_category = (ImageView)convertView.findViewById(R.id.image_category);
			holder.txt_category = (TextView)convertView.findViewById(R.id.txt_category);
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		CategoriesItem itemInfo = getItem(position);
		ImageLoaderUtil.displayImage(itemInfo.getICON(),holder.image_category,R.drawable.icon_categories_loading);
		holder.txt_category.setText(itemInfo.getNAME());
		return convertView;
	}
	
	private class Holder{
		private ImageView image_category;
		private TextView txt_category;
	}

}

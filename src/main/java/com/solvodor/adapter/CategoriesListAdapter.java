/*
 * Binds category items into list rows and marks one row as selected. The host calls setPosition to
 * choose a row, which stores the index and calls notifyDataSetChanged so every visible row
 * rebinds. While nothing is chosen (-1), getView shows the unselected overlay on all rows;
 * otherwise it hides the overlay and gives only the chosen row the arrow and highlight background.
 * getArrowRight reads the arrow's right edge from the Holder of the most recently inflated row.
 */
package com.solvodor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.base.AdapterBase;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.entity.contentInfo.CategoriesItem;

import java.util.List;

/**
 * 类别列表
 *
 */
public class CategoriesListAdapter extends AdapterBase<CategoriesItem> {
	//点击位置
	private int mPosition = -1;
	
	public CategoriesListAdapter(Context context) {
		super(context);
	}
	public CategoriesListAdapter(Context context, List<CategoriesItem> data) {
		super(context, data);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_categories, null);
			holder = new Holder();
			holder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
			holder.image_category = (ImageView)convertView.findViewById(R.id.image_category);
			holder.image_arrow = (ImageView)convertView.findViewById(R.id.image_arrow);
			holder.txt_category = (TextView)convertView.findViewById(R.id.txt_category);
			holder.txt_instructions = (TextView)convertView.findViewById(R.id.txt_instructions);
			holder.layout_unSelect = (LinearLayout)convertView.findViewById(R.id.layout_unSelect);
			// Only newly inflated rows update lastHolder, so it points at the last row created
			// rather than the last row bound; getArrowRight reads from it.
			lastHolder = holder;
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		CategoriesItem itemInfo = getItem(position);

		// A null ICON shows the placeholder, not the image the recycled row last showed.
		if (itemInfo.getICON() != null) {
			ImageLoaderUtil.displayImage(itemInfo.getICON(),holder.image_category,R.drawable.icon_categories_loading);
		} else {
			holder.image_category.setImageResource(R.drawable.icon_categories_loading);
		}

		holder.txt_category.setText(itemInfo.getNAME());
		String instructions = itemInfo.getINSTRUCTIONS();
		
		// A null or empty INSTRUCTIONS hides the view with GONE, so the row takes no space for it.
		if (instructions != null && instructions.length() > 0) {
			holder.txt_instructions.setVisibility(View.VISIBLE);
			holder.txt_instructions.setText(itemInfo.getINSTRUCTIONS());
		} else {
			holder.txt_instructions.setVisibility(View.GONE);
		}
		// Reset to transparent first because a recycled row may still carry the highlight from the
		// previously selected position.
		holder.layout.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
		// -1 means no selection: every row shows layout_unSelect and hides the arrow. With a
		// selection such as mPosition 2, row 2 gets the arrow and first_categories_item_bg, while
		// the other rows keep only the transparent background set above.
		if (mPosition == -1) {
			holder.layout_unSelect.setVisibility(View.VISIBLE);
			holder.image_arrow.setVisibility(View.INVISIBLE);
			holder.txt_category.setText(itemInfo.getNAME());
		} else {
			holder.layout_unSelect.setVisibility(View.INVISIBLE);
			if (position == mPosition) {
				holder.image_arrow.setVisibility(View.VISIBLE);
				holder.layout.setBackgroundColor(getContext().getResources().getColor(R.color.first_categories_item_bg));
			} else {
				holder.image_arrow.setVisibility(View.INVISIBLE);
			}
		}
		
		return convertView;
	}
	
	private Holder lastHolder;
	
	/**
	 * Any int is accepted; -1 returns to the no-selection display, and an index outside the data
	 * leaves every row unhighlighted.
	 */
	public void setPosition(int positon){
		mPosition = positon;
		notifyDataSetChanged();
	}
	
	/**
	 * Throws if called before any row has been inflated, since lastHolder is still null.
	 */
	public int getArrowRight(){
		return lastHolder.image_arrow.getRight();
	}
	
	private class Holder{
		private RelativeLayout layout;
		private ImageView image_category;
		private ImageView image_arrow;
		private TextView txt_category;
		private TextView txt_instructions;
		private LinearLayout layout_unSelect;
	}

}

/*
 * Binds advertised product items into rows of the product-row layout, showing picture, name,
 * subtitle, the original price struck through, the discounted price and a discount label. getView
 * inflates a row once, caches its views in a Holder stored as the view tag, and rebinds from
 * getItem(position) on every call. PRICE and DISCOUNT arrive as strings and are parsed again on
 * each bind.
 */
package com.solvodor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.base.AdapterBase;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.entity.contentInfo.AdMagazineItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 广告商品列表
 *
 */
public class AdMagazineListAdapter extends AdapterBase<AdMagazineItem> {
	/**
	 * Two-decimal format for both prices; df2 below rounds the discount percentage to a whole
	 * number.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	private DecimalFormat df2 = new DecimalFormat("0");
	
	public AdMagazineListAdapter(Context context) {
		super(context);
	}
	public AdMagazineListAdapter(Context context, List<AdMagazineItem> data) {
		super(context, data);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_categories_product, null);
			holder = new Holder();
			holder.image_product = (ImageView)convertView.findViewById(R.id.image_product);
			holder.txt_name = (TextView)convertView.findViewById(R.id.txt_name);
			holder.txt_remark = (TextView)convertView.findViewById(R.id.txt_remark);
			holder.txt_discountPrice = (TextView)convertView.findViewById(R.id.txt_discountPrice);
			holder.txt_price = (TextView)convertView.findViewById(R.id.txt_price);
			holder.txt_discount = (TextView)convertView.findViewById(R.id.txt_discount);
			// Done only on inflate because the recycled view keeps the flag; setFlags replaces the
			// paint's whole flag set with the strike-through flag alone.
			holder.txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		
		AdMagazineItem itemInfo = getItem(position);
		
		ImageLoaderUtil.displayImage(itemInfo.getPICTURE_ADR_S(), holder.image_product,R.drawable.icon_book_loading);
		
		holder.txt_name.setText(itemInfo.getNAME());

		holder.txt_remark.setText(itemInfo.getSUBTITLE());
		holder.txt_price.setText("￥"+df.format(Double.parseDouble(itemInfo.getPRICE())));
		// DISCOUNT is a multiplier: PRICE "30" and DISCOUNT "0.75" give ￥30.00, ￥22.50 and the
		// label 75折. A null or non-numeric string makes parseDouble throw, so the row cannot be
		// built.
		double discount = Double.parseDouble(itemInfo.getDISCOUNT());
		double discountPrice = Double.parseDouble(itemInfo.getPRICE())*discount;
		holder.txt_discountPrice.setText("￥"+df.format(discountPrice));
		holder.txt_discount.setText(df2.format(discount*100)+"折");
		return convertView;
	}
	
	private class Holder{
		private ImageView image_product;
		private TextView txt_name;
		private TextView txt_remark;
		private TextView txt_discountPrice;
		private TextView txt_price;
		private TextView txt_discount;
	}

}

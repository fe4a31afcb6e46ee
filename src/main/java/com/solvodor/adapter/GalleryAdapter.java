/*
 * Feeds a Gallery with advertised items that wrap around endlessly: getCount reports
 * Integer.MAX_VALUE, and both getView and getMazagineId reduce the raw position modulo the list
 * size. Each new view gets a Holer whose image is sized from the screen width and whose original
 * price is struck through. Binding then shows the image, the original price and the sale price.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.entity.contentInfo.GalleryAdItem;

import java.text.DecimalFormat;
import java.util.List;

public class GalleryAdapter extends BaseAdapter{
	private List<GalleryAdItem> list;
	private Activity myContext;
	private DecimalFormat df = new DecimalFormat("0.00");
	public GalleryAdapter(Activity c, List<GalleryAdItem> list){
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

	//返回position指定的杂志的期刊ID
	public String getMazagineId(int position) {
		// Position 7 in a 3-item list gives item 1's ID; an empty list makes the modulo throw
		// ArithmeticException.
		return list.get(position%list.size()).getID();
		
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list != null && list.size() > 0) {
			position = position%list.size();
		}
		Holer holer;
		if(convertView == null){
			convertView = LayoutInflater.from(this.myContext).inflate(R.layout.item_gallery, null);
			//获取屏幕宽度
			int width = ScreenUtil.getScreenWidth(this.myContext);
			holer = new Holer();
			holer.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			
			holer.txt_salePrice = (TextView) convertView.findViewById(R.id.txt_salePrice);
			holer.txt_price = (TextView)convertView.findViewById(R.id.txt_price);
			// The image is a quarter of the screen wide and 17/48 of it tall, so a 720 px screen
			// gives 180 by 255.
			LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(width/4,width*17/48);
			
			holer.imageView.setLayoutParams(parames);
			
			holer.txt_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			
			convertView.setTag(holer);
		} else{
			holer = (Holer)convertView.getTag();
		}
		if (list != null && list.size() != 0) {

			GalleryAdItem item = list.get(position);
			ImageLoaderUtil.displayImage(item.getPICTURE_ADR_S(), holer.imageView, R.drawable.icon_categories_loading);
			
			holer.txt_price.setText(df.format(Double.parseDouble(item.getPRICE())));
			// SALE_PRICE is computed once from PRICE times DISCOUNT and stored back on the item,
			// so later binds reuse it: PRICE "20" and DISCOUNT "0.8" give "16.00". A value already
			// supplied with the item is shown as is.
			if(item.getSALE_PRICE()==null){
				item.setSALE_PRICE(df.format(Double.parseDouble(item.getPRICE())*Double.parseDouble(item.getDISCOUNT())));
			}
			holer.txt_salePrice.setText(item.getSALE_PRICE());
		}
		return convertView;
	}
	private class Holer{
		private ImageView imageView;
		private TextView txt_salePrice;
		private TextView txt_price;
	}
	
}

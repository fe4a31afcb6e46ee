/*
 * Lists the books of an order, showing cover, name, count, start time and unit price. Both
 * constructors cast the context to Activity, which getView uses for the screen size and string
 * formatting, so passing any other Context throws ClassCastException. The cover's size is computed
 * once per inflated row by scaling fixed default dimensions to the screen.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.base.AdapterBase;
import com.solvodor.common.utils.Constant;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.entity.contentInfo.OrderInfoBookItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单信息商品列表
 *
 */
public class OrderInfoGoodAdapter extends AdapterBase<OrderInfoBookItem> {
	private DecimalFormat df = new DecimalFormat("0.00");
	
	private Activity activity;
	//图片默认宽，高
	private final int IMAGE_WIDTH =  150; 
	private final int IMAGE_HEIGHT =  200; 
	
	public OrderInfoGoodAdapter(Context context) {
		super(context);
		activity = (Activity)getContext();
	}
	public OrderInfoGoodAdapter(Context context, List<OrderInfoBookItem> data) {
		super(context, data);
		activity = (Activity)getContext();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_order_info_good, null);
			holder = new Holder();
			holder.image_picture = (ImageView)convertView.findViewById(R.id.image_picture);
			holder.txt_magazineName = (TextView)convertView.findViewById(R.id.txt_magazineName);
			holder.txt_discountPrice = (TextView)convertView.findViewById(R.id.txt_discountPrice);
			holder.txt_amount = (TextView)convertView.findViewById(R.id.txt_amount);
			holder.txt_startTime = (TextView)convertView.findViewById(R.id.txt_startTime);
			
			// This cast requires image_picture to sit directly inside a LinearLayout. The scaling
			// multiplies before dividing to keep integer precision; width follows the screen width
			// and height follows the screen height, so the cover's proportions change with the
			// screen's shape.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.image_picture.getLayoutParams();
			// 适配各种分辨率的屏幕
			linearParams.width = IMAGE_WIDTH * ScreenUtil.getScreenWidth(activity) / Constant.BASE_WIDTH;
			//得到屏幕高度
			linearParams.height =  IMAGE_HEIGHT* ScreenUtil.getScreenHeight(activity) / Constant.BASE_HEIGHT;
			holder.image_picture.setLayoutParams(linearParams);
			convertView.setTag(holder);
		} else  {
			holder = (Holder)convertView.getTag();
		}
		
		OrderInfoBookItem itemInfo = getItem(position);
		
		ImageLoaderUtil.displayImage(itemInfo.getPICTURE_ADR(), holder.image_picture,R.drawable.icon_book_loading);
		
		holder.txt_magazineName.setText(itemInfo.getBOOK_NAME());
		holder.txt_discountPrice.setText(itemInfo.getUNIT_PRICE());
		// BOOK_COUNT fills the placeholder of the buy_number_list format string.
		holder.txt_amount.setText(activity.getString(R.string.buy_number_list,itemInfo.getBOOK_COUNT()));
		holder.txt_startTime.setText(itemInfo.getSTART_TIME());
		// UNIT_PRICE is parsed again and printed with two decimals inside rmb_format, so "8.5"
		// appears as 8.50. This replaces the raw text set a few lines above. A null or non-numeric
		// price throws from parseDouble.
		String discountPrice = df.format(Double.parseDouble(itemInfo.getUNIT_PRICE()));
		holder.txt_discountPrice.setText(activity.getString(R.string.rmb_format,discountPrice));
		
		return convertView;
	}
	
	private class Holder{
		private ImageView image_picture;
		private TextView txt_magazineName;
		private TextView txt_discountPrice;
		private TextView txt_amount;
		private TextView txt_startTime;
	}

}

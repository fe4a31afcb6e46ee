/*
 * Binds a list of OrderItem rows to item_order views. Each row gets the order id, state, count,
 * formatted amount and time, then a strip with one thumbnail per book in the order. Each
 * constructor reads the screen width once, casting the Context to Activity, and builds one
 * LayoutParams instance that is set on every thumbnail. getView uses the view-holder pattern: a
 * new view is inflated and tagged with a Holder, and a recycled view reuses its tag.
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
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.entity.contentInfo.OrderItem;

import java.util.List;

/**
 * 我的订单Adapter
 */
public class OrderListAdapter extends AdapterBase<OrderItem> {
    /**
     * Screen width in pixels, read once at construction; the context passed in must be an Activity
     * or the cast fails.
     */
    private int width;
    /**
     * The same instance is set on every thumbnail ImageView in every row, so all thumbnails share
     * one size.
     */
    private ViewGroup.LayoutParams layoutParams;

    /**
     * Constructor used with an initial list; it gives the larger quarter-width thumbnails.
     */
    public OrderListAdapter(Context context, List<OrderItem> list) {
        super(context, list);
        width = ScreenUtil.getScreenWidth((Activity)context);
        // Thumbnails are a quarter of the screen wide with a 12:17 width:height ratio, e.g. width
        // 1080 gives 270 x 382 (integer division truncates).
        layoutParams = new ViewGroup.LayoutParams(width / 4, width * 17 / 48);
    }

    /**
     * Constructor without a list; it gives the smaller thumbnail size.
     */
    public OrderListAdapter(Context context) {
        super(context);
        width = ScreenUtil.getScreenWidth((Activity)context);
        // Smaller thumbnails, 1/4.5 of the screen wide with the same 12:17 ratio, e.g. width 1080
        // gives 240 x 340.
        layoutParams = new ViewGroup.LayoutParams((int) (width / 4.5), (int) (width * 17 / 54.0));
    }

    /**
     * Rows come from AdapterBase through getItem; an order whose book list is empty leaves the
     * picture strip blank.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Inflating with a null parent means the inflater does not apply the root layout
        // attributes from the XML.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order, null);
            holder = new Holder();
            holder.txt_orderId = (TextView) convertView.findViewById(R.id.txt_orderId);
            holder.txt_orderState = (TextView) convertView.findViewById(R.id.txt_orderState);
            holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);
            holder.txt_orderAmount = (TextView) convertView.findViewById(R.id.txt_orderAmount);
            holder.txt_orderTime = (TextView) convertView.findViewById(R.id.txt_orderTime);
            holder.layout_pics = (LinearLayout) convertView.findViewById(R.id.layout_pics);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        OrderItem orderItem = getItem(position);
        holder.txt_orderId.setText(orderItem.getORDERID());
        holder.txt_orderState.setText(orderItem.getSTATE());
        holder.txt_count.setText(orderItem.getORDER_COUNT());
        holder.txt_orderAmount.setText(getContext().getString(R.string.rmb_format, orderItem.getAMOUNT()));
        holder.txt_orderTime.setText(orderItem.getTIME());
        // Clearing first is required because a recycled row still holds the thumbnails added for
        // its previous position.
        holder.layout_pics.removeAllViews();
        // A fresh ImageView is inflated per book on every bind, so thumbnails are not recycled;
        // getBOOK_L() must return a list, not null.
        for(int i=0; i<orderItem.getBOOK_L().size(); i++){
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_order_imageview, null);
            imageView.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayImage(orderItem.getBOOK_L().get(i).getPICTURE_ADR(), imageView);
            holder.layout_pics.addView(imageView);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    private class Holder{
        private TextView txt_orderId;
        private TextView txt_orderState;
        private TextView txt_count;
        private TextView txt_orderAmount;
        private TextView txt_orderTime;
        private LinearLayout layout_pics;
    }
}

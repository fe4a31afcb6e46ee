/*
 * Feeds a gallery-style strip of book pictures, each with a struck-through list price and a sale
 * price, cycling endlessly through a fixed list of GalleryAdItem. getCount reports
 * Integer.MAX_VALUE, and getView and getMazagineId both reduce the position modulo the list size,
 * so scrolling never reaches an end. When an item has no sale price, one is computed from price
 * times discount and written back to the item, so later binds reuse it.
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

public class OrderPicsAdapter extends BaseAdapter {

    private Activity myContext;
    private List<GalleryAdItem> list;

    public OrderPicsAdapter(Activity c, List<GalleryAdItem> list) {
        myContext = c;
        this.list = list;
    }

    /**
     * Reported as practically unbounded so the widget can scroll forever; positions are wrapped
     * onto the real list in getView and getMazagineId.
     */
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * No item objects are exposed; callers map a position to an id with getMazagineId instead.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Wraps the position, e.g. position 7 with 3 items reads item 1; an empty list makes the
     * modulo divide by zero and throw.
     */
    public String getMazagineId(int position){
        return list.get(position%list.size()).getID();
    }
    
    /**
     * Two fixed decimals, e.g. 12.5 formats as 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null or empty list leaves the position unwrapped and, further down, skips binding
        // entirely.
        if (list != null && list.size()>0) {
            position = position % list.size();
        }
        Holer holer;
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.item_gallery, null);
            int width = ScreenUtil.getScreenWidth(myContext);
            holer = new Holer();
            holer.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holer.txt_salePrice = (TextView) convertView.findViewById(R.id.txt_salePrice);
            holer.txt_price = (TextView) convertView.findViewById(R.id.txt_price);
            // Quarter-screen width with a 12:17 ratio, e.g. width 720 gives 180 x 255.
            LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(width / 4, width * 17 / 48);
            holer.imageView.setLayoutParams(parames);
            holer.txt_price.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG); // 中间加一横 
            convertView.setTag(holer);
        } else {
            holer = (Holer) convertView.getTag();
        }

        if (list != null && list.size()!=0) {
            GalleryAdItem item  = list.get(position);
            ImageLoaderUtil.displayImage(item.getPICTURE_ADR_S(), holer.imageView, R.drawable.icon_categories_loading);
            // PRICE is a string and must parse as a number, or parseDouble throws.
            holer.txt_price.setText(df.format(Double.parseDouble(item.getPRICE())));
            // The sale price is computed only when missing, e.g. PRICE 20 and DISCOUNT 0.85 give
            // 17.00; it is stored on the item so later binds skip the calculation.
            if(item.getSALE_PRICE()==null){
            	item.setSALE_PRICE(df.format(Double.parseDouble(item.getPRICE()) * Double.parseDouble(item.getDISCOUNT())));
            }
            holer.txt_salePrice.setText(item.getSALE_PRICE());
        }
        return convertView;
    }

    /**
     * View holder kept in the row's tag so a recycled view finds its children without lookups.
     */
    private class Holer {
        private ImageView imageView;
        private TextView txt_salePrice;
        private TextView txt_price;
    }
}

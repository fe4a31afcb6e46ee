/*
 * Shows the checked items of the shared ShoppingCartActivity.shoppingCart as a single expandable
 * group. The group row summarises the item count, goods total, freight and grand total, and each
 * child row shows one checked item's picture, name, price and quantity. The checked list is taken
 * once in the constructor, so getChildrenCount, getChild and getChildView all read that list
 * object, while getGroupView queries the cart again on every bind. Freight starts at -1, meaning
 * unknown, which blanks the freight and total fields; setFreight stores a value and triggers a
 * redraw.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.activity.ShoppingCartActivity;
import com.solvodor.common.utils.Constant;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.ScreenUtil;
import com.solvodor.entity.contentInfo.ShoppingCartDetailItem;
import com.solvodor.entity.system.ShoppingCartItem;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 确认订单Adapter
 *
 */
public class OrderShoppingCartAdapter extends BaseExpandableListAdapter {
    /**
     * Picture size in design units; getChildView scales it to the screen against
     * Constant.BASE_WIDTH and BASE_HEIGHT.
     */
    private final int IMAGE_WIDTH = 150;
    private final int IMAGE_HEIGHT = 200;
    /**
     * -1 marks freight as not yet known; any other value, including 0, is shown and added to the
     * total.
     */
    private double freight = -1;  //快递费
    private LayoutInflater inflater;
    private List<ShoppingCartItem> shoppingCartItemCheckedList;
    private Activity context;
    public OrderShoppingCartAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Captured once, so the children follow this list object rather than a fresh call to
        // getCheckedList.
        shoppingCartItemCheckedList = ShoppingCartActivity.shoppingCart.getCheckedList();
    }

    /**
     * Always exactly one group, which holds every checked item.
     */
    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shoppingCartItemCheckedList.size();
    }

    /**
     * The group object is the whole cart, not an element of a list.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return ShoppingCartActivity.shoppingCart;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the checked list, as getChildrenCount and getChildView do.
        return shoppingCartItemCheckedList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions, both for the single group and for the children.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Two-decimal formatting for every money value in the group row.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // A new row gets a GroupHolder stored as its tag; a recycled row reads it back.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_order_account_all_goods,null);
            groupHolder.txt_magazinePrice = (TextView) convertView.findViewById(R.id.txt_magazinePrice);
            groupHolder.txt_magazineAccount = (TextView) convertView.findViewById(R.id.txt_magazineAccount);
            groupHolder.txt_freight = (TextView) convertView.findViewById(R.id.txt_freight);
            groupHolder.txt_allPrice = (TextView) convertView.findViewById(R.id.txt_allPrice);
            groupHolder.image_arrow = (ImageView) convertView.findViewById(R.id.image_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        
        // Different arrow images mark the expanded and collapsed states.
        if (isExpanded) {
            groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_02); 
        }else {
            groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_03); 
        }
        
        // When the cart has no item list, nothing is rebound, so a recycled row keeps the text it
        // last showed.
        if (ShoppingCartActivity.shoppingCart.getShoppingCartItemList()!=null) {
            // The item count shown is the number of checked items, the rows below.
            groupHolder.txt_magazineAccount.setText(context.getString(R.string.buy_account, ShoppingCartActivity.shoppingCart.getCheckedList().size()));
            // getAllPrice gives the goods subtotal, e.g. 45.5 plus freight 8 shows 53.50 as the
            // total.
            double magazinePrice = ShoppingCartActivity.shoppingCart.getAllPrice();
            groupHolder.txt_magazinePrice.setText(context.getString(R.string.rmb_format, df.format(magazinePrice)));
            // Exact comparison with the -1 set in the field initialiser.
            if (freight!=-1) {
                groupHolder.txt_allPrice.setText(context.getString(R.string.rmb_format, df.format(freight+magazinePrice)));
                groupHolder.txt_freight.setText(context.getString(R.string.rmb_format, df.format(freight)));
            }else {
                // Both fields are cleared so that a recycled view cannot keep an earlier freight
                // or total.
                groupHolder.txt_allPrice.setText(null);
                groupHolder.txt_freight.setText(null);
            }
        }
        return convertView;
    }
    

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_order_account_good,null);
            childHolder.image_picture = (ImageView) convertView.findViewById(R.id.image_picture);
            childHolder.txt_magazineName = (TextView) convertView.findViewById(R.id.txt_magazineName);
            childHolder.txt_discountPrice = (TextView) convertView.findViewById(R.id.txt_discountPrice);
            childHolder.txt_amount = (TextView) convertView.findViewById(R.id.txt_amount);
            
            // The existing params are cast to LinearLayout.LayoutParams, so the picture's parent
            // in item_order_account_good must be a LinearLayout.
            android.widget.LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)childHolder.image_picture.getLayoutParams();
            // Multiplying before dividing keeps integer precision, e.g. a screen twice the base
            // width gives a picture 300 pixels wide.
            linearParams.width = ScreenUtil.getScreenWidth(context) * IMAGE_WIDTH / Constant.BASE_WIDTH;
            // Height scales with screen height on its own, so the picture's aspect ratio follows
            // the screen's.
            linearParams.height = ScreenUtil.getScreenHeight(context) * IMAGE_HEIGHT / Constant.BASE_HEIGHT;
            childHolder.image_picture.setLayoutParams(linearParams);
            convertView.setTag(childHolder);
        }else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        
        // Each child is read by position from the list captured in the constructor.
        ShoppingCartItem item = shoppingCartItemCheckedList.get(childPosition);
        // The amount is concatenated with an empty string so the format string receives text.
        childHolder.txt_amount.setText(context.getString(R.string.buy_number_list, item.getAmount() + ""));
        ShoppingCartDetailItem shoppingCartDetailItem = item.getShoppingCartDetailItem();
        ImageLoaderUtil.displayImage(shoppingCartDetailItem.getPICTURE_ADR(), childHolder.image_picture, R.drawable.icon_categories_loading);
        childHolder.txt_magazineName.setText(shoppingCartDetailItem.getNAME());
        // The price string goes into rmb_format as given, without the df rounding used in the
        // group row.
        childHolder.txt_discountPrice.setText(context.getString(R.string.rmb_format, shoppingCartDetailItem.getPRICE()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 设置快递费用
     * 
     * @param freight
     */
    public void setFreight(double freight){
        // Passing -1 blanks freight and total again; notifyDataSetChanged makes the group row read
        // the new value.
        this.freight = freight;
        notifyDataSetChanged();
    }

    
    /**
     * Holds the group row's views; it is cached in the row's tag.
     */
    private class GroupHolder {
        private TextView txt_magazinePrice;
        private TextView txt_magazineAccount;
        private TextView txt_freight;
        private TextView txt_allPrice;
        private ImageView image_arrow;
    }
    /**
     * Holds one child row's views; it is cached in that row's tag.
     */
    private class ChildHolder {
        private ImageView image_picture;
        private TextView txt_magazineName;
        private TextView txt_discountPrice;
        private TextView txt_amount;
    }
}

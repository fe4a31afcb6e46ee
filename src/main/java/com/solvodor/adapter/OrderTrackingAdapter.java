/*
 * Shows an order's shipments as an expandable list. Each group row is an OrderTrackingItem with
 * its time, outbound id, delivery id and NIODC text, and its children are that shipment's
 * shop-list entries. A flag on each item drives the children: 0 shows one loading row, 1 shows the
 * loaded entries, and 2 shows one error row with a retry button. Retry sets the flag to 0,
 * redraws, and calls getShoplistData, whose handler either stores the list with flag 1 or sets
 * flag 2, then redraws again. Flags and shop lists are written into the caller's own items.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.entity.conditionInfo.OrderTrackingShopListConditionInfo;
import com.solvodor.entity.contentInfo.OrderTrackingItem;
import com.solvodor.entity.contentInfo.OrderTrackingShopListContentInfo;
import com.solvodor.entity.contentInfo.OrderTrackingShopListItem;

import java.util.List;

/**
 * 物流跟踪Adapter
 * 
 */
public class OrderTrackingAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, to get strings, and to skip response handling once the activity is
     * finishing.
     */
    private Activity activity;
    /**
     * The list this adapter feeds; it is used to select a group after that group's shop list
     * loads.
     */
    private ExpandableListView list_orderTracking;
    /**
     * Shared with the caller; flags and shop lists are written into these items.
     */
    private List<OrderTrackingItem> orderTrackingList;
    private LayoutInflater inflater;

    /**
     * Nothing is fetched here; in this class getShoplistData is started only by the retry button.
     */
    public OrderTrackingAdapter(Activity activity, ExpandableListView list_orderTracking,
            List<OrderTrackingItem> orderTrackingList) {
        this.activity = activity;
        this.list_orderTracking = list_orderTracking;
        this.orderTrackingList = orderTrackingList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        // A null list shows no groups.
        return orderTrackingList == null ? 0 : orderTrackingList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // e.g. flag 0 with no list gives 1 child, flag 1 with an empty list gives 0, and flag 1
        // with three entries gives 3.
        List<OrderTrackingShopListItem> shopList = orderTrackingList.get(groupPosition)
                .getShopList();

        // A not-yet-loaded or failed shop list still reports one child so a loading or error row
        // has somewhere to show; a loaded empty list has none.
        return (shopList != null && shopList.size() != 0) ? shopList.size()
                : (orderTrackingList.get(groupPosition).getFlag() == 1 ? 0 : 1);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderTrackingList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<OrderTrackingShopListItem> shopList = orderTrackingList.get(groupPosition)
                .getShopList();

        // Null stands for the single placeholder row; getChildView reads the entry only under flag
        // 1, where a child exists only if the list has entries.
        return (shopList != null && shopList.size() != 0) ? shopList.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // A new row gets a GroupHolder stored as its tag; a recycled row reads it back.
        GroupHolder groupHolder = null;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.item_order_tracking_group, null);
            groupHolder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            groupHolder.txt_outboundId = (TextView) convertView.findViewById(R.id.txt_outboundId);
            groupHolder.txt_deliveryId = (TextView) convertView.findViewById(R.id.txt_deliveryId);
            groupHolder.txt_niodc = (TextView) convertView.findViewById(R.id.txt_niodc);
            groupHolder.image_arrow = (ImageView) convertView.findViewById(R.id.image_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        if (isExpanded) {
            groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_03);
        } else {
            groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_01);
        }

        // getGroup returns the item at this position from the shared list.
        OrderTrackingItem orderTrackingItem = (OrderTrackingItem) getGroup(groupPosition);
        groupHolder.txt_time.setText(orderTrackingItem.getTIME());
        groupHolder.txt_outboundId.setText(orderTrackingItem.getOUTBOUNDID());
        groupHolder.txt_deliveryId.setText(orderTrackingItem.getDELIVERYID());
        groupHolder.txt_niodc.setText(orderTrackingItem.getNIODC());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // The holder caches the data, loading and error views so each bind can toggle their
        // visibility.
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_order_tracking_child, null);
            childHolder.layout_data = convertView.findViewById(R.id.layout_data);
            childHolder.txt_magazineName = (TextView) convertView
                    .findViewById(R.id.txt_magazineName);
            childHolder.txt_amount = (TextView) convertView.findViewById(R.id.txt_amount);
            childHolder.loading_view = convertView.findViewById(R.id.loading_view);
            childHolder.error_view = convertView.findViewById(R.id.error_view);
            childHolder.error_textview = (TextView) convertView.findViewById(R.id.error_textview);
            childHolder.retry = (Button) convertView.findViewById(R.id.retry);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // For a flag other than 0, 1 or 2, no branch runs, so a recycled row keeps its previous
        // visibility and text.
        final OrderTrackingItem orderTrackingItem = (OrderTrackingItem) getGroup(groupPosition);
        // Null for a loading or error placeholder; only the flag 1 branch below dereferences it.
        OrderTrackingShopListItem orderTrackingShopListItem = (OrderTrackingShopListItem) getChild(
                groupPosition, childPosition);
        // flag: 0 loading, 1 loaded, 2 failed
        if (orderTrackingItem.getFlag() == 0) {
            childHolder.layout_data.setVisibility(View.GONE);
            childHolder.loading_view.setVisibility(View.VISIBLE);
            childHolder.error_view.setVisibility(View.GONE);
        } else if (orderTrackingItem.getFlag() == 1) {
            childHolder.layout_data.setVisibility(View.VISIBLE);
            childHolder.loading_view.setVisibility(View.GONE);
            childHolder.error_view.setVisibility(View.GONE);
            // Both texts are set on every bind so that a recycled row shows this entry.
            childHolder.txt_magazineName.setText(orderTrackingShopListItem.getBOOKNAME());
            childHolder.txt_amount.setText(activity.getString(R.string.buy_number_list,
                    orderTrackingShopListItem.getBOOK_COUNT()));
        } else if (orderTrackingItem.getFlag() == 2) {
            childHolder.layout_data.setVisibility(View.GONE);
            childHolder.loading_view.setVisibility(View.GONE);
            childHolder.error_view.setVisibility(View.VISIBLE);
            childHolder.error_textview.setText("获取失败");
            // A new listener replaces the row's earlier one on each bind, so the captured item and
            // group position belong to this row.
            childHolder.retry.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Setting flag 0 first turns the group's child into a loading row right away
                    // and hides the retry button while the request runs.
                    orderTrackingItem.setFlag(0);
                    notifyDataSetChanged();
                    // The group position is passed so the callback writes into the same item; this
                    // relies on the list keeping its order until the reply arrives.
                    getShoplistData(orderTrackingItem.getOUTBOUNDID(), groupPosition);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取清单列表
     */
    private void getShoplistData(String outBoundId, final int position) {
        // The condition carries only the outbound id; the client posts it as JSON and parses the
        // reply as OrderTrackingShopListContentInfo.
        OrderTrackingShopListConditionInfo conditionInfo = new OrderTrackingShopListConditionInfo();
        conditionInfo.setOUTBOUNDID(outBoundId);
        SolvodorHttpClient.getClient()
                .postJson(
                        conditionInfo,
                        new ObjectResponseHandler<OrderTrackingShopListContentInfo>(
                                OrderTrackingShopListContentInfo.class) {
                            @Override
                            public void onSuccess(OrderTrackingShopListContentInfo result) {
                                super.onSuccess(result);
                                // Once the activity is finishing, the result is ignored and the
                                // list is not redrawn.
                                if (activity != null && !activity.isFinishing()) {
                                    // Only result "0" counts as success; any other code fails the
                                    // row (flag 2), which offers a retry.
                                    if ("0".equals(result.getResult())) {
                                        List<OrderTrackingShopListItem> shopList = result.getMSG();
                                        orderTrackingList.get(position).setFlag(1);
                                        orderTrackingList.get(position).setShopList(shopList);
                                        notifyDataSetChanged();
                                        // Selecting the group scrolls the list so that the group
                                        // whose entries just loaded is in view.
                                        list_orderTracking.setSelectedGroup(position);
                                    } else {
                                        orderTrackingList.get(position).setFlag(2);
                                        notifyDataSetChanged();
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (activity != null && activity.isFinishing()) {
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A failed request also marks the row as failed, which brings back
                                // the retry button.
                                super.onFailure(e);
                                if (activity != null && !activity.isFinishing()) {
                                    orderTrackingList.get(position).setFlag(2);
                                    notifyDataSetChanged();
                                }
                            }
                        });
    }

    /**
     * Holds the group row's views; it is cached in the row's tag.
     */
    private class GroupHolder {
        private TextView txt_time;
        private TextView txt_outboundId;
        private TextView txt_deliveryId;
        private TextView txt_niodc;
        private ImageView image_arrow;
    }

    /**
     * Holds the child row's views for all three flag states, including the retry button.
     */
    private class ChildHolder {
        private View layout_data;
        private TextView txt_magazineName;
        private TextView txt_amount;
        private View loading_view;
        private View error_view;
        private TextView error_textview;
        private Button retry;
    }
}

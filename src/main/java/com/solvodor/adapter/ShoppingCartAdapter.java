/*
 * Cart list adapter. Each row shows a ShoppingCartItem's checkbox, picture, name, price, amount
 * and chosen start month. Row clicks change the item in memory and forward the change to the
 * static ShoppingCartActivity.shoppingCart. Every change ends in notifyDataSetChanged, which
 * recomputes the footer from that shared cart: the total price, the select-all box and whether
 * settlement is enabled, plus MainActivity's cart count when this screen is hosted inside it. Row
 * widgets carry their position as a tag, so one shared listener can find the item.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.activity.MainActivity;
import com.solvodor.activity.ShoppingCartActivity;
import com.solvodor.base.AdapterBase;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.utils.ImageLoaderUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.contentInfo.ShoppingCartDetailItem;
import com.solvodor.entity.system.ShoppingCart;
import com.solvodor.entity.system.ShoppingCartItem;

import java.text.DecimalFormat;

/**
 * 购物车列表：勾选、数量加减、起订月份；每次刷新同步总价、全选框和去结算按钮
 *
 */
public class ShoppingCartAdapter extends AdapterBase<ShoppingCartItem> {
	/**
	 * 起订月份可选的月数（从最早起订月开始）
	 */
	private final int MONTH_COUNT = 12;
	/**
	 * Hosting screen, used for strings, dialogs, toasts and cart update calls; its parent decides
	 * whether MainActivity's count is refreshed.
	 */
	private Activity activity;
	private CheckBox check_selectAll;
	private TextView txt_allPrice;
	private Button btn_goSettlement;
	/**
	 * df prints money with two decimals, e.g. 35.5 becomes 35.50; df2 pads a month to two digits,
	 * e.g. 3 becomes 03.
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	private DecimalFormat df2 = new DecimalFormat("00");

	public ShoppingCartAdapter(Activity activity, CheckBox check_selectAll, TextView txt_allPrice, Button btn_goSettlement) {
		super(activity);
		this.activity = activity;
		this.check_selectAll = check_selectAll;
		this.txt_allPrice = txt_allPrice;
		this.btn_goSettlement = btn_goSettlement;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = getLayoutInflater().inflate(R.layout.item_shopping_cart, null);
			holder = new Holder();
			holder.check_select = (CheckBox)convertView.findViewById(R.id.check_select);
			holder.image_picture = (ImageView)convertView.findViewById(R.id.image_picture);
			holder.txt_magazineName = (TextView)convertView.findViewById(R.id.txt_magazineName);
			holder.txt_discountPrice = (TextView)convertView.findViewById(R.id.txt_discountPrice);
			holder.btn_shoppingCartSubtract = (Button)convertView.findViewById(R.id.btn_shoppingCartSubtract);
			holder.txt_shoppingCartAmount = (TextView)convertView.findViewById(R.id.txt_shoppingCartAmount);
			holder.btn_shoppingCartAdd = (Button)convertView.findViewById(R.id.btn_shoppingCartAdd);
			holder.btn_startTime = (Button)convertView.findViewById(R.id.btn_startTime);
			holder.check_select.setOnClickListener(onClickListener);
			holder.btn_shoppingCartSubtract.setOnClickListener(onClickListener);
			holder.btn_shoppingCartAdd.setOnClickListener(onClickListener);
			holder.btn_startTime.setOnClickListener(onClickListener);
			convertView.setTag(holder);
		} else {
			holder = (Holder)convertView.getTag();
		}
		// 行内控件记住当前位置，点击时按位置取商品
		holder.check_select.setTag(position);
		holder.btn_shoppingCartSubtract.setTag(position);
		holder.btn_shoppingCartAdd.setTag(position);
		holder.btn_startTime.setTag(position);

		ShoppingCartItem item = getItem(position);
		ShoppingCartDetailItem detailItem = item.getShoppingCartDetailItem();
		// The checked state is stored as an int, with 1 meaning selected.
		holder.check_select.setChecked(item.getChecked() == 1);
		ImageLoaderUtil.displayImage(detailItem.getPICTURE_ADR(), holder.image_picture, R.drawable.icon_categories_loading);
		holder.txt_magazineName.setText(detailItem.getNAME());
		// The unit price goes into rmb_format as the raw value, unlike the total, which is
		// formatted with df first.
		holder.txt_discountPrice.setText(activity.getString(R.string.rmb_format, detailItem.getPRICE()));
		holder.txt_shoppingCartAmount.setText(item.getAmount() + "");
		holder.btn_startTime.setText(item.getSelectStartTime());
		return convertView;
	}

	/**
	 * 刷新列表的同时刷新总价、全选框、去结算按钮和主界面的购物车数量
	 */
	@Override
	public void notifyDataSetChanged() {
		ShoppingCart shoppingCart = ShoppingCartActivity.shoppingCart;
		// Footer values are read from the shared static cart, not from this adapter's own list.
		txt_allPrice.setText(activity.getString(R.string.rmb_format, df.format(shoppingCart.getAllPrice())));
		// An empty cart never shows select-all as checked, whatever isCheckAll returns.
		check_selectAll.setChecked(shoppingCart.getShoppingCartItemList().size() > 0 && shoppingCart.isCheckAll());
		// Settlement is enabled only when getOrderCount is at least 1.
		btn_goSettlement.setEnabled(shoppingCart.getOrderCount() > 0);
		// getParent is non-null only when this activity is embedded in another one, such as a tab
		// host.
		if (activity.getParent() instanceof MainActivity) {
			((MainActivity) activity.getParent()).setCountText();
		}
		// Called last, so the footer is already updated when the rows rebind.
		super.notifyDataSetChanged();
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Every clickable row widget has an Integer position tag set in getView, which this
			// cast depends on.
			final ShoppingCartItem item = getItem((Integer) v.getTag());
			ShoppingCart shoppingCart = ShoppingCartActivity.shoppingCart;
			switch (v.getId()) {
			case R.id.check_select:
				// The CheckBox has already toggled itself before onClick, so its new state is
				// copied to the item.
				item.setChecked(((CheckBox) v).isChecked() ? 1 : 0);
				shoppingCart.updateChecked(activity, item.getMagazineId(), item.getChecked());
				break;
			case R.id.btn_shoppingCartSubtract:
				// The amount never drops below 1; a click at 1 is ignored and nothing is
				// refreshed.
				if (item.getAmount() <= 1) {
					return;
				}
				item.setAmount(item.getAmount() - 1);
				shoppingCart.updateAmount(activity, item.getMagazineId(), item.getAmount());
				break;
			case R.id.btn_shoppingCartAdd:
				String maximum = item.getShoppingCartDetailItem().getPURCHASE_MAXIMUM();
				// The upper bound is PURCHASE_MAXIMUM, parsed on each click. For example, with a
				// maximum of "5" and an amount of 5, the limit toast is shown and the amount stays
				// the same.
				if (item.getAmount() >= Integer.parseInt(maximum)) {
					Toaster.showShort(activity, activity.getString(R.string.this_magazine_max_buy_number, maximum));
					return;
				}
				item.setAmount(item.getAmount() + 1);
				shoppingCart.updateAmount(activity, item.getMagazineId(), item.getAmount());
				break;
			case R.id.btn_startTime:
				// Returns without a refresh; the dialog's own click handler refreshes after a
				// month is chosen.
				showStartTimeDialog(item);
				return;
			default:
				return;
			}
			// Reached only by the check, subtract and add cases, after the cart has been updated.
			notifyDataSetChanged();
		}
	};

	/**
	 * 起订月份：从最早起订月START_TIME(yyyyMM)起连续MONTH_COUNT个月
	 */
	private void showStartTimeDialog(final ShoppingCartItem item) {
		String startTime = item.getShoppingCartDetailItem().getSTART_TIME();
		// START_TIME is read as yyyyMM: the first four characters are the year and the next two
		// the month.
		int year = Integer.parseInt(startTime.substring(0, 4));
		int month = Integer.parseInt(startTime.substring(4, 6));
		final String[] months = new String[MONTH_COUNT];
		// The month rolls over to 1 and the year goes up after December. For example, starting at
		// year Y month 11 gives Y11, Y12, (Y+1)01 and so on through (Y+1)10.
		for (int i = 0; i < MONTH_COUNT; i++) {
			months[i] = year + df2.format(month);
			if (++month > 12) {
				month = 1;
				year++;
			}
		}
		BSDialogUtils.showDialogItems(activity, R.string.start_time, months, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The chosen string goes to both the item and the cart, keyed by magazine id, and
				// then the footer and rows refresh.
				item.setSelectStartTime(months[which]);
				ShoppingCartActivity.shoppingCart.updateSelectStartTime(activity, item.getMagazineId(), months[which]);
				notifyDataSetChanged();
			}
		});
	}

	private class Holder{
		private CheckBox check_select;
		private ImageView image_picture;
		private TextView txt_magazineName;
		private TextView txt_discountPrice;
		private Button btn_shoppingCartSubtract;
		private TextView txt_shoppingCartAmount;
		private Button btn_shoppingCartAdd;
		private Button btn_startTime;
	}
}

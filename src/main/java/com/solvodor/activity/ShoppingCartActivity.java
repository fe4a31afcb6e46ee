/*
 * Shows the shared static cart, brings it up to date from the server, and lets the user check
 * items, delete the checked ones and go to settlement. On creation, the MainActivity cart call
 * runs first, then getShoppingCart posts the cart's IDs only while the cart is not yet
 * synchronized. The reply caps amounts, adjusts start times, attaches details, marks the cart
 * synchronized and fills the adapter. onResume refills the adapter from the cart once it is
 * synchronized, so changes made elsewhere appear on return. The back key needs a second press
 * within two seconds, tracked by a flag shared with MainActivity.
 */
package com.solvodor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.ShoppingCartAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.ShoppingCartConditionInfo;
import com.solvodor.entity.contentInfo.ShoppingCartContentInfo;
import com.solvodor.entity.contentInfo.ShoppingCartDetailItem;
import com.solvodor.entity.system.ShoppingCart;
import com.solvodor.entity.system.ShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 购物车
 * 
 */
public class ShoppingCartActivity extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener{
	private CheckBox check_selectAll;
	private TextView txt_allPrice;
	private Button btn_goSettlement;
	private ListView list_shoppingCart;
	private RelativeLayout layout_shoppingCartTop;
	/**
	 * Shared across screens; SettingActivity nulls it when clearing the cache. Code here
	 * dereferences it without checks, so it must be set before onResume or any click runs.
	 */
	public static ShoppingCart shoppingCart;
	private ShoppingCartAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_cart);
		initTitle(0,R.string.title_activity_shopping_cart,R.string.delete);
		initView();
		initData();
	}
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		if(shoppingCart.getShoppingCartItemList().size()==0){
			mEmptyView.setVisibility(View.VISIBLE);
			layout_shoppingCartTop.setVisibility(View.GONE);
		}else{
			mEmptyView.setVisibility(View.GONE);
			layout_shoppingCartTop.setVisibility(View.VISIBLE);
		}
		// The adapter is refilled only once the cart is synchronized, so items never appear
		// without their server details. Clearing first stops entries from doubling.
		if(adapter!=null&&shoppingCart.isSynchronoused()){
			adapter.clear();
			adapter.appendList(shoppingCart.getShoppingCartItemList());
			adapter.notifyDataSetChanged();
		}
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}

	private void initView() {
		layout_shoppingCartTop=(RelativeLayout) findViewById(R.id.layout_shoppingCartTop);
		check_selectAll=(CheckBox) findViewById(R.id.check_selectAll);
		txt_allPrice=(TextView) findViewById(R.id.txt_allPrice);
		btn_goSettlement=(Button) findViewById(R.id.btn_goSettlement);
		list_shoppingCart=(ListView) findViewById(R.id.list_shoppingCart);
		
		check_selectAll.setOnClickListener(this);
		list_shoppingCart.setOnItemClickListener(this);
	}

	private void initData() {
		MainActivity.getShoppingCart();
		getShoppingCart();
	}
	/**
	 * Also used by the retry callback, so each call makes a fresh empty adapter instead of
	 * appending onto the old one.
	 */
	private void getShoppingCart(){
		adapter=new ShoppingCartAdapter(activity, check_selectAll, txt_allPrice, btn_goSettlement);
		list_shoppingCart.setAdapter(adapter);
		
		// The top bar with select-all and total stays hidden until the list has content.
		layout_shoppingCartTop.setVisibility(View.GONE);
		if(shoppingCart.getShoppingCartItemList().size()== 0){//购物车为空
			findViewById(R.id.loading_view).setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			shoppingCart.setSynchronoused(true);
		}else{
			findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
			// An already synchronized cart needs no request; the new empty adapter is filled by
			// onResume, which follows onCreate.
			if(shoppingCart.isSynchronoused()){
				findViewById(R.id.loading_view).setVisibility(View.GONE);
				return;
			}
				
			ShoppingCartConditionInfo conditionInfo=new ShoppingCartConditionInfo();
			conditionInfo.setID_L(shoppingCart.getIDs());
			SolvodorHttpClient.getClient().postJson(conditionInfo,
					new ListResponseHandler<ShoppingCartContentInfo>(activity,
							ShoppingCartContentInfo.class) {
						@Override
						public void onSuccess(ShoppingCartContentInfo result) {
							super.onSuccess(result);
							// The reply can arrive after the screen has closed; in that case no
							// view is touched.
							if (activity == null || isFinishing()) {
								return;
							}
							// Only result "0" with a non-null MSG changes anything; other replies
							// leave the cart unsynchronized.
							if (result != null && "0".equals(result.getResult())) {
								if (result.getMSG()!=null) {
									List<ShoppingCartDetailItem> list=result.getMSG();
									
									// Every server detail is compared with every cart item,
									// matching the item's magazine ID to the detail's ID.
									for (int i = 0; i < list.size(); i++) {
										for (int j = 0; j < shoppingCart.getShoppingCartItemList().size(); j++) {
											ShoppingCartItem shoppingCartItem=shoppingCart.getShoppingCartItemList().get(j);
											ShoppingCartDetailItem shoppingCartDetailItem=list.get(i);
											if(shoppingCartItem.getMagazineId().equals(shoppingCartDetailItem.getID())){
												//购买数量超过限购数时改为限购数
												int maxNum=Integer.parseInt(shoppingCartDetailItem.getPURCHASE_MAXIMUM());
												if(shoppingCartItem.getAmount()>maxNum){
													shoppingCartItem.setAmount(maxNum);
													shoppingCart.updateAmount(activity, shoppingCartItem.getMagazineId(), maxNum);
												}
												String selectStartTime=shoppingCartItem.getSelectStartTime();
												// Null, empty or "0" counts as no choice; the server
												// start time is then set in memory only. Otherwise,
												// a choice earlier than the start is raised and
												// stored. Example: chosen 3 with start 5 becomes 5.
												if(selectStartTime==null||selectStartTime.length()==0||selectStartTime.equals("0")){
													selectStartTime=shoppingCartDetailItem.getSTART_TIME();
													shoppingCartItem.setSelectStartTime(selectStartTime);
												}else{
													int selectStartTimeData=Integer.parseInt(selectStartTime);
													int startTimeData=Integer.parseInt(shoppingCartDetailItem.getSTART_TIME());
													if(selectStartTimeData<startTimeData){
														shoppingCartItem.setSelectStartTime(shoppingCartDetailItem.getSTART_TIME());
														shoppingCart.updateSelectStartTime(activity, shoppingCartItem.getMagazineId(),shoppingCartItem.getSelectStartTime());
													}
												}

												// Items with no matching detail keep whatever detail
												// they had before.
												shoppingCartItem.setShoppingCartDetailItem(shoppingCartDetailItem);
											}
										}
									}
									layout_shoppingCartTop.setVisibility(View.VISIBLE);
									// Totals are recomputed only after every amount has been
									// capped, and the adapter is filled last so it shows the final
									// values.
									shoppingCart.setSynchronoused(true);
									shoppingCart.setPriceAndCount();
									adapter.appendList(shoppingCart.getShoppingCartItemList());
									adapter.notifyDataSetChanged();

								}
							} 
						}
						@Override
						public void onFinish() {
							super.onFinish();
							if (activity == null || isFinishing()) {
								return;
							}
						}

						@Override
						public void onFailure(Throwable e) {
							super.onFailure(e);
							if (activity == null || isFinishing()) {
								return;
							}
						};
						// Retrying repeats the whole load, including the synchronized check.
						@Override
						public void onRetryClickedListener() {
							super.onRetryClickedListener();
							getShoppingCart();
						}
					});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShoppingCartItem shoppingCartItem=adapter.getItem(position);
		Intent intent=new Intent(activity, ZazhiShowActivity.class);
		intent.putExtra("magazineId", shoppingCartItem.getMagazineId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_selectAll:
			applySelectAll();
			break;
		case R.id.btn_goSettlement:
			goSettlement();
			break;
		case R.id.btn_title_right:
			showDeleteDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checkbox has already toggled when the click arrives. Only items not yet in the new state
	 * are flipped, and their IDs are stored in one call. Example: three items with one checked,
	 * select all, sends two IDs with 1.
	 */
	private void applySelectAll(){
		
		if(check_selectAll.isChecked()){
			List<String> checkedList=new ArrayList<String>();

			for (int i = 0; i < shoppingCart.getShoppingCartItemList().size(); i++) {
				ShoppingCartItem shoppingCartItem=shoppingCart.getShoppingCartItemList().get(i);
				if(shoppingCartItem.getChecked()==0){
					shoppingCartItem.setChecked(1);
					checkedList.add(shoppingCartItem.getMagazineId());
				}
			}
			shoppingCart.updateCheckedList(activity, checkedList, 1);
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		}else{
			List<String> checkedList=new ArrayList<String>();
			for (int i = 0; i < shoppingCart.getShoppingCartItemList().size(); i++) {
				ShoppingCartItem shoppingCartItem=shoppingCart.getShoppingCartItemList().get(i);
				if(shoppingCartItem.getChecked()==1){
					shoppingCartItem.setChecked(0);
					checkedList.add(shoppingCartItem.getMagazineId());
				}
			}
			shoppingCart.updateCheckedList(activity, checkedList, 0);
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
			
		}
		
	}
	
	/**
	 * The confirmation opens only if at least one item is checked; otherwise a toast asks the user
	 * to check some.
	 */
	private void showDeleteDialog(){
		List<ShoppingCartItem> shoppingCartItemList=shoppingCart.getShoppingCartItemList();
		for (int i = 0; i < shoppingCartItemList.size(); i++) {
			ShoppingCartItem shoppingCartItem=shoppingCartItemList.get(i);
			if(shoppingCartItem.getChecked()==1){
				BSDialogUtils.showDialog(this, R.string.tips,
						R.string.confirm_delete, R.string.confirm, R.string.cancel,
						onDeleteConfirmClick, null).show();
				return;
			}
		}
		Toaster.showLong(activity, R.string.please_check_delete_magazine);

	}
		
	@SuppressLint("NewApi")
	DialogInterface.OnClickListener onDeleteConfirmClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The cart removes the items itself; the list is then rebuilt from what remains, and
			// the empty view is shown if nothing is left.
			shoppingCart.deteleMagazines(activity);
			if(shoppingCart.getShoppingCartItemList().size()== 0){
				mEmptyView.setVisibility(View.VISIBLE);
				layout_shoppingCartTop.setVisibility(View.GONE);
			}
			
			if(adapter!=null){
				adapter.clear();
				adapter.appendList(shoppingCart.getShoppingCartItemList());
				adapter.notifyDataSetChanged();
			}
			
		};
	};
	
	private void goSettlement(){
		// Before synchronization the click does nothing, so settlement never opens with items
		// lacking server details.
		if(shoppingCart.isSynchronoused()){
			startActivity(new Intent(activity, OrderAccountActivity.class));
		}		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press sets the shared flag, shows a hint and consumes the event. A reset
		// runs after 2000 ms, and a second press within that window clears the user and passes on
		// to default handling.
		boolean result=true;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			if(!MainActivity.backClick){
				MainActivity.backClick=true;
				Toaster.showShort(getApplicationContext(), R.string.click_again_exit);
				MainActivity.handler.postDelayed(new Runnable() {

				 @Override

				 public void run() {

					 MainActivity.backClick=false;

				 }

				 }, 2000);
				return result;
			}else{
				((QApplication) getApplication()).setUserInfo(null);
			}				
		}
		result = super.onKeyDown(keyCode, event);
		return result;
	}
}

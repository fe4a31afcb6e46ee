/*
 * Runs the checkout screen for the items checked in the static ShoppingCartActivity.shoppingCart.
 * It makes sure a user is logged in, loads the delivery address, asks the server for freight, then
 * creates the order and passes it to Alipay. Control runs onCreate → login → getOrderAddress →
 * getFreight, and results from LoginActivity and CommonUseAddressActivity come back through
 * onActivityResult and re-enter that chain. The asynchronous callbacks share freightConditionInfo,
 * receivingItem, deliveryWay and freight. freight stays at -1 until a freight reply arrives, and
 * orderCreate will not submit while it is -1.
 */
package com.solvodor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.adapter.OrderShoppingCartAdapter;
import com.solvodor.alipay.AlipayUtil;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSAlertDialog;
import com.solvodor.common.http.HttpConfig;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.AlipayConditionInfo;
import com.solvodor.entity.conditionInfo.BookItem;
import com.solvodor.entity.conditionInfo.LoginConnditionInfo;
import com.solvodor.entity.conditionInfo.OrderAddressConditionInfo;
import com.solvodor.entity.conditionInfo.OrderCreateBookItem;
import com.solvodor.entity.conditionInfo.OrderCreateConditionInfo;
import com.solvodor.entity.conditionInfo.OrderCreateQYConditionInfo;
import com.solvodor.entity.conditionInfo.OrderFreightConditionInfo;
import com.solvodor.entity.conditionInfo.ReceivingItem;
import com.solvodor.entity.contentInfo.LoginContentInfo;
import com.solvodor.entity.contentInfo.OrderAddressContentInfo;
import com.solvodor.entity.contentInfo.OrderCreateContentInfo;
import com.solvodor.entity.contentInfo.OrderFreightContentInfo;
import com.solvodor.entity.system.ShoppingCartItem;
import com.solvodor.entity.system.UserInfo;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 订单结算
 */
public class OrderAccountActivity extends BaseActivity implements OnClickListener {

	/**
	 * Request code for the address picker; the login screen uses the literal 1101 instead, and
	 * onActivityResult tells the two apart by these values.
	 */
	private final int CONSIGNEE_INFO_CODE = 1001;
	
	private TextView txt_consigneeInfo;
	private TextView txt_deliveryWay;
	private EditText edit_remark;
	private ExpandableListView list_orderAccount;
	private TextView txt_orderPrice;
	
	private ReceivingItem receivingItem;
	private OrderFreightConditionInfo freightConditionInfo;
	/**
	 * Index into R.array.delivery_way; the same number is sent to the server as DELIVERY_WAY (1
	 * becomes "1") and later as the delivery period.
	 */
	private int deliveryWay = 1;
	private String[] deliveryWayData;
	/**
	 * Total of the cart, read once in initData and not refreshed afterwards.
	 */
	private double bookPrice;
	/**
	 * Freight in currency units, or -1 while unknown or while a freight request is pending.
	 */
	private double freight;
	private OrderShoppingCartAdapter adapter;
	/**
	 * Two decimals for display and for the price strings sent to the server, e.g. 64.5 becomes
	 * "64.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * No decimals, used to send freight in cents: 6.5 * 100 formats as "650".
	 */
	private DecimalFormat centsFormat = new DecimalFormat("0");

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_order_account);
		initTitle(R.string.title_activity_order_account);

		// The checkout reads the static cart throughout, so without one the screen closes instead
		// of letting initData dereference null.
		if (ShoppingCartActivity.shoppingCart == null) {
			finish();
		} else {
			initView();
			initData();
			login();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// The top part is inflated with no parent and becomes a list header, so it scrolls
		// together with the cart items.
		View topView = LayoutInflater.from(activity).inflate(
				R.layout.view_order_account_top, null);
		txt_consigneeInfo = (TextView) topView
				.findViewById(R.id.txt_consigneeInfo);
		txt_deliveryWay = (TextView) topView.findViewById(R.id.txt_deliveryWay);
		edit_remark = (EditText) topView.findViewById(R.id.edit_remark);
		list_orderAccount = (ExpandableListView) findViewById(R.id.list_orderAccount);
		txt_orderPrice = (TextView) findViewById(R.id.txt_orderPrice);

		// initView runs before initData sets the adapter; older Android versions reject
		// addHeaderView once an adapter is set.
		list_orderAccount.addHeaderView(topView);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The freight request also needs the delivery address ids, which getOrderAddress or the
		// address picker fill in later.
		bookPrice = ShoppingCartActivity.shoppingCart.getAllPrice();

		adapter = new OrderShoppingCartAdapter(this);
		list_orderAccount.setAdapter(adapter);
		list_orderAccount.expandGroup(0);

		freightConditionInfo = new OrderFreightConditionInfo();

		deliveryWayData = getResources().getStringArray(R.array.delivery_way);
		txt_deliveryWay.setText(deliveryWayData[deliveryWay]);

		freightConditionInfo.setDELIVERY_WAY(deliveryWay + "");
		List<BookItem> book = new ArrayList<BookItem>();
		List<ShoppingCartItem> shoppingCartItemList = ShoppingCartActivity.shoppingCart
				.getShoppingCartItemList();
		// Only items whose checked flag is 1 go into the freight request; orderCreate repeats this
		// same filter when it builds the order items.
		for (int i = 0; i < shoppingCartItemList.size(); i++) {
			ShoppingCartItem shoppingCartItem = shoppingCartItemList.get(i);
			if (shoppingCartItem.getChecked() == 1) {
				BookItem bookItem = new BookItem();
				bookItem.setBOOKID(shoppingCartItem.getMagazineId());
				bookItem.setITEM_TOTAL(shoppingCartItem.getAmount() + "");
				bookItem.setSTART_TIME(shoppingCartItem.getSelectStartTime());
				book.add(bookItem);
			}
		}
		freightConditionInfo.setBOOK(book);
	}

	@Override
	public void onClick(View v) {
		// Each case matches a view id from the layouts, and a tap on any other view does nothing.
		switch (v.getId()) {
		case R.id.layout_consigneeInfo:
			Intent intent = new Intent(this, CommonUseAddressActivity.class);
			// The current address, possibly still null, goes to the picker so it can show what is
			// selected; the picker's choice comes back under the same key.
			intent.putExtra("receivingItem", receivingItem);
			startActivityForResult(intent, CONSIGNEE_INFO_CODE);
			break;
		case R.id.layout_deliveryWay:
			showDeliveryWayDialog(R.string.delivery_way);
			break;
		case R.id.btn_nextStep:
			orderCreate();
			break;
		default:
			break;
		}
	}

	/**
	 * 配送方式Dialog
	 * 
	 * @param title 标题资源ID
	 */
	private void showDeliveryWayDialog(int title) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(this);
		builder.setTitle(title);

		// The current deliveryWay is preselected; choosing an entry updates the label, the stored
		// index and the request, and then fetches freight again for that delivery way.
		builder.setSingleChoiceItems(deliveryWayData, deliveryWay,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						txt_deliveryWay.setText(deliveryWayData[which]);
						// Clears the error marker that orderCreate may have set on this field.
						txt_deliveryWay.setError(null);
						deliveryWay = which;
						freightConditionInfo.setDELIVERY_WAY(which + "");
						getFreight();
					}
				});

		builder.create().show();
	}

	/**
	 * 登录
	 */
	private void login() {
		// If the app already has a logged-in user, login goes straight to loading the address.
		// Otherwise it tries the credentials saved in the "loginUser" preferences, and without
		// them it opens the login screen.
		if (!((QApplication) getApplication()).isUserLogin()) {
			final SharedPreferences userShare = getSharedPreferences(
					"loginUser", Context.MODE_PRIVATE);
			String userName = userShare.getString("userName", null);
			String loginPwd = userShare.getString("loginPwd", null);

			if (userName != null && loginPwd != null) {
				showProgressDialog();
				final LoginConnditionInfo loginConnditionInfo = new LoginConnditionInfo();
				loginConnditionInfo.setLoginUser(userName);
				loginConnditionInfo.setLoginPwd(loginPwd);

				SolvodorHttpClient.getClient().postJson(
						loginConnditionInfo,
						new ObjectResponseHandler<LoginContentInfo>(
								LoginContentInfo.class) {

							@Override
							public void onSuccess(LoginContentInfo result) {
								super.onSuccess(result);
								// Each callback checks that the activity still exists and is not
								// finishing before it touches views or starts screens.
								if (activity != null && !isFinishing()) {
									Toaster.showShort(activity,
											result.getMsg());
									// Result "0" means success: the user is stored in the
									// application so that later requests can read the login name.
									// Any other result sends the user to the login screen, whose
									// answer arrives as request 1101.
									if ("0".equals(result.getResult())) {
										UserInfo userInfo = new UserInfo();
										userInfo.setLoginUser(loginConnditionInfo
												.getLoginUser());
										((QApplication) getApplication())
												.setUserInfo(userInfo);

										getOrderAddress();
									} else {
										startActivityForResult(new Intent(activity,
												LoginActivity.class), 1101);
									}
								}
							}

							@Override
							public void onFinish() {
								super.onFinish();
								if (activity != null && isFinishing()) {
								}
							}

							@Override
							public void onFailure(Throwable e) {
								super.onFailure(e);
								if (activity != null && !isFinishing()) {
									startActivityForResult(new Intent(activity,
											LoginActivity.class), 1101);
									hideProgressDialog();
								}
							}

						});
			} else {
				startActivityForResult(new Intent(activity, LoginActivity.class), 1101);
			}
		} else {
			getOrderAddress();
		}
	}

	/**
	 * 获取订单地址
	 */
	private void getOrderAddress() {
		showProgressDialog();

		OrderAddressConditionInfo conditionInfo = new OrderAddressConditionInfo();
		// Asks for the user's order address by login name; this requires login to have stored a
		// UserInfo first.
		conditionInfo.setTYPE("order");
		conditionInfo.setUSER_NAME(((QApplication) getApplication())
				.getUserInfo().getLoginUser());

		SolvodorHttpClient.getClient().postJson(
				conditionInfo,
				new ObjectResponseHandler<OrderAddressContentInfo>(
						OrderAddressContentInfo.class) {

					@Override
					public void onSuccess(OrderAddressContentInfo result) {
						super.onSuccess(result);
						if (activity != null && !isFinishing()) {
							if ("0".equals(result.getResult())) {
								receivingItem = result.getMSG();
								// An address with any of these fields missing is not shown, so the
								// consignee text stays empty and orderCreate later asks the user
								// to pick one.
								if (receivingItem.getCONSIGNEE() == null ||
										receivingItem.getMOBILE_PHONE() == null ||
										receivingItem.getPROVINCE_ID() == null ||
										receivingItem.getCITY_ID() == null ||
										receivingItem.getAREA_ID() == null ||
										receivingItem.getAREA() == null ||
										receivingItem.getADDRESS() == null) {
									hideProgressDialog();
								} else {
									// Builds two lines of display text, e.g. "Name 138… " then
									// "Province City Area" then the street address;
									// onActivityResult builds the same text for a picked address.
									StringBuffer consigneeInfoBuffer = new StringBuffer();
									consigneeInfoBuffer
											.append(receivingItem.getCONSIGNEE())
											.append(" ")
											.append(receivingItem
													.getMOBILE_PHONE())
											.append(" ").append("\n")
											.append(receivingItem.getPROVINCE())
											.append(" ")
											.append(receivingItem.getCITY())
											.append(" ")
											.append(receivingItem.getAREA())
											.append("\n")
											.append(receivingItem.getADDRESS());
									txt_consigneeInfo
											.setText(consigneeInfoBuffer
													.toString());
									
									// The three region ids are what the freight server needs;
									// freight is requested only once they are set.
									freightConditionInfo
											.setPROVINCEID(receivingItem
													.getPROVINCE_ID());
									freightConditionInfo
											.setCITYID(receivingItem
													.getCITY_ID());
									freightConditionInfo
											.setAREAID(receivingItem
													.getAREA_ID());
	
									getFreight();
								}
							} else {
								hideProgressDialog();
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity != null && isFinishing()) {
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
						if (activity != null && !isFinishing()) {
							hideProgressDialog();
						}
					}

				});
	}

	/**
	 * 获取邮费
	 */
	private void getFreight() {
		// Resetting freight to -1 before the request makes orderCreate re-request freight instead
		// of submitting while this call is still pending or after it fails.
		txt_orderPrice.setText(null);
		freight = -1;
		adapter.setFreight(freight);
		showProgressDialog(getString(R.string.get_freight_now));

		SolvodorHttpClient.getClient().postJson(
				freightConditionInfo,
				new ObjectResponseHandler<OrderFreightContentInfo>(
						OrderFreightContentInfo.class) {

					@Override
					public void onSuccess(OrderFreightContentInfo result) {
						super.onSuccess(result);
						if (activity != null && !isFinishing()) {
							if ("0".equals(result.getResult())) {
								// FREIGHT arrives as a string, e.g. "6.5"; the delivery label then
								// shows the way plus the freight, and the order total is bookPrice
								// + freight, e.g. 58.5 + 6.5 gives "65.00".
								freight = Double.parseDouble(result.getMSG()
										.getFREIGHT());
								txt_deliveryWay
										.setText(deliveryWayData[deliveryWay]
												+ "\n" + getString(R.string.freight)
												+ getString(R.string.rmb_format,
														df.format(freight)));
								txt_orderPrice.setText(getString(R.string.rmb_format,
										df.format(bookPrice + freight)));
								adapter.setFreight(freight);
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// The progress dialog is hidden here whether the request succeeded or
						// failed, which also ends the dialog left open by getOrderAddress.
						hideProgressDialog();
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);
					}

				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case CONSIGNEE_INFO_CODE:
			if (resultCode == RESULT_OK) {
				// A cancelled picker or a null extra leaves the previous address and freight as
				// they were.
				ReceivingItem picked = (ReceivingItem) data
						.getSerializableExtra("receivingItem");
				if (picked != null) {
					receivingItem = picked;
					StringBuffer consigneeInfoBuffer = new StringBuffer();
					consigneeInfoBuffer
							.append(receivingItem.getCONSIGNEE()).append(" ")
							.append(receivingItem.getMOBILE_PHONE())
							.append(" ").append("\n")
							.append(receivingItem.getPROVINCE()).append(" ")
							.append(receivingItem.getCITY()).append(" ")
							.append(receivingItem.getAREA()).append("\n")
							.append(receivingItem.getADDRESS());
					txt_consigneeInfo.setText(consigneeInfoBuffer.toString());
					// Clears the error that orderCreate sets when no address was chosen.
					txt_consigneeInfo.setError(null);

					freightConditionInfo.setPROVINCEID(receivingItem
							.getPROVINCE_ID());
					freightConditionInfo
							.setCITYID(receivingItem.getCITY_ID());
					freightConditionInfo
							.setAREAID(receivingItem.getAREA_ID());

					getFreight();
				}
			}
			break;
		// Login screen result: on success the address chain starts; if the user backs out,
		// checkout closes because it cannot go on without a user.
		case 1101:
			if (resultCode == RESULT_OK) {
				getOrderAddress();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 创建订单
	 */
	private void orderCreate() {
		// The consignee text is set only when a complete address exists, so empty text stands for
		// "no usable address yet".
		if (txt_consigneeInfo.getText().toString().trim().length() == 0) {
			Toaster.showShort(activity, R.string.consignee_info_null);
			txt_consigneeInfo.setError("");
		} else {
			// If the address has no orderer, the logged-in user name is used.
			if (receivingItem.getORDERER() == null) {
				receivingItem.setORDERER(((QApplication) getApplication()).getUserInfo().getLoginUser());
			}
			
			if (deliveryWay == -1) {
				Toaster.showShort(activity, R.string.delivery_way_null);
				txt_deliveryWay.setError("");
			} else if (freight == -1) {
				getFreight();
			} else {
				final OrderCreateConditionInfo conditionInfo = new OrderCreateConditionInfo();
				conditionInfo.setUSER_NAME(((QApplication) getApplication()).getUserInfo().getLoginUser());
				conditionInfo.setDELIVERY_WAY(deliveryWay + "");
				conditionInfo.setDISTRIBUTION("77");
				conditionInfo.setPAYMENT("76");
				conditionInfo.setREMARK(edit_remark.getText().toString().trim());
				// Total, goods and freight are formatted with the same two-decimal pattern; the
				// total string is later passed unchanged to Alipay as the fee.
				conditionInfo.setTOTAL_PRICE(df.format(bookPrice + freight));
				conditionInfo.setBOOK_PRICE(df.format(bookPrice));
				conditionInfo.setFREIGHT(df.format(freight));
				conditionInfo.setPREFERENTIAL("0");
				conditionInfo.setACTIVITY_ISCOUNT("0");
				conditionInfo.setISINVOICE("0");
				conditionInfo.setINVOICE_TITLE("");
				conditionInfo.setRECEIVING(receivingItem);

				List<OrderCreateBookItem> bookList = new ArrayList<OrderCreateBookItem>();
				List<ShoppingCartItem> shoppingCartItemList = ShoppingCartActivity.shoppingCart
						.getShoppingCartItemList();
				for (int i = 0; i < shoppingCartItemList.size(); i++) {
					ShoppingCartItem shoppingCartItem = shoppingCartItemList
							.get(i);
					if (shoppingCartItem.getChecked() == 1) {
						OrderCreateBookItem bookItem = new OrderCreateBookItem();
						bookItem.setBOOKID(shoppingCartItem.getMagazineId());
						bookItem.setPRICE(shoppingCartItem
								.getShoppingCartDetailItem().getPRICE());
						bookItem.setITEM_TOTAL(shoppingCartItem.getAmount()
								+ "");
						bookItem.setSTART_TIME(shoppingCartItem
								.getSelectStartTime());
						bookList.add(bookItem);
					}
				}
				conditionInfo.setBOOK(bookList);

				showProgressDialog(getString(R.string.order_create_now));
				
				SolvodorHttpClient
						.getClient()
						.postJson(
								conditionInfo,
								new ObjectResponseHandler<OrderCreateContentInfo>(
										OrderCreateContentInfo.class) {

									@Override
									public void onSuccess(
											OrderCreateContentInfo result) {
										super.onSuccess(result);
										if (activity != null && !isFinishing()) {
											// Only a result of "0" leads to payment, using the
											// order id from the server's reply; any other result
											// just ends the progress dialog in onFinish.
											if ("0".equals(result.getResult())) {
												alipay(result.getMSG()
														.getORDERID(),
														conditionInfo
																.getTOTAL_PRICE());
											}
										}
									}

									@Override
									public void onFinish() {
										super.onFinish();
										if (activity != null && !isFinishing()) {
											hideProgressDialog();
										}
									}

									@Override
									public void onFailure(Throwable e) {
										super.onFailure(e);
										if (activity != null && !isFinishing()) {
											hideProgressDialog();
										}
									}

								});
			}
		}
	}

	/**
	 * 支付宝支付
	 * @param orderId 订单号
	 * @param orderPrice 订单总价
	 */
	private void alipay(String orderId, String orderPrice) {
		AlipayConditionInfo alipayConditionInfo = new AlipayConditionInfo();
		alipayConditionInfo.setOUT_TRADE_NO(orderId);
		
		StringBuffer BODYBuffer = new StringBuffer();
		StringBuffer SHOW_URLBuffer = new StringBuffer();
		// Uses the cart's own checked list here, while the other methods filter the full list by
		// the checked flag themselves.
		List<ShoppingCartItem> shoppingCartItemCheckedList = ShoppingCartActivity.shoppingCart.getCheckedList();
		int count = shoppingCartItemCheckedList.size();
		String split = "-";
		for (int i = 0; i < shoppingCartItemCheckedList.size(); i++) {
			ShoppingCartItem shoppingCartItem = shoppingCartItemCheckedList.get(i);
			BODYBuffer.append(shoppingCartItem.getMagazineId());
			SHOW_URLBuffer.append(shoppingCartItem.getMagazineId());
			// The separator goes only between ids, so ids A, B, C give "A-B-C", and one item gives
			// just "A".
			if (i != count - 1) {
				BODYBuffer.append(split);
				SHOW_URLBuffer.append(split);
			}
		}

		alipayConditionInfo.setSUBJECT(orderId);
		alipayConditionInfo.setBODY(BODYBuffer.toString());
		alipayConditionInfo.setSHOW_URL(SHOW_URLBuffer.toString());
		alipayConditionInfo.setTOTAL_FEE(orderPrice);
		
		
		// Java evaluates orderQYCreate as an argument before pay runs, so the second order record
		// is built and its background request started first. Clearing the cart comes last because
		// both steps read the cart's items.
		AlipayUtil.pay(this, alipayConditionInfo, orderQYCreate(orderId, orderPrice));
		ShoppingCartActivity.shoppingCart.deteleMagazines(activity);
	}
	
	/**
	 * 发送千阅服务器数据
	 * @param third_id 订单号
	 * @param price 订单总价
	 * @return 千阅订单数据
	 */
	private OrderCreateQYConditionInfo orderQYCreate(final String third_id, String price) {
		// Returns at once after starting the request; the caller never sees the server's reply.
		final OrderCreateQYConditionInfo orderQY = new OrderCreateQYConditionInfo();
		orderQY.setCmobile("18888888888");
		orderQY.setMobile(receivingItem.getMOBILE_PHONE());
		orderQY.setStart_month("201401");
		String fieldSeparator = "|";
		String itemSeparator = "^";
		StringBuffer orderItemBuffer = new StringBuffer();
		List<ShoppingCartItem> shoppingCartItemList = ShoppingCartActivity.shoppingCart.getShoppingCartItemList();
		for (int i = 0; i < shoppingCartItemList.size(); i++) {
			ShoppingCartItem shoppingCartItem = shoppingCartItemList.get(i);
			// A checked item that follows content is preceded by the "^" separator.
			if (orderItemBuffer.length() == 0) {
				orderQY.setMagazine(orderItemBuffer.toString());
			} else if (shoppingCartItem.getChecked() == 1) {
				orderItemBuffer.append(itemSeparator);
			}
			
			// Each checked item adds five "|"-separated fields: name, "000000", name, amount,
			// price. For items x (checked), y (unchecked) and z (checked) the result is
			// "x-fields^z-fields", since unchecked items add neither fields nor a separator.
			if (shoppingCartItem.getChecked() == 1) {
				orderItemBuffer.append(shoppingCartItem.getShoppingCartDetailItem().getNAME()).append(fieldSeparator)
					.append("000000").append(fieldSeparator)
					.append(shoppingCartItem.getShoppingCartDetailItem().getNAME()).append(fieldSeparator)
					.append(shoppingCartItem.getAmount()).append(fieldSeparator)
					.append(shoppingCartItem.getShoppingCartDetailItem().getPRICE());
			}
		}
		orderQY.setOrder_item(orderItemBuffer.toString());
		orderQY.setAddr_type("1");
		// Example with freight 6.5: "1|650|consignee|phone|ProvinceCityAreaAddress|postcode".
		// Province, city, area and address are joined with no separator between them.
		orderQY.setExp_info("1" + fieldSeparator
				+ centsFormat.format(freight * 100) + fieldSeparator
				+ receivingItem.getCONSIGNEE() + fieldSeparator
				+ receivingItem.getMOBILE_PHONE() + fieldSeparator
				+ receivingItem.getPROVINCE() + receivingItem.getCITY() + receivingItem.getAREA()
				+ receivingItem.getADDRESS() + fieldSeparator
				+ receivingItem.getPOSTCODE());
		orderQY.setDelivery_period(deliveryWay + "");
		// Uses the same deliveryWay index as the main order, so both records name the same
		// delivery way.
		orderQY.setDelivery_name(deliveryWayData[deliveryWay]);
		orderQY.setThird_id(third_id);		
		
		System.out.println(orderQY.getExp_info());
		
		// The GET runs on its own thread because Android does not allow network calls on the main
		// thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				try {
					System.out.println(orderQY.getOrder_item());
					System.out.println(orderQY.getExp_info());
					
					// The request URL is the configured host followed by whatever
					// orderQY.toString() produces.
					String url = HttpConfig.getQianyueHost() + orderQY.toString();
					HttpGet httpGet = new HttpGet(url);
					System.out.println("Qianyue_url=" + url);
					HttpResponse httpResponse = new DefaultHttpClient()
							.execute(httpGet);
					// The body is read and printed only for an HTTP 200; other status codes are
					// ignored.
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(httpResponse
								.getEntity());
						System.out.println("Qianyue_order=" + result);
					}
					
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		}).start();
		
		return orderQY;
	}
	
}

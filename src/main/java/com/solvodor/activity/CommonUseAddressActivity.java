/*
 * Shows the logged-in user's stored order address in an editable form and saves changes back to
 * the server. If no user is logged in, onCreate starts the login screen with request code 1101,
 * and onActivityResult either loads the address or closes this screen. Province, city and region
 * are picked in sequence, each list fetched from the server using the parent's id. A pick clears
 * the levels below it. The fields sex, addrType, provinceId, cityId and regionId hold the current
 * choices and must stay in step with the button texts. confirm validates the form, posts a
 * "modify" request, and on success returns the edited ReceivingItem to the caller.
 */
package com.solvodor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSAlertDialog;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.StringUtil;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.AddressConditionInfo;
import com.solvodor.entity.conditionInfo.CommonUseAddressModifyConditionInfo;
import com.solvodor.entity.conditionInfo.OrderAddressConditionInfo;
import com.solvodor.entity.conditionInfo.ReceivingItem;
import com.solvodor.entity.contentInfo.AddressContentInfo;
import com.solvodor.entity.contentInfo.AddressItem;
import com.solvodor.entity.contentInfo.MessageContentInfo;
import com.solvodor.entity.contentInfo.OrderAddressContentInfo;

import java.util.List;

/**
 * 常用收货地址
 * 
 */
public class CommonUseAddressActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Form widgets, all looked up once in initView; every click handler and doSuccess relies on
	 * them being set before any network callback arrives.
	 */
	private EditText edit_consigneeName;
	private Button btn_selectSex;
	private Button btn_province;
	private Button btn_city;
	private Button btn_region;
	private EditText edit_detailAddr;
	private Button btn_addrType;
	private EditText edit_postCode;
	private EditText edit_telephone;
	private EditText edit_mobilePhone;
	private EditText edit_email;
	/**
	 * Option labels loaded from resources in initData; sex and addrType are indexes into these
	 * arrays.
	 */
	private String[] sexs;
	private String[] addrTypes;

	/**
	 * Index into sexs, defaulting to 1; it is sent to the server as its decimal string, so 1
	 * becomes "1".
	 */
	private int sex = 1;
	/**
	 * Index into addrTypes, defaulting to the first entry.
	 */
	private int addrType = 0;

	/**
	 * Server ids of the chosen province, city and region; null means that level has not been
	 * chosen, which blocks the lookup for the level below.
	 */
	private String provinceId;
	private String cityId;
	private String regionId;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.activity_consignee_info);
		// initData still runs on this path, but getOrderAddress skips its request while logged
		// out, so the address is loaded from onActivityResult instead.
		if (!((QApplication) getApplication()).isUserLogin()) {
			Intent intent = new Intent(activity, LoginActivity.class);
			startActivityForResult(intent, 1101);
		}
		initTitle(R.string.title_activity_common_use_address);
		initView();
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics page tracking; each onResume call is paired with the onPause call below.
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

	private void initView() {
		Button btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setText(R.string.complete);
		LinearLayout layout_address = (LinearLayout) findViewById(R.id.layout_address);
		// Making the container focusable in touch mode lets it hold focus itself.
		layout_address.setFocusable(true);
		layout_address.setFocusableInTouchMode(true);
		edit_consigneeName = (EditText) findViewById(R.id.edit_consigneeName);
		btn_selectSex = (Button) findViewById(R.id.btn_selectSex);
		btn_province = (Button) findViewById(R.id.btn_province);
		btn_city = (Button) findViewById(R.id.btn_city);
		btn_region = (Button) findViewById(R.id.btn_region);
		edit_detailAddr = (EditText) findViewById(R.id.edit_detailAddr);
		btn_addrType = (Button) findViewById(R.id.btn_addrType);
		edit_postCode = (EditText) findViewById(R.id.edit_postCode);
		edit_telephone = (EditText) findViewById(R.id.edit_telephone);
		edit_mobilePhone = (EditText) findViewById(R.id.edit_mobilePhone);
		edit_email = (EditText) findViewById(R.id.edit_email);
		btn_title_right.setOnClickListener(this);
		btn_selectSex.setOnClickListener(this);
		btn_province.setOnClickListener(this);
		btn_city.setOnClickListener(this);
		btn_region.setOnClickListener(this);
		btn_addrType.setOnClickListener(this);
	}

	/**
	 * The label arrays must be loaded before getOrderAddress, because its callback indexes them in
	 * doSuccess.
	 */
	private void initData() {
		this.sexs = getResources().getStringArray(R.array.sex);
		this.addrTypes = getResources().getStringArray(R.array.addr_type);
		getOrderAddress();
	}

	@Override
	public void onClick(View v) {
		// Each branch either opens a picker, starts a lookup or submits; the keyboard is hidden
		// afterwards in every case that does not return early.
		switch (v.getId()) {
		case R.id.btn_selectSex:
			// 选择性别
			showCommonDialog(0);
			break;
		case R.id.btn_province:
			// 省份
			requestService(0);
			break;
		case R.id.btn_city:
			// 城市
			if (this.provinceId == null) {
				this.btn_province.requestFocus();
				// An empty error string marks the province button, while the toast supplies the
				// message text.
				this.btn_province.setError("");
				Toaster.showShort(activity, R.string.please_select_province);
				return;
			}
			requestService(1);
			break;
		case R.id.btn_region:
			// 区域
			if (cityId == null) {
				this.btn_city.requestFocus();
				this.btn_city.setError("");
				Toaster.showShort(activity, R.string.please_select_city);
				return;
			}
			requestService(2);
			break;
		case R.id.btn_addrType:
			// 地址类型
			showCommonDialog(1);
			break;
		case R.id.btn_title_right:
			// 确定
			confirm();
			break;

		default:
			break;
		}
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 弹出性别 地址选择框
	 * 
	 * @param flag 0 为性别，其他为地址类型
	 */
	private void showCommonDialog(final int flag) {
		// One builder serves both pickers; flag picks the title, the labels and the preselected
		// index.
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(this);

		String[] datas;
		int position;
		if (flag == 0) {
			builder.setTitle(R.string.please_select_sex);
			datas = this.sexs;
			position = this.sex;
		} else {
			builder.setTitle(R.string.please_select_addr_type);
			datas = this.addrTypes;
			position = this.addrType;
		}

		builder.setSingleChoiceItems(datas, position,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen row index is stored directly, so later requests send the
						// label's position, not its text.
						dialog.dismiss();
						if (flag == 0) {
							btn_selectSex.setText(sexs[which]);
							sex = which;
						} else {
							btn_addrType.setText(addrTypes[which]);
							addrType = which;
						}
					}
				});

		builder.create().show();

	}

	/**
	 * 显示省、市、区选择框
	 * 
	 * @param title
	 * @param addressItems
	 * @param flag 0 省，1 市，2 区
	 */
	private void showAddrDialog(int title,
			final List<AddressItem> addressItems, final int flag) {
		// A null or empty list from the server opens no dialog, and the current selection stays as
		// it was.
		if (addressItems == null || addressItems.isEmpty()) {
			return;
		} else {
			if(flag == 0){
				// For provinces, the first entry is removed from the list itself before the labels
				// are built, so the indexes in the click handler line up with the names shown.
				addressItems.remove(0);
			}
			int addressSize = addressItems.size();
			String[] addressNames = new String[addressSize];
			for (int i = 0; i < addressSize; i++) {
				AddressItem addressItem = addressItems.get(i);
				addressNames[i] = addressItem.getNAME();
			}
			BSAlertDialog.Builder builder = new BSAlertDialog.Builder(this);
			builder.setTitle(title);
			builder.setItems(addressNames, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Choosing a higher level clears everything below it. For example, changing
					// the province after a full selection empties city and region, and confirm
					// then stops at the empty city text.
					if (flag == 0) {
						provinceId = addressItems.get(which).getID();
						btn_province.setText(addressItems.get(which).getNAME());
						cityId = null;
						btn_city.setText(null);
						regionId = null;
						btn_region.setText(null);
					} else if (flag == 1) {
						cityId = addressItems.get(which).getID();
						btn_city.setText(addressItems.get(which).getNAME());
						regionId = null;
						btn_region.setText(null);
					} else if (flag == 2) {
						regionId = addressItems.get(which).getID();
						btn_region.setText(addressItems.get(which).getNAME());
					}
				}
			});
			builder.create().show();
		}
	}

	/**
	 * 获取省份、市、地区
	 * 
	 * @param flag 0 省，1 市，2 区
	 */
	private void requestService(final int flag) {
		// The progress dialog opened here is closed in onFinish or onFailure, but only while the
		// activity is not finishing.
		showProgressDialog();

		AddressConditionInfo conditionInfo = new AddressConditionInfo();
		// flag selects both the lookup TYPE and the parent id: 0 sends "province" with no id, 1
		// sends "city" with provinceId, 2 sends "area" with cityId.
		if (flag == 0) {
			// 省
			conditionInfo.setID(null);
			conditionInfo.setTYPE("province");
		} else if (flag == 1) {
			// 市
			conditionInfo.setID(this.provinceId);
			conditionInfo.setTYPE("city");
		} else if (flag == 2) {
			// 区
			conditionInfo.setID(this.cityId);
			conditionInfo.setTYPE("area");
		}

		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ObjectResponseHandler<AddressContentInfo>(
						AddressContentInfo.class) {
					@Override
					public void onSuccess(AddressContentInfo result) {
						super.onSuccess(result);
						if (activity != null && !isFinishing()) {
							// Only result "0" opens the picker; any other result just ends with
							// the progress dialog hidden.
							if ("0".equals(result.getResult())) {
								List<AddressItem> addressItems = result.getMSG();
								// The same title resource is used for all three levels.
								showAddrDialog(R.string.please_select_region,
										addressItems, flag);
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity != null) {
							if (!isFinishing()) {
								hideProgressDialog();
							}
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);

						if (activity != null) {
							if (!isFinishing()) {
								hideProgressDialog();
							}
						}
					}
				});
	}

	/**
	 * 修改信息
	 */
	private void confirm() {
		// Checks run in form order and stop at the first failure, focusing that field and marking
		// it.
		Resources res = getResources();
		String condigneeName = edit_consigneeName.getText().toString().trim();
		if (condigneeName.length() == 0) {
			this.edit_consigneeName.requestFocus();
			this.edit_consigneeName.setError(res
					.getString(R.string.please_input_consignee_name));
			return;
		}
		// Province, city and region are checked through their button text, which doSuccess and
		// showAddrDialog keep in step with the ids.
		String province = this.btn_province.getText().toString().trim();
		if (province.length() == 0) {
			this.btn_province.requestFocus();
			this.btn_province.setError("");
			Toaster.showShort(activity, R.string.please_select_province);
			return;
		}
		String city = this.btn_city.getText().toString().trim();
		if (city.length() == 0) {
			this.btn_city.requestFocus();
			this.btn_city.setError("");
			Toaster.showShort(activity, R.string.please_select_city);
			return;
		}
		String region = this.btn_region.getText().toString().trim();
		if (region.length() == 0) {
			this.btn_region.requestFocus();
			this.btn_region.setError("");
			Toaster.showShort(activity, R.string.please_select_region);
			return;
		}

		String detailAddr = this.edit_detailAddr.getText().toString().trim();
		if (detailAddr.length() == 0) {
			this.edit_detailAddr.requestFocus();
			this.edit_detailAddr.setError(res
					.getString(R.string.please_input_detail_addr));
			return;
		}

		String postCode = this.edit_postCode.getText().toString().trim();
		// Only the length is checked; for example "12345" is rejected and "1234567" passes.
		if (postCode.length() < 6) {
			this.edit_postCode.requestFocus();
			this.edit_postCode.setError(res
					.getString(R.string.input_postcode_erro));
			return;
		}

		// The fixed telephone is optional and is not validated.
		String telephone = this.edit_telephone.getText().toString().trim();
		String mobilePhone = this.edit_mobilePhone.getText().toString().trim();
		if (!StringUtil.isMobileNO(mobilePhone)) {
			this.edit_mobilePhone.requestFocus();
			this.edit_mobilePhone.setError(res
					.getString(R.string.input_mobile_phone_erro));
			return;
		}

		String email = this.edit_email.getText().toString().trim();

		if (!StringUtil.isEMail(email)) {
			this.edit_email.requestFocus();
			this.edit_email.setError(res.getString(R.string.input_email_erro));
			return;
		}
		
		// This object is handed back to the caller on success; it carries both the display names
		// and the ids.
		ReceivingItem receivingItem = new ReceivingItem();
		receivingItem.setCONSIGNEE(condigneeName);
		receivingItem.setSEX(sex+"");
		receivingItem.setADD_TYPE(addrType+"");
		receivingItem.setPROVINCE(province);
		receivingItem.setCITY(city);
		receivingItem.setAREA(region);
		receivingItem.setPROVINCE_ID(this.provinceId);
		receivingItem.setCITY_ID(this.cityId);
		receivingItem.setAREA_ID(this.regionId);
		receivingItem.setADDRESS(detailAddr);
		receivingItem.setPOSTCODE(postCode);
		// An empty telephone is left unset here, while the request below always carries it, even
		// when empty.
		if (telephone.length() > 0) {
			receivingItem.setFIXED_TELEPHONE(telephone);
		}
		receivingItem.setMOBILE_PHONE(mobilePhone);
		receivingItem.setEMAIL(email);

		CommonUseAddressModifyConditionInfo conditionInfo = new CommonUseAddressModifyConditionInfo();
		// Both the user and the orderer fields are filled with the logged-in user's name.
		conditionInfo.setUSER_NAME(((QApplication) getApplication())
				.getUserInfo().getLoginUser());
		conditionInfo.setORDERER(((QApplication) getApplication()).getUserInfo()
				.getLoginUser());
		conditionInfo
				.setCONSIGNEE(condigneeName);
		conditionInfo.setSEX(sex+"");
		conditionInfo.setPROVINCEID(this.provinceId);
		conditionInfo.setCITYID(this.cityId);
		conditionInfo.setAREAID(this.regionId);
		conditionInfo.setPOSTCODE(postCode);
		conditionInfo.setADDRESS(detailAddr);
		conditionInfo.setADD_TYPE(addrType+"");
		conditionInfo.setFIXED_TELEPHONE(telephone);
		conditionInfo.setMOBILE_PHONE(mobilePhone);
		conditionInfo.setEMAIL(email);
		// "modify" marks this as an update of the stored address rather than a lookup.
		conditionInfo.setTYPE("modify");

		showProgressDialog();
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ObjectResponseHandler<MessageContentInfo>(
						MessageContentInfo.class) {
					@Override
					public void onSuccess(MessageContentInfo result) {
						super.onSuccess(result);
						if (activity != null && !isFinishing()) {
							// The server's message is shown on every response; only result "0"
							// returns RESULT_OK with the "receivingItem" extra and closes the
							// screen.
							Toaster.showShort(activity, result.getMsg());
							if ("0".equals(result.getResult())) {
								setResult(RESULT_OK, new Intent().putExtra("receivingItem", receivingItem));
								finish();
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (activity != null) {
							if (!isFinishing()) {
								hideProgressDialog();
							}
						}
					}

					@Override
					public void onFailure(Throwable e) {
						super.onFailure(e);

						if (activity != null) {
							if (!isFinishing()) {
								hideProgressDialog();
							}
						}
					}
				});
	}

	/**
	 * 获取常用收货地址
	 */
	private void getOrderAddress() {
		// Does nothing while logged out, so the caller must retry after login, as onActivityResult
		// does.
		if (((QApplication) getApplication()).isUserLogin()) {
			showProgressDialog();
			OrderAddressConditionInfo conditionInfo = new OrderAddressConditionInfo();
			conditionInfo.setTYPE("order");
			conditionInfo.setUSER_NAME(((QApplication) getApplication())
					.getUserInfo().getLoginUser());

			SolvodorHttpClient.getClient().postJson(conditionInfo,
					new ObjectResponseHandler<OrderAddressContentInfo>(
							OrderAddressContentInfo.class) {
						@Override
						public void onSuccess(OrderAddressContentInfo result) {
							super.onSuccess(result);
							if (activity != null && !isFinishing()) {
								// Any result other than "0" leaves the form with its defaults.
								if ("0".equals(result
										.getResult())) {
									doSuccess(result.getMSG());
								}
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (activity != null) {
								if (!isFinishing()) {
									hideProgressDialog();
								}
							}
						}

						@Override
						public void onFailure(Throwable e) {
							super.onFailure(e);

							if (activity != null) {
								if (!isFinishing()) {
									hideProgressDialog();
								}
							}
						}
					});
		}
	}

	/**
	 * Copies a server ReceivingItem into the form and into the shared selection fields.
	 */
	private void doSuccess(ReceivingItem receivingItem) {
		this.edit_consigneeName.setText(receivingItem.getCONSIGNEE());

		// A null or empty SEX falls back to 1; otherwise it is parsed as a decimal integer.
		if (receivingItem.getSEX() == null
				|| receivingItem.getSEX().equals("")) {
			this.sex = 1;
		} else {
			this.sex = Integer.parseInt(receivingItem.getSEX());
		}
		// A value other than 0 or 1 is still stored in sex but does not change the button text,
		// because only those two indexes are used for the label.
		if (sex == 0 || sex == 1) {
			this.btn_selectSex.setText(sexs[sex]);
		}

		if (receivingItem.getADD_TYPE() == null
				|| receivingItem.getADD_TYPE().equals("")) {
			this.addrType = 0;
		} else {
			this.addrType = Integer.parseInt(receivingItem.getADD_TYPE());
		}
		// Likewise, only addrType 0, 1 and 2 update the button label.
		if (this.addrType == 0 || this.addrType == 1 || this.addrType == 2) {
			this.btn_addrType.setText(addrTypes[this.addrType]);
		}

		this.btn_province.setText(receivingItem.getPROVINCE());
		this.btn_city.setText(receivingItem.getCITY());
		this.btn_region.setText(receivingItem.getAREA());

		// The ids are restored together with the names, so city and region lookups work at once
		// without picking the province again.
		this.provinceId = receivingItem.getPROVINCE_ID();
		this.cityId = receivingItem.getCITY_ID();
		this.regionId = receivingItem.getAREA_ID();

		this.edit_detailAddr.setText(receivingItem.getADDRESS());
		this.edit_postCode.setText(receivingItem.getPOSTCODE());
		this.edit_telephone.setText(receivingItem.getFIXED_TELEPHONE());
		this.edit_mobilePhone.setText(receivingItem.getMOBILE_PHONE());
		this.edit_email.setText(receivingItem.getEMAIL());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 1101 is the login request from onCreate. On success the address is loaded; any other
		// result closes this screen, since it cannot work without a logged-in user.
		case 1101:
			// 登录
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

}

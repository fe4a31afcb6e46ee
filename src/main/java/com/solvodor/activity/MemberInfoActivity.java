/*
 * Shows and edits the logged-in user's member profile: name, sex, birthday, mobile phone and
 * email. When no user is logged in, it starts the login screen for a result, then fetches the
 * profile if login succeeds and closes otherwise. The profile comes from the application's cache
 * when it was already fetched, and otherwise from a server request. Sex and birthday are picked in
 * dialogs that keep their choices in fields. The title-bar button validates the email and phone,
 * posts the edits, and on a "0" result copies them into the cached profile and finishes.
 */
package com.solvodor.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.QApplication;
import com.solvodor.R;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSAlertDialog;
import com.solvodor.common.http.ObjectResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.StringUtil;
import com.solvodor.entity.conditionInfo.MemberEditConditionInfo;
import com.solvodor.entity.conditionInfo.MemberInfoConditionInfo;
import com.solvodor.entity.contentInfo.MemberEditContentInfo;
import com.solvodor.entity.contentInfo.MemberInfoContentInfo;
import com.solvodor.entity.contentInfo.MemberInfoItem;

import java.util.Calendar;

/*
 * 会员信息
 * */
public class MemberInfoActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText edit_name;
	private Button btn_selectSex;
	private Button btn_birthday;
	private EditText edit_mobilePhone;
	private EditText edit_email;
	
	private String[] sexs;
	/**
	 * Index into sexs. At -1 no item is preselected in the sex dialog, and confirm sends "-1".
	 */
	private int sex = -1;   //获取到或选择的性别
	/**
	 * Built on the first open and reused, so its starting date is read from the button text only
	 * once.
	 */
	private DatePickerDialog birthdayDialog;
	
	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_member_info);
        // Setup below still runs while login is pending; initData then loads nothing, and
        // onActivityResult fetches the profile after a successful login.
        if(!((QApplication)getApplication()).isUserLogin()){
	        Intent intent = new Intent(activity, LoginActivity.class);
			startActivityForResult(intent, 1101);
        }
        
        initTitle(R.string.title_activity_member_info);
        initView();
        initData();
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

    private void initView(){
    	Button btn_title_right = (Button)findViewById(R.id.btn_title_right);
    	btn_title_right.setVisibility(View.VISIBLE);
    	btn_title_right.setText(R.string.complete);
    	
    	edit_name = (EditText)findViewById(R.id.edit_name);
    	btn_selectSex = (Button)findViewById(R.id.btn_selectSex);
    	btn_birthday = (Button)findViewById(R.id.btn_birthday);
    	edit_mobilePhone = (EditText)findViewById(R.id.edit_mobilePhone);
    	edit_email = (EditText)findViewById(R.id.edit_email);
    	
    	btn_title_right.setOnClickListener(this);
    	btn_selectSex.setOnClickListener(this);
    	btn_birthday.setOnClickListener(this);
    }
    
    private void initData(){
    	// Loaded before any profile is shown, since setMemberInfoText indexes this array.
    	sexs = getResources().getStringArray(R.array.sex);
    	
    	if(((QApplication)getApplication()).isUserLogin()){
    		if(!((QApplication)getApplication()).isMemberInfoGet()){
    			getMemberInfo();
    		}else{
    			MemberInfoItem memberInfo = ((QApplication)getApplication()).getMemberInfo();
    			setMemberInfoText(memberInfo);
    		} 
    	}
    }
    
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// After any of the three buttons is handled, the code below hides the soft keyboard.
		switch (v.getId()) {
		case R.id.btn_selectSex:
			showSexDialog(R.string.please_select_sex);		
			break;
		case R.id.btn_birthday:
			showBirthdayDialog();
			break;
		case R.id.btn_title_right:
			confirm();
			break;
		}
		//关闭输入法
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
		       .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
		       InputMethodManager.HIDE_NOT_ALWAYS);
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
	       .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
	       InputMethodManager.HIDE_NOT_ALWAYS);
	}
	// 对话框
	private void showSexDialog(int title) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(this);
		builder.setTitle(title);
		// The current sex index marks the preselected item. Picking one closes the dialog, and the
		// chosen index is stored for confirm.
		builder.setSingleChoiceItems(sexs, sex, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				btn_selectSex.setText(sexs[which]);
				sex = which;
			}
		});
		builder.create().show();
	}
	
	/**
	 * Formats the picked date as year-month-day with two-digit month and day. The picker's month
	 * is zero-based, so month 2 with day 5 in 1990 gives "1990-03-05"; "month < 9" pads displayed
	 * months 1 to 9.
	 */
	private DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month,	int dayOfMonth) {
			StringBuffer dateBuffer = new StringBuffer();
			if(year < 10){
				dateBuffer.append("0"+year);
			}else{
				dateBuffer.append(year);
			}
			dateBuffer.append("-");
			if(month < 9){
				dateBuffer.append("0"+(month+1));
			}else{
				dateBuffer.append(month+1);
			}
			dateBuffer.append("-");
			if(dayOfMonth < 10){
				dateBuffer.append("0"+dayOfMonth);
			}else{
				dateBuffer.append(dayOfMonth);
			}
			btn_birthday.setText(dateBuffer.toString());
		}
	};
	
	private void showBirthdayDialog(){
		if (birthdayDialog == null) {
			int year;
			int month;
			int day;
			// Text in the button is split on "-" into year, month and day, matching the format
			// written by dateListener.
			String birthday = btn_birthday.getText().toString().trim();
			if (birthday.length() > 0) {
				String[] birthDays = birthday.split("-");
				year = Integer.parseInt(birthDays[0]);
				// 文本中的月份从1开始，DatePickerDialog从0开始
				month = Integer.parseInt(birthDays[1]) - 1;
				day = Integer.parseInt(birthDays[2]);
			} else {
				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DATE);
			}
			// After creation, later opens show the picker's last state rather than rereading the
			// button text.
			birthdayDialog = new DatePickerDialog(this, dateListener, year, month, day);
		}
		birthdayDialog.show();
	}
	
	private void confirm(){
		Resources res = getResources();
		
		String name = edit_name.getText().toString().trim();
		String birthday = btn_birthday.getText().toString().trim();
		String email = edit_email.getText().toString().trim();
		// An empty email or phone is accepted. Only a non-empty value is validated, and a failed
		// check focuses that field, shows the error and sends nothing.
		if(email.length() != 0 && StringUtil.isEMail(email)==false){
			 edit_email.requestFocus();
	    	 edit_email.setError(res.getString(R.string.input_email_erro));
			 return;
		}
		String mobilePhone = edit_mobilePhone.getText().toString().trim();
		if(mobilePhone.length() != 0 && StringUtil.isMobileNO(mobilePhone)==false){
			 edit_mobilePhone.requestFocus();
	    	 edit_mobilePhone.setError(res.getString(R.string.input_mobile_phone_erro));
			 return;
		}
		
		// The progress dialog is hidden in onFinish or onFailure of the request.
		showProgressDialog();
		
		// Declared final so the success callback can copy the values that were sent into the
		// cached profile. Sex is sent as text, "-1" if none was ever chosen or loaded.
		final MemberEditConditionInfo conditionInfo = new MemberEditConditionInfo();
		conditionInfo.setUSER_NAME(((QApplication) getApplication()).getUserInfo().getLoginUser());
		conditionInfo.setREAL_NAME(name);
		conditionInfo.setBIRTHDAY(birthday);
		conditionInfo.setEMAIL(email);
		conditionInfo.setSEX(sex+"");
		conditionInfo.setMOBILE_PHONE(mobilePhone);
		
		SolvodorHttpClient.getClient().postJson(conditionInfo,
			new ObjectResponseHandler<MemberEditContentInfo>(MemberEditContentInfo.class) {
				@Override
				public void onSuccess(MemberEditContentInfo result) {
					super.onSuccess(result);
					// Callbacks that arrive once the screen is finishing do nothing.
					if (activity == null || isFinishing()) 	return;
					// A result of "0" means success. Only then is the cached member info updated
					// to match what was sent.
					if ("0".equals(result.getResult())) {	
                        MemberInfoItem memberInfo = ((QApplication)getApplication()).getMemberInfo();
                        // When no cached profile exists, nothing is copied, but the screen still
                        // finishes.
                        if(memberInfo != null){
                        	memberInfo.setBIRTHDAY(conditionInfo.getBIRTHDAY());
                        	memberInfo.setEMAIL(conditionInfo.getEMAIL());
                        	memberInfo.setREAL_NAME(conditionInfo.getREAL_NAME());
                        	memberInfo.setSEX(conditionInfo.getSEX());
                        	memberInfo.setMOBILE_PHONE(conditionInfo.getMOBILE_PHONE());
                        }
                        // The screen closes only on success; any other result leaves the entered
                        // values on screen.
                        finish();
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (activity == null || isFinishing()) 	return;
					hideProgressDialog();
				}

				@Override
				public void onFailure(Throwable e) {
					super.onFailure(e);
					if (activity == null || isFinishing()) 	return;
					hideProgressDialog();
				}

			});
	}
	
	private void getMemberInfo(){
		showProgressDialog();
		MemberInfoConditionInfo conditionInfo = new MemberInfoConditionInfo();
		conditionInfo.setUSER_NAME(((QApplication)getApplication()).getUserInfo().getLoginUser());
		
		SolvodorHttpClient.getClient().postJson(conditionInfo,
			new ObjectResponseHandler<MemberInfoContentInfo>(MemberInfoContentInfo.class) {
				@Override
				public void onSuccess(MemberInfoContentInfo result) {
					super.onSuccess(result);
					if (activity == null || isFinishing()) 	return;
					// The profile item comes in MSG. For any other result the fields stay as they
					// are.
					if ("0".equals(result.getResult())) {		
						setMemberInfoText(result.getMSG());
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (activity == null || isFinishing()) 	return;
					hideProgressDialog();
				}

				@Override
				public void onFailure(Throwable e) {
					super.onFailure(e);
					if (activity == null || isFinishing()) 	return;
					hideProgressDialog();
				}
			});
	}
	
	private void setMemberInfoText(MemberInfoItem memberInfoItem){
		edit_name.setText(memberInfoItem.getREAL_NAME());
		btn_birthday.setText(memberInfoItem.getBIRTHDAY());
		edit_email.setText(memberInfoItem.getEMAIL());
		String sexStr = memberInfoItem.getSEX();
		// A missing sex defaults to index 1. A stored value of 0 or 1 shows that label, while any
		// other number is kept in sex but leaves the button text unchanged.
		if(sexStr == null || sexStr.length() == 0){
			sex = 1;  //默认值
			btn_selectSex.setText(sexs[sex]);
		}else{
			sex = Integer.parseInt(memberInfoItem.getSEX());
			if(sex == 0 || sex == 1){
				btn_selectSex.setText(sexs[sex]);
			}
		}
		edit_mobilePhone.setText(memberInfoItem.getMOBILE_PHONE());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 1101 is the request code used to start login in onCreate. RESULT_OK fetches the profile;
		// any other result, such as backing out, closes this screen.
		case 1101:
			if (resultCode == RESULT_OK) {
				getMemberInfo();
		   } else {
				finish();
		   }
		   break;
		}
	}
}

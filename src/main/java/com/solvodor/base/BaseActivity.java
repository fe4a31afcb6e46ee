/*
 * Base screen for the app's activities: it keeps one reusable loading dialog, wires a shared title
 * bar, maps service error types to messages, builds tip dialogs through BSDialogUtils, and applies
 * a fade animation when starting activities and when finishing. Subclasses call setContentView
 * with a layout id, which also captures the optional empty view, and then an initTitle overload,
 * since those look up title bar views that must be in that layout. The loading dialog is created
 * on first show, reused afterwards, and closed in onDestroy.
 */
package com.solvodor.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.common.dialogs.BSAlertDialog;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.http.SolvodorServiceException;
import com.solvodor.common.utils.Toaster;

public class BaseActivity extends Activity {
	protected Activity activity;
	protected View mEmptyView;
	public Message myMsg;
	public LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so initTitle(int) and subclasses can reach the activity; it is null until onCreate
		// has run, so initTitle(int) must come after it.
		activity = this;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent so the root can be searched before it is attached; mEmptyView is
		// null when the layout has no view with id empty_view.
		ViewGroup mainView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
		mEmptyView = mainView.findViewById(R.id.empty_view);
		// Goes through the View overload, which hands straight to the platform.
		this.setContentView(mainView);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	/**
	 * Resolves the title string resource and delegates to the String overload.
	 */
	protected void initTitle(int leftFlag, int title, int rightStr) {
		initTitle(leftFlag, getString(title), rightStr);
	}

	/**
	 * rightStr is a string resource id for the right button, which this always makes visible.
	 * leftFlag 0 hides the back button but keeps its space, 1 makes it finish this activity, and
	 * any other value leaves it as the layout defines it.
	 */
	protected void initTitle(int leftFlag, String title, int rightStr) {
		((TextView) findViewById(R.id.txt_title)).setText(title);
		Button btn_title_right = (Button) findViewById(R.id.btn_title_right);
		btn_title_right.setVisibility(View.VISIBLE);
		btn_title_right.setText(rightStr);
		if (leftFlag == 0) {
			findViewById(R.id.imageBtn_title_finish).setVisibility(View.INVISIBLE);
		} else if (leftFlag == 1) {
			findViewById(R.id.imageBtn_title_finish).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	protected void initTitle(int title) {
		initTitle(activity.getString(title));
	}

	/**
	 * Shorter title form: sets the text and always wires the back button to finish, leaving the
	 * right button untouched.
	 */
	protected void initTitle(String title) {
		((TextView) findViewById(R.id.txt_title)).setText(title);
		findViewById(R.id.imageBtn_title_finish).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/**
	 * Aliases for showProgressDialog and hideProgressDialog with the default loading text.
	 */
	protected void showLoading() {
		showProgressDialog();
	}

	protected void hiddenLoadding() {
		hideProgressDialog();
	}

	/**
	 * Shows a short toast whose text comes from getErrorString.
	 */
	protected void showErrorToast(SolvodorServiceException.ErrorType errorType) {
		Toaster.showShort(this, getErrorString(this, errorType));
	}

	/**
	 * The one loading dialog shared by showProgressDialog and showFinishActivityDialog; built on
	 * first use and kept, even after it is closed, for later calls.
	 */
	private ProgressDialog mShowLoadingDialog;

	protected void showProgressDialog() {
		showProgressDialog(getString(R.string.loading));
	}

	protected void showProgressDialog(String content) {
		// The key listener is set only here, when the dialog is first built; later calls, from
		// this method or showFinishActivityDialog, just swap the message text, so the dialog keeps
		// the listener of whichever method created it.
		if (mShowLoadingDialog == null) {
			mShowLoadingDialog = BSDialogUtils.showProgressDialog(this, content, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Any key, back included, cancels the dialog; returning false leaves the event
					// unconsumed.
					dialog.cancel();
					return false;
				}
			});
			// Touches outside cannot close it; a key press or hideProgressDialog does.
			mShowLoadingDialog.setCanceledOnTouchOutside(false);
		} else {
			// Reuse path: finds the message view by progress_dialog_msg, an id the dialog layout
			// from BSDialogUtils must contain.
			TextView msgView = (TextView) mShowLoadingDialog.findViewById(R.id.progress_dialog_msg);
			msgView.setText(content);
		}
		mShowLoadingDialog.show();

	}

	/**
	 * Uses the same loading text as showProgressDialog by default.
	 */
	protected void showFinishActivityDialog() {
		showFinishActivityDialog(getString(R.string.loading));
	}

	public void showFinishActivityDialog(int stringID) {
		showFinishActivityDialog(getString(stringID));
	}

	/**
	 * Like showProgressDialog, but a key press on a dialog built here also finishes the activity,
	 * e.g. pressing back while waiting leaves the screen.
	 */
	protected void showFinishActivityDialog(String content) {
		if (mShowLoadingDialog == null) {
			mShowLoadingDialog = BSDialogUtils.showProgressDialog(this, content, new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					dialog.cancel();
					finish();
					return false;
				}
			});
			mShowLoadingDialog.setCanceledOnTouchOutside(false);
		} else {
			TextView msgView = (TextView) mShowLoadingDialog.findViewById(R.id.progress_dialog_msg);
			msgView.setText(content);
		}
		mShowLoadingDialog.show();

	}

	public void hideProgressDialog() {
		// Does nothing if no dialog was built or it is already hidden; the field is not cleared,
		// so the next show reuses it.
		if ((mShowLoadingDialog != null) && mShowLoadingDialog.isShowing()) {
			BSDialogUtils.closeDialog(mShowLoadingDialog);
		}
	}

	@Override
	protected void onDestroy() {
		// a dialog still showing goes with the screen
		hideProgressDialog();
		super.onDestroy();
	}

	/**
	 * Static so it works with any Context. Four known types get their own message and every other
	 * value the unknown error text; a null errorType throws NullPointerException at the switch.
	 */
	public static String getErrorString(Context context, SolvodorServiceException.ErrorType errorType) {
		String message = null;
		switch (errorType) {
		case WEB_IO_ERROR:
			message = context.getString(R.string.web_io_error_message);
			break;
		case JSON_ERROR:
			message = context.getString(R.string.json_error_message);
			break;
		case WEB_SERVER_ERROR:
			message = context.getString(R.string.web_server_error_message);
			break;
		case WEB_CLIENT_ERROR:
			message = context.getString(R.string.web_client_error_message);
			break;
		default:
			message = context.getString(R.string.unknown_error);
			break;
		}
		return message;
	}

	/**
	 * The tip dialogs here use the api_tips title and api_yes text; this one adds an api_cancel
	 * button and no listeners.
	 */
	public BSAlertDialog showDialogTips(int messageId) {
		return BSDialogUtils.showDialoNoListener(this, R.string.api_tips, messageId, R.string.api_yes,
				R.string.api_cancel, false);
	}

	public BSAlertDialog showDialogTips(int messageId, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		return BSDialogUtils.showDialog(this, R.string.api_tips, messageId, R.string.api_yes, R.string.api_cancel,
				positiveListener, negativeListener, false);
	}

	public BSAlertDialog showDialogTipsConfirm(int messageId) {
		// NO_RES is passed where other overloads pass the cancel text id, giving a confirm-only
		// dialog.
		return BSDialogUtils.showDialoNoListener(this, R.string.api_tips, messageId, R.string.api_yes, BSDialogUtils.NO_RES, false);
	}

	public BSAlertDialog showDialogTipsConfirm(int titleId, int messageId) {
		return BSDialogUtils.showDialoNoListener(this, titleId, messageId, R.string.api_yes, BSDialogUtils.NO_RES, false);
	}

	/**
	 * Confirm-only dialog whose single button runs positiveListener; the negative listener is null
	 * since there is no cancel button.
	 */
	public BSAlertDialog showDialogTips(int messageId, DialogInterface.OnClickListener positiveListener) {
		return BSDialogUtils.showDialog(this, R.string.api_tips, messageId, R.string.api_yes, BSDialogUtils.NO_RES, positiveListener,
				null, false);
	}

	/**
	 * Same as above for a literal message string, through the String overload of showDialog, which
	 * takes no trailing boolean.
	 */
	public BSAlertDialog showDialogTips(String message, DialogInterface.OnClickListener positiveListener) {
		return BSDialogUtils.showDialog(this, R.string.api_tips, message, R.string.api_yes, BSDialogUtils.NO_RES, positiveListener,
				null);
	}

	/**
	 * items is a resource id of the list entries, while the String overload takes them as an
	 * array.
	 */
	public BSAlertDialog showDialogItems(int titleID, int items, DialogInterface.OnClickListener listener) {
		return BSDialogUtils.showDialogItems(this, titleID, items, listener);
	}

	public BSAlertDialog showDialogItems(String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
		return BSDialogUtils.showDialogItems(this, title, items, listener);
	}

	public void hideKeyboard() {
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		// no focused view means no keyboard to hide
		if (focus == null) {
			return;
		}
		// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
		im.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Shows a list footer's progress bar and text while more items load; onView hides them with
	 * GONE so they take no space.
	 */
	public void onPreView(ProgressBar iv_progress, TextView tv_more) {
		iv_progress.setVisibility(View.VISIBLE);
		tv_more.setVisibility(View.VISIBLE);
	}

	public void onView(ProgressBar iv_progress, TextView tv_more) {
		iv_progress.setVisibility(View.GONE);
		tv_more.setVisibility(View.GONE);
	}

	/**
	 * Thin wrappers over ListView footer handling, paired with onPreView and onView for load-more
	 * lists.
	 */
	public void addMore(ListView listView, View footerView) {
		listView.addFooterView(footerView);
	}

	public void removeFooterView(ListView listView, View footerView) {
		listView.removeFooterView(footerView);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// overridePendingTransition must follow the start or finish call directly to replace the
		// default transition with the fade pair.
		overridePendingTransition(R.anim.umeng_xp_fade_in, R.anim.umeng_xp_fade_out);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.umeng_xp_fade_in, R.anim.umeng_xp_fade_out);
	}

	@Override
	public void finish() {

		super.finish();
		overridePendingTransition(R.anim.umeng_xp_fade_in, R.anim.umeng_xp_fade_out);
	}
}

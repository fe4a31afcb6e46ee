/*
 * Shows the app's dialogs: alert, list and single-choice dialogs built with BSAlertDialog.Builder,
 * date and time pickers bound to a TextView, and progress dialogs with a custom layout. Button
 * texts are resource IDs, and NO_RES in place of an ID leaves that button out. Most helpers show
 * the dialog before returning it, but the two seven-argument showDialog overloads and the picker
 * helpers return it unshown, so the caller must call show(). The date and time pickers read their
 * starting value from the TextView's text and write the picked value back in that same format, so
 * reopening a picker starts from the last pick.
 */
package com.solvodor.common.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.solvodor.R;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * dialog工具类
 * 
 */
public final class BSDialogUtils {
	/**
	 * Only static helpers, so the constructor is private and the class is never instantiated.
	 */
	private BSDialogUtils() {
	}

	/**
	 * Sentinel passed in place of a button-text resource ID: every builder here compares each
	 * button ID with it and skips setPositiveButton or setNegativeButton on a match.
	 */
	public static final int NO_RES = -999;

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param messageId
	 * @param positiveTextID
	 * @param negativeTextID
	 * @return
	 */
	public static BSAlertDialog showDialoNoListener(Context context, int titleID, int messageId, int positiveTextID, int negativeTextID, boolean animation) {
		// Both buttons get null listeners; the animation flag is passed through to the full
		// overload.
		return showDialog(context, titleID, messageId, positiveTextID, negativeTextID, null, null, animation);
	}

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param messageId
	 * @param positiveTextID
	 * @return
	 */
	public static BSAlertDialog showDialoNoListener(Context context, int titleID, int messageId, int positiveTextID, boolean animation) {
		// The negative ID is NO_RES, so the dialog gets only a positive button.
		return showDialog(context, titleID, messageId, positiveTextID, NO_RES, null, null, animation);
	}

	/**
	 * 没有标题的dialog
	 * 
	 * @param context
	 * @param messageId
	 * @param positiveTextID
	 * @param negativeTextID
	 * @param positiveListener
	 * @param negativeListener
	 * @return
	 */
	public static BSAlertDialog showDialogNoTitle(Context context, int messageId, int positiveTextID, int negativeTextID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		// No setTitle call, so unlike showDialog no title is set on the builder.
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setMessage(messageId);
		// Each button is added only when its ID is not NO_RES; with both set to NO_RES, as the
		// two-argument overload does, the dialog shows the message alone.
		if (positiveTextID != NO_RES) {
			builder.setPositiveButton(positiveTextID, positiveListener);
		}
		if (negativeTextID != NO_RES) {
			builder.setNegativeButton(negativeTextID, negativeListener);
		}
		BSAlertDialog alertDialog = builder.create();
		// Shown before returning, so the caller gets an already visible dialog it can keep to
		// dismiss later.
		alertDialog.show();
		return alertDialog;
	}

    public static BSAlertDialog showDialogNoTitle(Context context, int messageId) {
        // Message-only dialog with no buttons.
        return showDialogNoTitle(context, messageId, NO_RES,NO_RES, null, null);
    }

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param messageId
	 * @param positiveTextID
	 * @param negativeTextID
	 * @param positiveListener
	 * @param negativeListener
	 */
	public static BSAlertDialog showDialog(Context context, int titleID, int messageId, int positiveTextID, int negativeTextID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean animation) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		// Title and message are resource IDs here; the overload below takes the same values as
		// Strings.
		builder.setTitle(titleID);
		builder.setMessage(messageId);
		if (positiveTextID != NO_RES) {
			builder.setPositiveButton(positiveTextID, positiveListener);
		}
		if (negativeTextID != NO_RES) {
			builder.setNegativeButton(negativeTextID, negativeListener);
		}
		BSAlertDialog alertDialog = builder.create();
		// The dialog is already showing when returned; the animation argument is not read in this
		// method.
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param positiveTextID
	 * @param negativeTextID
	 * @param positiveListener
	 * @param negativeListener
	 */
	public static BSAlertDialog showDialog(Context context, String title, String message, int positiveTextID, int negativeTextID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, boolean animation) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		// Same flow as the resource-ID overload, but title and message are already-resolved
		// Strings.
		builder.setTitle(title);
		builder.setMessage(message);
		if (positiveTextID != NO_RES) {
			builder.setPositiveButton(positiveTextID, positiveListener);
		}
		if (negativeTextID != NO_RES) {
			builder.setNegativeButton(negativeTextID, negativeListener);
		}
		BSAlertDialog alertDialog = builder.create();
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param positiveTextID
	 * @param negativeTextID
	 * @param positiveListener
	 * @param negativeListener
	 * @return
	 */
	public static BSAlertDialog showDialog(Context context, int titleID, String msg, int positiveTextID, int negativeTextID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		// Same build steps as the showing overloads, but with no animation argument.
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(titleID);
		builder.setMessage(msg);
		if (positiveTextID != NO_RES) {
			builder.setPositiveButton(positiveTextID, positiveListener);
		}
		if (negativeTextID != NO_RES) {
			builder.setNegativeButton(negativeTextID, negativeListener);
		}
		BSAlertDialog alertDialog = builder.create();
		// Created but not shown: the caller must call show() on the returned dialog.
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param msgId
	 * @param positiveTextID
	 * @param negativeTextID
	 * @param positiveListener
	 * @param negativeListener
	 * @return
	 */
	public static BSAlertDialog showDialog(Context context, int titleID, int msgId, int positiveTextID, int negativeTextID, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(titleID);
		builder.setMessage(msgId);
		if (positiveTextID != NO_RES) {
			builder.setPositiveButton(positiveTextID, positiveListener);
		}
		if (negativeTextID != NO_RES) {
			builder.setNegativeButton(negativeTextID, negativeListener);
		}
		BSAlertDialog alertDialog = builder.create();
		// Also returned unshown, like the String-message overload above.
		return alertDialog;
	}

	/**
	 * 选择对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param itemsId
	 * @param listener
	 */
	public static BSAlertDialog showDialogItems(Context context, int titleID, int itemsId, DialogInterface.OnClickListener listener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(titleID);
		// Items come from an array resource; the listener's which argument is the index of the
		// tapped item in that array.
		builder.setItems(itemsId, listener);
		BSAlertDialog alertDialog = builder.create();
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 选择对话框
	 * 
	 * @param context
	 * @param title
	 * @param items
	 * @param listener
	 */
	public static BSAlertDialog showDialogItems(Context context, String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(title);
		// The listener's which argument indexes into items.
		builder.setItems(items, listener);
		BSAlertDialog alertDialog = builder.create();
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 选择对话框
	 * 
	 * @param context
	 * @param titleID
	 * @param items
	 * @param listener
	 */
	public static BSAlertDialog showDialogItems(Context context, int titleID, CharSequence[] items, DialogInterface.OnClickListener listener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(titleID);
		builder.setItems(items, listener);
		BSAlertDialog alertDialog = builder.show();
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param preference
	 * @param tv
	 * @return
	 */
	public static BSAlertDialog showOptionsItems(Activity context, final ListPreference preference, final TextView tv) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		// The dialog title is taken from the preference itself.
		builder.setTitle(preference.getTitle());
		// The checked row is the index of the preference's current value among its entry values,
		// which ListPreference reports as -1 when the value is not among them.
		builder.setSingleChoiceItems(preference.getEntries(), preference.findIndexOfValue(preference.getValue()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Dismiss first, then store the chosen index; setValueIndex saves the entry value
				// at that index.
				dialog.dismiss();
				preference.setValueIndex(which);
				// getEntry reads the label of the value just stored, so the TextView shows the
				// label, not the stored value. With entries {"Small","Large"} and values
				// {"s","l"}, tapping row 1 stores "l" and shows "Large".
				tv.setText(preference.getEntry());
			}
		});
		BSAlertDialog alertDialog = builder.show();
		// Tapping outside closes the dialog and leaves the preference and TextView unchanged.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param preference
	 * @param listener
	 * @return
	 */
	public static BSAlertDialog showSingleChoiceItems(final Activity context, final ListPreference preference, final DialogInterface.OnClickListener listener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(preference.getTitle());
		// The preference is not updated here, so the caller's listener must save the choice
		// itself.
		builder.setSingleChoiceItems(preference.getEntries(), preference.findIndexOfValue(preference.getValue()), listener);
		BSAlertDialog alertDialog = builder.show();
		return alertDialog;
	}

	/**
	 * 显示对话框
	 * 
	 * @param context
	 * @param preference
	 * @param tv
	 * @param listener
	 * @return
	 */
	public static BSAlertDialog showOptionsItems(Activity context, final ListPreference preference, final TextView tv, final DialogInterface.OnClickListener listener) {
		BSAlertDialog.Builder builder = new BSAlertDialog.Builder(context);
		builder.setTitle(preference.getTitle());
		builder.setSingleChoiceItems(preference.getEntries(), preference.findIndexOfValue(preference.getValue()), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				preference.setValueIndex(which);
				tv.setText(preference.getEntry());
				// The caller's listener runs last, after the preference and TextView already hold
				// the new value.
				listener.onClick(dialog, which);
			}
		});
		BSAlertDialog alertDialog = builder.show();
		return alertDialog;
	}

	/**
	 * Writes a picked date into the bound TextView as year-month-day, each part separated by a
	 * dash, with month and day padded to two digits.
	 */
	private static class CallbackOnSetlistener implements DatePickerDialog.OnDateSetListener {
		private TextView mTextView;

		public CallbackOnSetlistener(TextView textView) {
			mTextView = textView;
		}

		public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
			String str_month;
			// DatePicker months are zero-based, so one is added before padding; month index 2 and
			// day 5 become "-03-05" after the year.
			if ((month + 1) < 10) {
				str_month = "0" + (month + 1);
			} else {
				str_month = "" + (month + 1);
			}

			String str_dayOfMonth;
			if (dayOfMonth < 10) {
				str_dayOfMonth = "0" + dayOfMonth;
			} else {
				str_dayOfMonth = "" + dayOfMonth;
			}

			mTextView.setText(new StringBuilder().append(year).append("-").append(str_month).append("-").append(str_dayOfMonth).toString());
		}
	}

	/**
	 * 显示日期对话框
	 * 
	 * @param context
	 * @param textView
	 * @return
	 */
	public static Dialog showDateDialog(Context context, TextView textView) {
		// Starts from the current date; the fields below overwrite it only when the TextView holds
		// text.
		Calendar c = Calendar.getInstance();
		String dateStr = textView.getText().toString().trim();
		// Non-empty text must be three dash-separated integers, the form CallbackOnSetlistener
		// writes; anything else makes parseInt throw or the array index go out of range.
		if (dateStr.length() != 0) {
			String[] dates = dateStr.split("-");
			c.set(Calendar.YEAR, Integer.parseInt(dates[0]));
			// One is subtracted to turn the displayed month back into Calendar's zero-based month.
			c.set(Calendar.MONTH, Integer.parseInt(dates[1]) - 1);
			c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dates[2]));
		}
		// Returned unshown; the caller must call show().
		Dialog dialog = new DatePickerDialog(context, new CallbackOnSetlistener(textView), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return dialog;
	}

	/**
	 * Writes a picked time into the bound TextView as hour and minute separated by a colon.
	 */
	private static class CallbackTimelistener implements TimePickerDialog.OnTimeSetListener {
		private TextView mTextView;

		public CallbackTimelistener(TextView textView) {
			mTextView = textView;
		}

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// The "00" pattern pads each value to two digits, so hour 9 and minute 5 give "09:05".
			DecimalFormat df = new DecimalFormat("00");
			mTextView.setText(new StringBuilder().append(df.format(hourOfDay)).append(":").append(df.format(minute)).toString());
		}
	}

	/**
	 * 显示时间对话框
	 * 
	 * @param context
	 * @param textView
	 * @return
	 */
	public static Dialog showTimeDialog(Context context, TextView textView) {
		String[] times = textView.getText().toString().trim().split(":");
		// an empty text, or one not in hour:minute form, starts the picker at the current time
		Calendar c = Calendar.getInstance();
		// Only exactly two all-digit parts count as a given time: "09:05" yields 9 and 5, while
		// "9", "" or "9:5a" fall back to the calendar.
		boolean given = times.length == 2 && times[0].matches("\\d+") && times[1].matches("\\d+");
		// The final true selects the 24-hour view, matching the hour range the listener writes.
		Dialog dialog = new TimePickerDialog(context, new CallbackTimelistener(textView), given ? Integer
				.parseInt(times[0]) : c.get(Calendar.HOUR_OF_DAY), given ? Integer.parseInt(times[1]) : c.get(Calendar.MINUTE), true);
		return dialog;
	}

	/**
	 * Null-safe, and dismisses only a dialog that is currently showing.
	 */
	public static void closeDialog(ProgressDialog mProgressDialog) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public static ProgressDialog showProgressDialog(Context context, String msg) {
		return showProgressDialog(context, msg, null);
	}

    public static ProgressDialog showLoadingProgressDialog(Context context){
        // Same as showProgressDialog with the app's loading message and no key listener.
        return showProgressDialog(context,context.getString(R.string.msg_loading),null);
    }

	/**
	 * 
	 * @param msg
	 * @return
	 */
	public static ProgressDialog showProgressDialog(Context context, String msg, DialogInterface.OnKeyListener listener) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		// With a key listener the dialog is also made non-cancelable, so the back key alone does
		// not close it and the listener decides what keys do.
		if (listener != null) {
			progressDialog.setOnKeyListener(listener);
			progressDialog.setCancelable(false);
		}
		// The custom view is set after show(), so it replaces the content ProgressDialog installs
		// when first shown.
		progressDialog.show();
		// Inflated with no parent, since it becomes the dialog's whole content.
		View view = LayoutInflater.from(context).inflate(R.layout.common_progress_dialog, null);
		TextView tvMsg = (TextView) view.findViewById(R.id.progress_dialog_msg);
		// A null message hides the text view and leaves only the rest of the layout.
		if (msg != null) {
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText(msg);
		} else {
			tvMsg.setVisibility(View.GONE);
		}
		progressDialog.setContentView(view);
		return progressDialog;
	}

}

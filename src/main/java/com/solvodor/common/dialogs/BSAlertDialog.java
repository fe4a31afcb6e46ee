/*
 * Thin wrapper over the platform AlertDialog and its Builder. Each Builder setter forwards to the
 * wrapped AlertDialog.Builder and returns this for chaining; create builds the AlertDialog and
 * wraps it, and show creates and shows in one call. The wrapper exposes only show and
 * setCanceledOnTouchOutside of the built dialog, and its constructor is private, so instances come
 * only from the Builder.
 */
package com.solvodor.common.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框，包装{@link AlertDialog}
 * 
 */
public class BSAlertDialog {
	private final AlertDialog mDialog;

	private BSAlertDialog(AlertDialog dialog) {
		mDialog = dialog;
	}

	public void show() {
		mDialog.show();
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
	}

	public static class Builder {
		private final AlertDialog.Builder mBuilder;

		public Builder(Context context) {
			mBuilder = new AlertDialog.Builder(context);
		}

		public Builder setTitle(int titleId) {
			mBuilder.setTitle(titleId);
			return this;
		}

		public Builder setTitle(CharSequence title) {
			mBuilder.setTitle(title);
			return this;
		}

		public Builder setMessage(int messageId) {
			mBuilder.setMessage(messageId);
			return this;
		}

		public Builder setMessage(CharSequence message) {
			mBuilder.setMessage(message);
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			mBuilder.setPositiveButton(textId, listener);
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			mBuilder.setNegativeButton(textId, listener);
			return this;
		}

		public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
			mBuilder.setItems(itemsId, listener);
			return this;
		}

		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
			mBuilder.setItems(items, listener);
			return this;
		}

		/**
		 * checkedItem is the index shown as selected at first, with -1 meaning none, as in
		 * AlertDialog.Builder.
		 */
		public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
			mBuilder.setSingleChoiceItems(items, checkedItem, listener);
			return this;
		}

		public BSAlertDialog create() {
			return new BSAlertDialog(mBuilder.create());
		}

		/**
		 * Returns the wrapper, so the caller can still call setCanceledOnTouchOutside after the
		 * dialog is shown.
		 */
		public BSAlertDialog show() {
			BSAlertDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}

/*
 * Changes how views look and respond: their opacity, and for EditText the cursor position and
 * error display. On API level HONEYCOMB and above opacity is set directly with setAlpha; on older
 * levels a zero-duration AlphaAnimation with fill-after holds the same value. setViewClickable
 * ties clickability to opacity, giving full opacity when clickable and half when not.
 */
package com.solvodor.common.graphic;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;

/**
 * 该类负责处理View的属性变化
 * <p/>
 */
public class ViewUtil {

	/**
	 * {@link AlphaAnimation} 值为0.5
	 */
	private static final float ALPHA_TRANSLUCENT = 0.5F;

	/**
	 * {@link AlphaAnimation} 值为1.0
	 */
	private static final float ALPHA_OPAQUE = 1.0F;

	/**
	 * 设置View的不透明度
	 * 
	 * @param v
	 * @param alpha
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setViewAlpha(View v, float alpha) {
		// A null view is ignored without error.
		if (v != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				v.setAlpha(alpha);
			} else {
				// Start and end alpha are equal and the duration is zero, so the view jumps to
				// that value; setFillAfter keeps it once the animation ends.
				AlphaAnimation alphaAnim = new AlphaAnimation(alpha, alpha);
				alphaAnim.setDuration(0L);
				alphaAnim.setFillAfter(true);
				v.startAnimation(alphaAnim);
			}
		}
	}

	/**
	 * 设置View是否可以点击
	 * 
	 * @param v
	 * @param clickable
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setViewClickable(View v, boolean clickable) {
		if (v != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (clickable) {
					v.setAlpha(ALPHA_OPAQUE);// 非半透明
				} else {
					v.setAlpha(ALPHA_TRANSLUCENT);// 半透明
				}
			} else {
				AlphaAnimation alpha;
				if (clickable) {
					alpha = new AlphaAnimation(ALPHA_OPAQUE, ALPHA_OPAQUE);
				} else {
					alpha = new AlphaAnimation(ALPHA_TRANSLUCENT, ALPHA_TRANSLUCENT);

				}
				alpha.setDuration(0L);
				alpha.setFillAfter(true);
				v.startAnimation(alpha);
			}
			// Clickability is set on every API level; only the way the opacity is applied differs.
			v.setClickable(clickable);
		}
	}

	/**
	 * 光标移到输入框文字末尾
	 * 
	 * @param edit
	 */
	public static void setEditSelection(EditText edit) {
		// Places the cursor after the last character of the current text.
		edit.setSelection(edit.getText().length());
	}

	/**
	 * 输入框获取焦点并显示错误提示
	 * 
	 * @param edit
	 * @param erro
	 */
	public static void setEditErro(EditText edit, String erro) {
		// Focus is requested first so the error popup appears on the focused field.
		edit.requestFocus();
		edit.setError(erro);
	}

}

/*
 * HorizontalScrollView subclass that only records its context: the attribute-set constructor
 * stores it, and the single-argument one leaves the field null.
 */
package com.solvodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MHorizontalScrollView extends HorizontalScrollView
{
	private Context context;

	public MHorizontalScrollView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);

		init(context);
	}

	public MHorizontalScrollView(Context context)
	{
		super(context);
	}

	private void init(Context context)
	{
		this.context = context;
	}
}

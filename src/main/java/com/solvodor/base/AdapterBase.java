/*
 * Generic list adapter base that holds a private, final ArrayList. The list grows only through
 * appendList and empties only through clear, and both refresh the view. Subclasses supply getView
 * and reach the inflater and context through getters.
 */
package com.solvodor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类：持有数据列表，子类只需实现getView
 *
 */
public abstract class AdapterBase<T> extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private final List<T> mList = new ArrayList<T>();

	public AdapterBase(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public AdapterBase(Context context, List<T> data) {
		this(context);
		// Copies the given items into the adapter's own list, so later changes to data itself are
		// not seen; null leaves the list empty.
		appendList(data);
	}

	/**
	 * 追加数据并刷新列表
	 */
	public void appendList(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getLayoutInflater() {
		return mInflater;
	}
}

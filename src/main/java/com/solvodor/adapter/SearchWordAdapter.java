/*
 * List adapter over an array of search words, with one TextView row per word and the position used
 * as the item id.
 */
package com.solvodor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvodor.R;

/**
 * 搜索历史词列表；words为null时列表为空
 *
 */
public class SearchWordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private String[] words;

	public SearchWordAdapter(Context context, String[] words) {
		inflater = LayoutInflater.from(context);
		this.words = words;
	}

	@Override
	public int getCount() {
		return words == null ? 0 : words.length;
	}

	@Override
	public String getItem(int position) {
		// Has no null guard; it is only reached for positions below getCount, which is 0 when
		// words is null.
		return words[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_search, null);
		}
		// Looked up on every bind because no holder is cached; recycled rows just get new text.
		TextView txt_word = (TextView) convertView.findViewById(R.id.txt_word);
		txt_word.setText(words[position]);
		return convertView;
	}
}

/*
 * Lets the user type a search word or pick one from earlier searches, then opens the product list
 * for that word and records it in private preferences. The history is one space-joined string
 * under a single key. initData splits that string into searchWords, and searchWords backs the list
 * adapter. search rewrites the string with the new word first and then reloads through initData.
 * The text watcher shows the clear-text button only while the box has text, and clearing the
 * history first asks for confirmation.
 */
package com.solvodor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.SearchWordAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.dialogs.BSDialogUtils;
import com.solvodor.common.graphic.ViewUtil;

/**
 * @Description 首页搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
		TextWatcher, AdapterView.OnItemClickListener {
	private EditText edit_search;
	private ImageButton imageBtn_clear;
	private Button btn_search;
	private ListView list_searchBefore;
	private Button btn_clearSearchLogs;
	private SharedPreferences share;
	private SharedPreferences.Editor editor;
	/**
	 * Separator for the stored history, so a word containing a space, such as "red shoes", is read
	 * back as two entries, "red" and "shoes".
	 */
	private final String SPLIT=" ";
	private final String HISTORY_KEY="word";
	
	/**
	 * Holds the history in display order, newest first, and is null until some history has been
	 * read.
	 */
	private String[] searchWords;
	private SearchWordAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
		initData();
	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		edit_search=(EditText) findViewById(R.id.edit_search);
		imageBtn_clear=(ImageButton) findViewById(R.id.imageBtn_clear);
		btn_search=(Button) findViewById(R.id.btn_search);
		list_searchBefore=(ListView) findViewById(R.id.list_searchBefore);
		btn_clearSearchLogs=(Button) findViewById(R.id.btn_clearSearchLogs);

		edit_search.addTextChangedListener(this);
		imageBtn_clear.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		list_searchBefore.setOnItemClickListener(this);
		btn_clearSearchLogs.setOnClickListener(this);
	}
	
	/**
	 * Runs at creation and again after every search, so it builds a new adapter each time instead
	 * of updating the old one.
	 */
	private void initData(){
		share=getSharedPreferences("search", MODE_PRIVATE);
		editor=share.edit();
		String searchWord=share.getString(HISTORY_KEY, null);
		// With no stored string, searchWords keeps its current value, which is null on first
		// launch, and the adapter receives that value.
		if(searchWord!=null){
			searchWords=searchWord.split(SPLIT);
		}else{
			btn_clearSearchLogs.setVisibility(View.GONE);
		}
		adapter=new SearchWordAdapter(activity, searchWords);
		list_searchBefore.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageBtn_clear:
			edit_search.setText("");
			break;
		case R.id.btn_search:
			String word=edit_search.getText().toString().trim();
			search(word);
			break;
		case R.id.btn_clearSearchLogs:
			showClearDialog();
			break;
		default:
			break;
		}
	}
	/**
	 * Runs only on confirm, since cancel is given no listener. It empties the stored history and
	 * the in-memory array, so the next search starts a new list.
	 */
	DialogInterface.OnClickListener onconfirmClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			editor.putString(HISTORY_KEY, null);
			editor.commit();
			searchWords=null;
			list_searchBefore.setVisibility(View.GONE);
			btn_clearSearchLogs.setVisibility(View.GONE);
		};
	};
	private void showClearDialog() {
		BSDialogUtils.showDialog(activity, R.string.tips,
				R.string.clear_search_logs_confirm, R.string.confirm, R.string.cancel,
				onconfirmClick, null).show();
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		if(s.length()>0){
			if(imageBtn_clear.getVisibility()!=View.VISIBLE){
				imageBtn_clear.setVisibility(View.VISIBLE);
			}
		}else{
			imageBtn_clear.setVisibility(View.GONE);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes searchWords directly, which relies on the adapter listing the words
		// in array order.
		edit_search.setText(searchWords[position]);
		ViewUtil.setEditSelection(edit_search);
		search(searchWords[position]);
	}
	/**
	 * The word from the search button is already trimmed; an empty word shows an error on the box
	 * and nothing is stored or opened.
	 */
	private void search(String word){
		if(word.length()==0){
			ViewUtil.setEditErro(edit_search, "请输入搜索词");
		}else{
			Intent intent=new Intent(activity, CategoriesSearchProductListActivity.class);
			intent.putExtra("word", word);
			startActivity(intent);
			// Rebuilds the old history without the new word, so it appears once. Example: history
			// "b a c" and search "a" give buffer "b c" and stored "a b c".
			StringBuffer searchwordBuffer=new StringBuffer();
			 if(searchWords!=null){
				 for (int i = 0; i < searchWords.length; i++) {
						if(!word.equals(searchWords[i])){
							if(searchwordBuffer.length()>0){
								searchwordBuffer.append(SPLIT).append(searchWords[i]);
							}else{
								searchwordBuffer.append(searchWords[i]);
							}
						}
				}				 
			 }
				 
				 // An empty buffer means there was no history or only this word, so the word alone
				 // is stored.
				 if(searchwordBuffer.length()>0){
					 editor.putString(HISTORY_KEY,new StringBuilder(word).append(SPLIT).append(searchwordBuffer.toString()).toString());
				 }else{
					 editor.putString(HISTORY_KEY,word);
				 }
				editor.commit();
		
			// Brings back the list and clear button if an earlier clear or an empty history had
			// hidden them.
			if(btn_clearSearchLogs.getVisibility()!=View.VISIBLE){
				btn_clearSearchLogs.setVisibility(View.VISIBLE);
			}
			if(list_searchBefore.getVisibility()!=View.VISIBLE){
				list_searchBefore.setVisibility(View.VISIBLE);
			}
			// Re-reads the stored string, so the list shows the new order at once.
			initData();
		}
	}
}

/*
 * Loads the evaluations for the magazine whose id comes in the magazineId extra and shows them in
 * an expandable list with every group open. The request is posted once on create; the list
 * handler's retry hook posts it again, and its empty view appears when a successful response has
 * no items.
 */
package com.solvodor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.umeng.analytics.MobclickAgent;
import com.solvodor.R;
import com.solvodor.adapter.EvaluationAdapter;
import com.solvodor.base.BaseActivity;
import com.solvodor.common.http.ListResponseHandler;
import com.solvodor.common.http.SolvodorHttpClient;
import com.solvodor.common.utils.Toaster;
import com.solvodor.entity.conditionInfo.EvaluationConditionInfo;
import com.solvodor.entity.contentInfo.EvaluationContentInfo;

/**
 * @Description 杂志评价：一条评价为一组，其回复为组内子项
 * 
 */
public class EvaluationActivity extends BaseActivity {
	private ExpandableListView list_evaluation;
	private String magazineId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		magazineId = getIntent().getStringExtra("magazineId");
		initTitle(R.string.title_activity_evaluation);
		list_evaluation = (ExpandableListView) findViewById(R.id.list_evaluation);
		getEvaluation();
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

	private void getEvaluation() {
		EvaluationConditionInfo conditionInfo = new EvaluationConditionInfo();
		conditionInfo.setID(magazineId);
		SolvodorHttpClient.getClient().postJson(conditionInfo,
				new ListResponseHandler<EvaluationContentInfo>(activity,
						EvaluationContentInfo.class) {

					@Override
					public void onSuccess(EvaluationContentInfo result) {
						super.onSuccess(result);
						// Drops results that arrive after the screen has started finishing, or
						// whose body is null.
						if (activity == null || isFinishing() || result == null) {
							return;
						}
						// Result "0" counts as success; any other code shows the server's error
						// text in a toast.
						if ("0".equals(result.getResult())) {
							if (result.getMSG() == null || result.getMSG().isEmpty()) {
								mEmptyView.setVisibility(View.VISIBLE);
								return;
							}
							list_evaluation.setAdapter(new EvaluationAdapter(activity, result));
							// 展开每条评价，显示其回复
							for (int i = 0; i < result.getMSG().size(); i++) {
								list_evaluation.expandGroup(i);
							}
						} else {
							Toaster.showShort(activity, result.getERRORR());
						}
					}

					@Override
					public void onRetryClickedListener() {
						super.onRetryClickedListener();
						// Rebuilds the condition from scratch with the same magazineId and posts
						// it again.
						getEvaluation();
					}
				});
	}
}

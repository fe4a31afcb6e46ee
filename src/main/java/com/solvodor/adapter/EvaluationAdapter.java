/*
 * Supplies an expandable list of evaluations with their replies: each group is an entry of
 * contentInfo.getMSG(), and its children are that entry's REPLY list. The count and get methods
 * all index into that one object, which is held by reference, so changes to its lists show only
 * after the adapter is notified. Group and child views are inflated once, cache their widgets in
 * holders stored as view tags, and are rebound on every call.
 */
package com.solvodor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvodor.R;
import com.solvodor.entity.contentInfo.EvaluationContentInfo;
import com.solvodor.entity.contentInfo.EvaluationItem;
import com.solvodor.entity.contentInfo.ReplyItem;

public class EvaluationAdapter extends BaseExpandableListAdapter {
	
	private LayoutInflater inflater;
	private EvaluationContentInfo contentInfo;
	private Activity activity;

	public EvaluationAdapter(Activity activity,EvaluationContentInfo contentInfo) {
		this.activity = activity;
		this.contentInfo = contentInfo;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getGroupCount() {
		// An empty MSG list yields no groups; a null one makes this call throw.
		return contentInfo.getMSG().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return contentInfo.getMSG().get(groupPosition).getREPLY().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return contentInfo.getMSG().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return contentInfo.getMSG().get(groupPosition).getREPLY().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they identify a child only together with its
		// group position.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		GroupHolder groupHolder;

		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.item_evaluation_group, null);
			groupHolder.ratingBar_score = (RatingBar)convertView.findViewById(R.id.ratingBar_score);
			groupHolder.txt_title = (TextView)convertView.findViewById(R.id.txt_title);
			groupHolder.txt_evaluation = (TextView)convertView.findViewById(R.id.txt_evaluation);
			groupHolder.image_arrow = (ImageView)convertView.findViewById(R.id.image_arrow);
			groupHolder.txt_userName = (TextView)convertView.findViewById(R.id.txt_userName);
			groupHolder.txt_time = (TextView)convertView.findViewById(R.id.txt_time);
			groupHolder.txt_replyAmount = (TextView)convertView.findViewById(R.id.txt_replyAmount);
			convertView.setTag(groupHolder);
		} else {
			groupHolder= (GroupHolder)convertView.getTag();
		}
		
		// The arrow drawable is chosen on every bind because a recycled group view may come from a
		// group in the other expansion state.
		if(isExpanded){
			groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_03);
		}else{
			groupHolder.image_arrow.setImageResource(R.drawable.orders_arrow_01);
		}

		EvaluationItem evaluationItem = (EvaluationItem) getGroup(groupPosition);
		// SCORE arrives as a string, so "4.5" becomes a rating of 4.5 stars; null or non-numeric
		// text makes parseFloat throw.
		float score = Float.parseFloat(evaluationItem.getSCORE());
		groupHolder.ratingBar_score.setRating(score);
		groupHolder.txt_title.setText(evaluationItem.getTITLE());
		groupHolder.txt_evaluation.setText(evaluationItem.getEVALUATION());

		groupHolder.txt_userName.setText(evaluationItem.getUSERNAME());
		groupHolder.txt_time.setText(evaluationItem.getTIME());
		// The count comes from the same REPLY list that getChildrenCount uses, so the label
		// matches the number of child rows; for example, 3 replies fill the reply_amount format
		// with 3.
		groupHolder.txt_replyAmount.setText(activity.getString(
				R.string.reply_amount,evaluationItem.getREPLY().size()));

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ChildHolder childHolder;

		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.item_evaluation_child, null);
			childHolder.txt_replyContent = (TextView)convertView.findViewById(R.id.txt_replyContent);
			childHolder.txt_replyUser = (TextView)convertView.findViewById(R.id.txt_replyUser);
			childHolder.txt_replyTime = (TextView)convertView.findViewById(R.id.txt_replyTime);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder)convertView.getTag();
		}

		// getChild returns Object, so this cast requires REPLY to hold ReplyItem entries.
		ReplyItem replyItem = (ReplyItem)getChild(groupPosition, childPosition);
		childHolder.txt_replyContent.setText(replyItem.getREPLYCONTENT());
		childHolder.txt_replyUser.setText(replyItem.getREPLYUSER());
		childHolder.txt_replyTime.setText(replyItem.getREPLYTIME());
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets child rows receive clicks from the expandable list.
		return true;
	}

	private class GroupHolder{
		private RatingBar ratingBar_score;
		private TextView txt_title;
		private TextView txt_evaluation;
		private TextView txt_userName;
		private TextView txt_time;
		private TextView txt_replyAmount;
		private ImageView image_arrow;
	}
	
	private class ChildHolder{
		private TextView txt_replyContent;
		private TextView txt_replyUser;
		private TextView txt_replyTime;
	}
}

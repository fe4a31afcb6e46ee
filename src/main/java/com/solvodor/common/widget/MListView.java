/*
 * Pull-to-refresh list view with paged loading. When the last item becomes visible and hasMore is
 * true, it asks the BothListener for the next page, and pull refreshes go to the same listener.
 * After each load the owner calls notifyHasMore, which ends the refresh indicator and shows or
 * hides a loading footer.
 */
package com.solvodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvodor.R;

public class MListView extends PullToRefreshListView {

	private Context context;

	public MListView(Context context) {
		super(context);
		init(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MListView(Context context, Mode mode) {
		super(context, mode);
		init(context);
	}

	public MListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
		init(context);
	}

	private boolean hasMore = false;

	private BothListener bothListener;
	private View footerLoadingView;

	private void init(Context context) {
		this.context = context;
			// This runs after every constructor, so a mode passed to the mode constructors is
			// replaced by MANUAL_REFRESH_ONLY.
			setMode(Mode.MANUAL_REFRESH_ONLY);

		setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (hasMore) {
					if(bothListener!=null)bothListener.loadMore();
				}
			}
		});
	}

	public void notifyHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		onRefreshComplete();
		if (hasMore) {
			setLoadingFooter(context);
		} else {
			removeFooterView();
		}
	}

	/**
	 * 设置“正在加载”的视图状态
	 * 
	 * @param context
	 */
	private void setLoadingFooter(Context context) {
		// Removing first keeps repeated notifyHasMore(true) calls from adding the same footer
		// twice.
		removeFooterView();
		// The footer is inflated once and reused for later pages.
		if (footerLoadingView == null) {
			footerLoadingView = LayoutInflater.from(context).inflate(
					R.layout.listview_loading_footer_view, null);
			footerLoadingView.setClickable(false);
		}
		// The false flag makes the footer not selectable.
		getRefreshableView().addFooterView(footerLoadingView, null, false);
		getRefreshableView().setFooterDividersEnabled(false);
	}

	/**
	 * 移除掉 “正在加载” 的视图状态
	 */
	private void removeFooterView() {
		if (footerLoadingView != null) {
			getRefreshableView().removeFooterView(footerLoadingView);
		}
	}

	public boolean getHasMore() {
		return hasMore;
	}

	/**
	 * Changes only the flag; unlike notifyHasMore, it leaves the footer and refresh state alone.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;

	}

	public void setBothListener(final BothListener bothListener) {
		this.bothListener = bothListener;
		setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Reads the field, so a later setBothListener call also replaces the refresh
				// target.
				MListView.this.bothListener.onRefresh(refreshView);
			}
		});
	}

	public interface BothListener {
		public void loadMore();

		public void onRefresh(PullToRefreshBase<ListView> refreshView);
	}
}

/*
 * Stand-in for the outside com.ocean library: a vertical layout around a list or scroll view with a
 * pull-down header ("refresh") and a pull-up footer ("load more"), each reported to its listener.
 */
package com.ocean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshView extends LinearLayout {
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_DISTANCE_DP = 60;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private TextView headerView;
	private TextView footerView;
	private boolean loadMoreEnabled = true;
	private boolean refreshing;
	private float downY;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		headerView = bar("下拉刷新");
		footerView = bar("上拉加载更多");
		addView(headerView, 0);
	}

	private TextView bar(String text) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setVisibility(GONE);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** Shows the header as refreshing and asks the listener to reload. */
	public void headerRefreshing() {
		refreshing = true;
		headerView.setText("正在刷新...");
		headerView.setVisibility(VISIBLE);
		if (headerListener != null)
			headerListener.onHeaderRefresh(this);
	}

	private void footerRefreshing() {
		refreshing = true;
		footerView.setText("正在加载...");
		footerView.setVisibility(VISIBLE);
		if (footerListener != null)
			footerListener.onFooterRefresh(this);
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		headerView.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		footerView.setVisibility(GONE);
	}

	public void setEnablePullLoadMoreDataStatus(boolean enable) {
		loadMoreEnabled = enable;
	}

	private View content() {
		return getChildCount() > 2 ? getChildAt(1) : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = e.getY() - downY;
			View c = content();
			if (dy > 0 && (c == null || !c.canScrollVertically(-1)))
				return true;
			if (dy < 0 && loadMoreEnabled && (c == null || !c.canScrollVertically(1)))
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			return true;
		}
		if (e.getAction() == MotionEvent.ACTION_UP && !refreshing) {
			float dy = e.getY() - downY;
			float min = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
			if (dy > min)
				headerRefreshing();
			else if (-dy > min && loadMoreEnabled && footerListener != null)
				footerRefreshing();
		}
		return true;
	}
}

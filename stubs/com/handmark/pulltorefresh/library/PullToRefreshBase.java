/*
 * Stand-in for the outside pull-to-refresh library (not served by any registry): a vertical layout
 * that holds one refreshable view; a pull down from its top or up from its bottom, as the mode
 * allows, is reported to the OnRefreshListener2.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_DOWN_TO_REFRESH, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == PULL_DOWN_TO_REFRESH || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_DISTANCE_DP = 60;
	private final T refreshableView;
	/**
	 * Changed only by setMode here; the library also reads ptrMode from the layout.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Children given in a layout go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup)
			((ViewGroup) refreshableView).addView(child, params);
		else
			super.addView(child, index, params);
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/**
	 * Only clears the flag here; the library also hides its loading header.
	 */
	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			return false;
		}
		if (e.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = e.getY() - downY;
			if (dy > 0 && mode.allowsStart() && !refreshableView.canScrollVertically(-1))
				return true;
			if (dy < 0 && mode.allowsEnd() && !refreshableView.canScrollVertically(1))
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
		if (e.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
			float dy = e.getY() - downY;
			// The release distance is a fixed 60dp and nothing is drawn during the pull, while the
			// library shows a header as the user pulls.
			float min = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
			if (dy > min && mode.allowsStart()) {
				refreshing = true;
				listener.onPullDownToRefresh(this);
			} else if (-dy > min && mode.allowsEnd()) {
				refreshing = true;
				listener.onPullUpToRefresh(this);
			}
		}
		return true;
	}
}

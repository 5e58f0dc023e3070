/*
 * Gives every subclass one SlidingMenu, created with the activity, through which the subclass
 * registers views in the menu's ignored list.
 */
package com.jalrirex.activity.home;

import android.view.View;

import com.jalrirex.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** 带侧滑菜单的页面基类 */
public abstract class BaseSlideActivity extends BaseActivity {
	/**
	 * Final and built at construction, so getSlidingMenu never returns null.
	 */
	private final SlidingMenu slidingMenu = new SlidingMenu();

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** 侧滑菜单: views whose own swipes the menu leaves alone */
	public static class SlidingMenu {
		private final List<View> ignoredViews = new ArrayList<View>();

		public void addIgnoredView(View v) {
			ignoredViews.add(v);
		}
	}
}

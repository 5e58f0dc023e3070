/*
 * Pages are the given views themselves. instantiateItem adds one to the container and returns it
 * as the page key, destroyItem removes it again, and isViewFromObject matches the two by identity.
 */
package com.jalrirex.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** ViewPager的页面适配器 */
public class MyPagerAdapter extends PagerAdapter {
	private final List<View> views;

	public MyPagerAdapter(List<View> views) {
		this.views = views;
	}

	public View getItemAtPosition(int position) {
		return views.get(position);
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

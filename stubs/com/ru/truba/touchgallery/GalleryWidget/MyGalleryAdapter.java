/*
 * Stand-in for the outside touch-gallery library: pages of pictures loaded from their URLs by the
 * image loader; tells its listener when the page in view changes.
 */
package com.ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyGalleryAdapter extends PagerAdapter {
	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}

	private final Context context;
	private final List<String> urls;
	private OnItemChangeListener listener;
	private int current = -1;

	public MyGalleryAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ImageLoader.getInstance().displayImage(urls.get(position), iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (position != current) {
			current = position;
			if (listener != null)
				listener.onItemChange(position);
		}
	}
}

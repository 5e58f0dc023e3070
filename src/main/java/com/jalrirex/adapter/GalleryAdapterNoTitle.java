/*
 * Feeds a Gallery with full-size images from a list of URL strings, and makes a list of two or
 * more entries scroll as an endless loop. The count is Integer.MAX_VALUE, and getItem, getItemId
 * and getView each fold a position back into the list with a modulo, so position 7 over 3 URLs
 * shows URL 1.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalrirex.ocp.app.CustomApplication;
import com.ocean.util.ObjTool;

import java.util.List;

public class GalleryAdapterNoTitle extends BaseAdapter {

	private List<String> list;

	private Context context;

	/**
	 * Size cached once at construction and left at 0 when ObjTool.isNotNull rejects the list; each
	 * position fold takes the modulo by it.
	 */
	private int len = 0;

	public GalleryAdapterNoTitle(List<String> list, Context context) {
		this.list = list;
		this.context = context;
		if (ObjTool.isNotNull(list)) {
			len = list.size();
		}
	}

	@Override
	public int getCount() {
		// No image or a single one reports its own count, so it is not repeated; any other size
		// reports Integer.MAX_VALUE.
		return len<=1?len:Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position >= len ? position % len : position;
	}

	@Override
	public long getItemId(int position) {
		return position >= len ? position % len : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		position = position >= len ? position % len : position;
		// A new ImageView is built on every call and convertView is not reused; FIT_XY with
		// MATCH_PARENT stretches the image over the whole Gallery cell.
		ImageView iv = new ImageView(context);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,Gallery.LayoutParams.MATCH_PARENT));
		
		CustomApplication.instance.getImageLoader()
				.displayImage(list.get(position), iv, CustomApplication.optionsGallery, CustomApplication.afdListener);
		
		return iv;
	}

}

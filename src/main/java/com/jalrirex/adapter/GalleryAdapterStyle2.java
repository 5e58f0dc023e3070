/*
 * Feeds a Gallery with thumbnails taken from ContentStruct entries, inflating gallery_item_style2
 * for each position and loading getThumb() into its thumb view. Any non-empty list loops without
 * end: the count is Integer.MAX_VALUE and positions are folded with a modulo, so position 5 over 2
 * entries shows entry 1.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

public class GalleryAdapterStyle2 extends BaseAdapter {

	private List<ContentStruct> list;

	private Context context;

	/**
	 * Captured once in the constructor, so entries added to or removed from the list later do not
	 * change the count or the fold.
	 */
	private int len = 0;

	public GalleryAdapterStyle2(List<ContentStruct> list, Context context) {
		this.list = list;
		this.context = context;
		if (ObjTool.isNotNull(list)) {
			len = list.size();
		}
	}

	@Override
	public int getCount() {
		// Unlike the no-title gallery, this reports Integer.MAX_VALUE even for one item, so that
		// item repeats; an empty list reports 0.
		return len==0?0:Integer.MAX_VALUE;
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
		
		// A fresh view is inflated on each call with no parent, so convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.gallery_item_style2, null);
		
		ImageView iv = (ImageView) view.findViewById(R.id.thumb);
		CustomApplication.instance.getImageLoader()
				.displayImage(list.get(position).getThumb(), iv, CustomApplication.optionsStyle2, CustomApplication.afdListener);
		
		return view;
	}

}

/*
 * Feeds the finished-car carousel Gallery with one full-size ImageView per ZaZhiStruct thumbnail,
 * loaded through the shared image loader with the gallery options. With more than one item, the
 * count is Integer.MAX_VALUE and positions wrap modulo the item count, so the carousel scrolls
 * without end.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.ocean.util.ObjTool;

import java.util.List;

/**
 * 
 * 成品车轮播控件Gallery适配器
 * 
 */
public class GalleryAdapterChengPin extends BaseAdapter {

	private List<ZaZhiStruct> list;
	private Context context;
	/**
	 * The item count is read once in the constructor; it stays 0 when ObjTool.isNotNull rejects
	 * the list, and later list changes are not seen.
	 */
	private int len;

	public GalleryAdapterChengPin(List<ZaZhiStruct> list, Context context) {
		super();
		this.list = list;
		this.context = context;
		if (ObjTool.isNotNull(list)) {
			len = list.size();
		}
	}

	// 多于一项时无限循环
	public int getCount() {
		return len <= 1 ? len : Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		// Returns the wrapped index as an Integer, not the ZaZhiStruct; with 4 items, position 10
		// gives 2.
		return position >= len ? position % len : position;
	}

	public long getItemId(int position) {
		return position >= len ? position % len : position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh ImageView is created for every position; convertView is ignored.
		int index = position >= len ? position % len : position;
		// 生成ImageView 对象
		ImageView imageview = new ImageView(context);
		// 显示的模式
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		// 布局
		imageview.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		CustomApplication.instance.getImageLoader().displayImage(
				list.get(index).getThumb(), imageview, CustomApplication.optionsGallery,
				CustomApplication.afdListener);
		return imageview;
	}

}

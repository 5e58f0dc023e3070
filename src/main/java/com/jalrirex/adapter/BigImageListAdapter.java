/*
 * Inflates a row only when no recycled view is passed in. Each call sets the title and starts
 * loading the thumb URL into the row's image view, through the application's shared image loader
 * with the gallery options.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 大图列表: each content as a full-width picture with its title */
public class BigImageListAdapter extends BaseListAdapter<ContentStruct> {
	public BigImageListAdapter(List<ContentStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reused rows skip inflation but still look up both views by id on every call, since
			// no holder is kept.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_big_image, null);
		}
		ContentStruct data = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(data.getTitle());
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), (ImageView) convertView.findViewById(R.id.thumb_iv),
				CustomApplication.optionsGallery, CustomApplication.afdListener);
		return convertView;
	}
}

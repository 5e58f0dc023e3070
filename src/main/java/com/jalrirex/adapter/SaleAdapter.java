/*
 * Like the new-product list, builds rows from the parent's context because none is stored. Each
 * row shows the title, the current price, the start and end times, and the thumb.
 */
package com.jalrirex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.SaleEntity;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 打折活动列表: picture, name, sale price and dates of each sale */
public class SaleAdapter extends BaseListAdapter<SaleEntity> {
	public SaleAdapter(List<SaleEntity> list) {
		super(list, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sale, null);
		SaleEntity data = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(data.getTitle());
		((TextView) convertView.findViewById(R.id.price)).setText("¥ " + data.getNow_price());
		((TextView) convertView.findViewById(R.id.time)).setText(data.getStart_time() + "至" + data.getEnd_time());
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), (ImageView) convertView.findViewById(R.id.thumb),
				CustomApplication.options, CustomApplication.afdListener);
		return convertView;
	}
}

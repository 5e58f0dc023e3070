/*
 * Shows each category's catname in the same row layout the menu list uses, inflated from the
 * constructor's context and reused when passed back.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.model.CategoryStruct;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 专题栏目: the names of the topic's columns */
public class ZhuanTiLanMuAdapter extends BaseListAdapter<CategoryStruct> {
	public ZhuanTiLanMuAdapter(List<CategoryStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position).getCatname());
		return convertView;
	}
}

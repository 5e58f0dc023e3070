/*
 * Shows each string as is in a spinner row, inflated from the constructor's context and reused
 * when the spinner passes a view back.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

import java.util.List;

/** 下拉选择列表 */
public class SpinnerDropDownAdapter extends BaseListAdapter<String> {
	public SpinnerDropDownAdapter(List<String> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Needs the constructor's context to be non-null, since the parent's is not used.
			convertView = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position));
		return convertView;
	}
}

/*
 * Title-only rows, with the single text view kept in a holder in the row's tag so reused rows skip
 * findViewById. The item is read from the list at the given position on each call.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 杂志分类下的文章 */
public class ZaZhiItemNewAdapter extends BaseListAdapter<ZaZhiStruct> {
	public ZaZhiItemNewAdapter(List<ZaZhiStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ZaZhiStruct data = list.get(position);
		if (convertView == null) {
			// Inflated from the constructor's context with no parent, so that context must be
			// non-null.
			convertView = LayoutInflater.from(context).inflate(R.layout.zazhi_item_new_list_item, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleTv.setText(data.getTitle());
		return convertView;
	}

	static class ViewHolder {
		TextView titleTv;
	}
}

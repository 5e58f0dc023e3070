/*
 * Rows of thumb and title for each magazine issue, with both views cached in a holder stored as
 * the row's tag. On every call the title is set again and an image load starts on the holder's
 * view for the current item's thumb.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 往期杂志列表 */
public class ZaZhiListAdapter extends BaseListAdapter<ZaZhiStruct> {
	public ZaZhiListAdapter(List<ZaZhiStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ZaZhiStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zazhi_list_item, null);
			holder = new ViewHolder();
			holder.thumbIv = (ImageView) convertView.findViewById(R.id.thumb);
			holder.titleTv = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Unlike the article list there is no emptiness check, so the image view stays visible for
		// every row.
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), holder.thumbIv, CustomApplication.options, CustomApplication.afdListener);
		holder.titleTv.setText(data.getTitle());
		return convertView;
	}

	static class ViewHolder {
		ImageView thumbIv;
		TextView titleTv;
	}
}

/*
 * Article rows with thumb, title and description, with the three views cached in a holder kept in
 * the row's tag. The holder is made once per inflated view, so each later call only sets the
 * image's visibility, starts the image load and sets the two texts.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.ZaZhiItemStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

/** 文章列表 */
public class ZaZhiItemAdapter extends BaseListAdapter<ZaZhiItemStruct> {
	public ZaZhiItemAdapter(List<ZaZhiItemStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ZaZhiItemStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zazhi_item_list_item, null);
			holder = new ViewHolder();
			holder.thumbIv = (ImageView) convertView.findViewById(R.id.thumb);
			holder.titleTv = (TextView) convertView.findViewById(R.id.title);
			holder.descTv = (TextView) convertView.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Visibility is set on every call, not only at inflation, because a reused row may come
		// from an item that had a thumb; GONE also frees the image's space.
		holder.thumbIv.setVisibility(ObjTool.isNotNull(data.getThumb()) ? View.VISIBLE : View.GONE);
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), holder.thumbIv, CustomApplication.options, CustomApplication.afdListener);
		holder.titleTv.setText(data.getTitle());
		holder.descTv.setText(data.getDescription());
		return convertView;
	}

	static class ViewHolder {
		ImageView thumbIv;
		TextView titleTv;
		TextView descTv;
	}
}

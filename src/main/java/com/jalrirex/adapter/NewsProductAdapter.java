/*
 * Passes a null context to the base class and inflates from the parent's context instead. Each
 * call fills the title, the price after a yen sign, and the thumb image.
 */
package com.jalrirex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.NewsProduct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 新品推荐列表: picture, name and price of each new dish */
public class NewsProductAdapter extends BaseListAdapter<NewsProduct> {
	public NewsProductAdapter(List<NewsProduct> list) {
		super(list, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product, null);
		NewsProduct data = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(data.getTitle());
		((TextView) convertView.findViewById(R.id.price)).setText("¥ " + data.getPrice());
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), (ImageView) convertView.findViewById(R.id.thumb),
				CustomApplication.options, CustomApplication.afdListener);
		return convertView;
	}
}

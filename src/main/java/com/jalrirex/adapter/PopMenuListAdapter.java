/*
 * Shows each menu entry's name in a row holding one text view; ChildrenMenuAdpter reuses it.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.model.Block;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 菜单列表 */
public class PopMenuListAdapter extends BaseListAdapter<Block.MenusEntity> {
	public PopMenuListAdapter(List<Block.MenusEntity> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates with the context given to the constructor, so that context must not be
			// null.
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position).getName());
		return convertView;
	}
}

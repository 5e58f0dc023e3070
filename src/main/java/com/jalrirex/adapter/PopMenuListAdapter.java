package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.Block;
import com.jalrirex.ocp.app.R;

import java.util.List;

/** 菜单列表 */
public class PopMenuListAdapter extends BaseAdapter {
	private Context context;
	private List<Block.MenusEntity> list;

	public PopMenuListAdapter(List<Block.MenusEntity> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Block.MenusEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(list.get(position).getName());
		return convertView;
	}
}

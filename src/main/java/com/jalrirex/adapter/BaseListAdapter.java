/*
 * Backs a list view with the caller's own List, so changes made to it elsewhere show after the
 * next notify.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.ocean.util.ObjTool;

import java.util.List;

/** 列表适配器基类: keeps the caller's list; addDatas and clearData change it and redraw. A null context leaves the rows to take their parent's. */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	public BaseListAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}

	/** 追加数据 */
	public void addDatas(List<T> lists) {
		// A list that ObjTool.isNotNull rejects changes nothing and skips the redraw.
		if (ObjTool.isNotNull(lists)) {
			list.addAll(lists);
			notifyDataSetChanged();
		}
	}

	/** 清空数据 */
	public void clearData() {
		list.clear();
		notifyDataSetChanged();
	}
}

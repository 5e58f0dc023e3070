/*
 * Shows DingCanStruct entries as rows of dingcan_detail_list_item with food name, price and count,
 * reusing recycled rows through a tagged ViewHolder. addDatas and clearData change the list the
 * adapter was given and call notifyDataSetChanged, so the list view redraws.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.DingCanStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

/**
 * 
 * 订餐详情列表ListView适配器
 *
 */
public class DingCanDetailListAdapter extends BaseAdapter {

	private List<DingCanStruct> list;
	private Context context;

	public DingCanDetailListAdapter(List<DingCanStruct> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public DingCanStruct getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		DingCanStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dingcan_detail_list_item, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.title);
			holder.priceTv = (TextView) convertView.findViewById(R.id.price);
			holder.countTv = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleTv.setText(data.getFood());
		// The price is prefixed with "¥ " exactly as the item returns it, with no formatting.
		holder.priceTv.setText("¥ " + data.getPrice());
		
		// The count appears only above one, so 3 shows "X3"; for 1 or less it is INVISIBLE, which
		// keeps its space so the row layout does not shift.
		if(data.getNumber()>1){
			holder.countTv.setVisibility(View.VISIBLE);
			holder.countTv.setText("X"+data.getNumber());
		}else{
			holder.countTv.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	
	/**
	 * 添加数据
	 * 
	 * @param lists
	 */
	public void addDatas(List<DingCanStruct> lists) {
		// Lists rejected by ObjTool.isNotNull are ignored and cause no redraw; others are appended
		// to the list object given to the constructor.
		if (ObjTool.isNotNull(lists)) {
			this.list.addAll(lists);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		this.list.clear();
		notifyDataSetChanged();
	}
	

	class ViewHolder {
		public TextView titleTv;		//标题
		public TextView priceTv;		//价格
		public TextView countTv;		//数量 
	}

}

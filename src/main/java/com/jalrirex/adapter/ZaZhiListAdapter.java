package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.jalrirex.model.ZaZhiStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;
import java.util.List;

/** 往期杂志列表 */
public class ZaZhiListAdapter extends BaseAdapter {
	private Context context;
	private List<ZaZhiStruct> list;

	public ZaZhiListAdapter(List<ZaZhiStruct> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ZaZhiStruct getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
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
		CustomApplication.instance.getImageLoader().displayImage(data.getThumb(), holder.thumbIv, CustomApplication.options, CustomApplication.afdListener);
		holder.titleTv.setText(data.getTitle());
		return convertView;
	}

	/** 追加数据 */
	public void addDatas(List<ZaZhiStruct> lists) {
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

	static class ViewHolder {
		ImageView thumbIv;
		TextView titleTv;
	}
}

/*
 * Keeps the three text views in a holder stored as the row's tag, so reused rows skip the lookups.
 * Each row is filled with the order time, an area label and a formatted price.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrirex.model.DingCanDetailStruct;
import com.jalrirex.ocp.app.R;
import com.jalrirex.util.TimeUtils;

import java.util.List;

/** 我的订餐 */
public class WDDingCanAdapter extends BaseListAdapter<DingCanDetailStruct> {
	public WDDingCanAdapter(List<DingCanDetailStruct> list, Context context) {
		super(list, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		DingCanDetailStruct data = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wd_dingcan_list_item, null);
			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView.findViewById(R.id.time);
			holder.areaTv = (TextView) convertView.findViewById(R.id.area);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.timeTv.setText(TimeUtils.longToTime(data.getCreate_time()));
		// Area "1" maps to the first label and "2" to the second; any other value, null included,
		// falls to the third, because equals on the literal returns false for null.
		holder.areaTv.setText("1".equals(data.getArea()) ? "高朋" : "2".equals(data.getArea()) ? "双林" : "大石西路");
		// The price goes through GetPriceWithTwoDecimals and is then passed as the format argument
		// of the string resource, which needs a non-null context.
		holder.moneyTv.setText(context.getResources().getString(R.string.canting_zsdc_money, TimeUtils.GetPriceWithTwoDecimals(data.getPrice())));
		return convertView;
	}

	static class ViewHolder {
		TextView timeTv;
		TextView areaTv;
		TextView moneyTv;
	}
}

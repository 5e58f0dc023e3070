/*
 * Binds Commodity records to the same commodity_item layout with the same rules as
 * CommodityListAdapter, with one difference: the linearLayout_price block is hidden. That block is
 * set GONE only when a row is inflated, and no bind step makes it visible again, so reused rows
 * keep it hidden as well. Everything else, including the stock and delivery icons, is set on every
 * bind, so reused rows show the current item.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.Commodity;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;

import java.util.List;

public class CommodityListAdapter2 extends BaseAdapter {
	private List<Commodity> list;
	private Context mContext;

	public CommodityListAdapter2(List<Commodity> list, Context mContext) {
		super();
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.commodity_item, null);
			holder = new ViewHolder();
			holder.thumbIv = (ImageView) convertView
					.findViewById(R.id.commodity_image);
			holder.thumb_icon = (ImageView) convertView
					.findViewById(R.id.commodity_count_image);
			holder.commodity_title = (TextView) convertView
					.findViewById(R.id.commodity_title);
			holder.commodity_orange = (TextView) convertView
					.findViewById(R.id.commodity_orange);
			holder.commodity_count = (TextView) convertView
					.findViewById(R.id.commodity_count);
			holder.commodity_way = (TextView) convertView
					.findViewById(R.id.commodity_way);
			holder.linearLayout_price = (LinearLayout) convertView
					.findViewById(R.id.linearLayout_price);
			holder.commodity_way_image = (ImageView) convertView
					.findViewById(R.id.commodity_way_image);

			// Done once for each inflated row. Since getView never changes this block again, the
			// hidden state carries over when the row is reused.
			holder.linearLayout_price.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Commodity data = list.get(position);

		// The picture is requested with the optionsGoods options on every bind, so a reused
		// thumbIv is given this item's fa_pic_small.
		CustomApplication.instance.getImageLoader().displayImage(
				data.fa_pic_small, holder.thumbIv,
				CustomApplication.optionsGoods,
				CustomApplication.afdListener);
		holder.commodity_title.setText(data.fa_title);
		// The + "" makes the argument a String. An int fa_gold is then shown as digits rather than
		// treated as a resource id.
		holder.commodity_orange.setText(data.fa_gold + "");
		// The threshold is 100. fa_store of 100 or more gives the fixed text and the duo icon,
		// while 99 gives "99件" and the shao icon.
		if (data.fa_store >= 100) {
			holder.commodity_count.setText("奖品充足");
			holder.thumb_icon.setImageResource(R.drawable.duo);
		} else {
			holder.commodity_count.setText(data.fa_store + "件");
			holder.thumb_icon.setImageResource(R.drawable.shao);
		}
		// A null fa_way, or any value other than this literal, gets the dingdian icon. Putting the
		// literal first avoids a NullPointerException.
		if ("快递发货".equals(data.fa_way)) {
			holder.commodity_way_image.setImageResource(R.drawable.kuaidi);
		} else {
			holder.commodity_way_image.setImageResource(R.drawable.dingdian);
		}
		holder.commodity_way.setText(data.fa_way);

		return convertView;
	}

	class ViewHolder {
		ImageView thumbIv;// 标题图 fa_pic_small
		TextView commodity_title;// 产品标题
		TextView commodity_orange;// 产品橙子
		TextView commodity_count;// 产品数量
		TextView commodity_way;// 产品领取方式
		LinearLayout linearLayout_price;// 价格部分
		ImageView commodity_way_image;// 产品领取方式图片
		ImageView thumb_icon;// 图标
	}

}

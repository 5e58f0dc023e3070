/*
 * Binds CaiPinStruct items into rows with an optional thumbnail, a title, a price and, in rank
 * mode, a rank badge. The mode is fixed when the adapter is built. addDatas appends items and
 * clearData empties the stored list, and both redraw the list.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

public class CaiPinHotListAdapter extends BaseAdapter {
    private Context context;
    private List<CaiPinStruct> list;
    /**
     * Set only in the constructor, so every row of one adapter is either ranked or not.
     */
    private boolean isRank = false;


    public CaiPinHotListAdapter(List<CaiPinStruct> list, Context context, boolean isRank) {
        this.list = list;
        this.context = context;
        this.isRank = isRank;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CaiPinStruct getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CaiPinStruct data = list.get(position);

        // Views are looked up only for new rows; recycled rows reuse the ViewHolder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.caipin_hot_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbIm = (ImageView) convertView.findViewById(R.id.thumb);
            viewHolder.rankTv = (TextView) convertView.findViewById(R.id.rank);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without an image URL the thumbnail is hidden; otherwise it is made visible again and
        // loaded with the default options.
        if (ObjTool.isNotNull(data.getImgUrl())) {
            viewHolder.thumbIm.setVisibility(View.VISIBLE);
            CustomApplication.instance.getImageLoader().displayImage(data.getImgUrl(),
                    viewHolder.thumbIm,
                    CustomApplication.options,
                    CustomApplication.afdListener);
        } else {
            viewHolder.thumbIm.setVisibility(View.GONE);
        }
        viewHolder.titleTv.setText(data.getTitle());
        // The price gets a "¥ " prefix.
        viewHolder.priceTv.setText("¥ " + data.getPrice());

        // The badge is hidden on every bind and shown again only in rank mode.
        viewHolder.rankTv.setVisibility(View.GONE);
        if (isRank) {
            // The rank is 1-based, so position 0 shows "1".
            viewHolder.rankTv.setText((position + 1) + "");
            // The first three positions each get their own background and the rest share one. For
            // example, position 5 shows "6" on the list_icon_pm_more background.
            if (position == 0) {
                viewHolder.rankTv.setBackgroundResource(R.drawable.list_icon_pm_fir);
            } else if (position == 1) {
                viewHolder.rankTv.setBackgroundResource(R.drawable.list_icon_pm_sec);
            } else if (position == 2) {
                viewHolder.rankTv.setBackgroundResource(R.drawable.list_icon_pm_thi);
            } else {
                viewHolder.rankTv.setBackgroundResource(R.drawable.list_icon_pm_more);
            }
            viewHolder.rankTv.setVisibility(View.VISIBLE);
        }


        return convertView;
    }

    /**
     * Appends the items and redraws only when ObjTool.isNotNull accepts the input.
     */
    public void addDatas(List<CaiPinStruct> lists) {
        if (ObjTool.isNotNull(lists)) {

            list.addAll(lists);
            notifyDataSetChanged();
        }

    }

    /**
     * Clears the stored list, which is the caller's list, then redraws.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView rankTv;
        ImageView thumbIm;
        TextView titleTv;
        TextView priceTv;
    }

}

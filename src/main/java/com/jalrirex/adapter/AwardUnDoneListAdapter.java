/*
 * Binds AwardStruct records into rows with a title, source info, a thumbnail and a deadline field.
 * Tapping the get view opens NXDHSWActivity and passes that row's record in a Bundle. Whether the
 * get view and the deadline label appear depends on data.isCanGet().
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.activity.NXDHSWActivity;
import com.jalrirex.model.AwardStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;
import com.ocean.util.TranTool;

import java.util.List;

/**
 * 待领取列表
 */
public class AwardUnDoneListAdapter extends BaseAdapter {
    private List<AwardStruct> list;
    private Context context;


    public AwardUnDoneListAdapter(List<AwardStruct> list, Context context) {
        this.list = list;
        this.context = context;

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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;

        // Views are inflated and looked up only for new rows; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_award_undone_conlist, null);
            vh = new ViewHolder();
            vh.titleTv = (TextView) view.findViewById(R.id.title_tv);
            vh.sourceTv = (TextView) view.findViewById(R.id.source_tv);
            vh.getTv = (TextView) view.findViewById(R.id.get_tv);
            vh.deadlineTv = (TextView) view.findViewById(R.id.deadline_tv);
            vh.jzrqLeftTv = (TextView) view.findViewById(R.id.jzrq_left_tv);
            vh.thumbIv = (ImageView) view.findViewById(R.id.thumb_iv);

            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        AwardStruct data = list.get(position);
        vh.titleTv.setText(data.fa_title);
        vh.sourceTv.setText(data.frig_way_info);


        // The record is stored on the view so the listener sends the row's current record rather
        // than one captured when the row was first bound.
        vh.getTv.setTag(data);
        vh.getTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AwardStruct datatag = (AwardStruct) v.getTag();
                Bundle b = new Bundle();
                // The record goes in as a Serializable under the key "awardStruct", so any reader
                // must use the same key.
                b.putSerializable("awardStruct", datatag);
                TranTool.toAct(context, NXDHSWActivity.class, b);
            }
        });
        // The thumbnail loads through the shared image loader with the goods options.
        CustomApplication.instance.getImageLoader().displayImage(data.fa_pic_small,
                vh.thumbIv,
                CustomApplication.optionsGoods,
                CustomApplication.afdListener);


        // Every branch sets the visibility of the get view and the deadline label and also sets
        // the deadline text, so a recycled row carries nothing over.
        if (data.isCanGet()) {
            vh.getTv.setVisibility(View.VISIBLE);
            // The deadline label shows only when end info exists; otherwise the label is hidden
            // and the text is cleared.
            if (ObjTool.isNotNull(data.frig_end_info)) {
                vh.jzrqLeftTv.setVisibility(View.VISIBLE);
                vh.deadlineTv.setText(data.frig_end_info);
            } else {
                vh.jzrqLeftTv.setVisibility(View.GONE);
                vh.deadlineTv.setText("");
            }
        } else {
            // When the record can't be claimed, the get view and label are hidden and the deadline
            // field shows the fixed text "已过期".
            vh.getTv.setVisibility(View.GONE);
            vh.jzrqLeftTv.setVisibility(View.GONE);
            vh.deadlineTv.setText("已过期");//截止日期
        }


        return view;
    }


    class ViewHolder {
        TextView titleTv;
        TextView sourceTv;
        TextView getTv;
        TextView deadlineTv;
        TextView jzrqLeftTv;
        ImageView thumbIv;
    }


}

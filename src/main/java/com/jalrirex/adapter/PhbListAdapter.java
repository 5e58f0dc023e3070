/*
 * Renders ranking rows of RankItemStruct, each with a rank cell, a name and a gold total. Rows
 * alternate between two selector backgrounds by even or odd position. Ranks "1" to "3" replace the
 * rank text with a medal drawable; any other row shows its rank, or "我" when isSelf is "1".
 * Recycled rows keep a ViewHolder in their tag.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.RankItemStruct;
import com.jalrirex.ocp.app.R;

import java.util.List;

public class PhbListAdapter  extends BaseAdapter {
    private List<RankItemStruct> list;
    private Context context;

    public PhbListAdapter(List<RankItemStruct> list,Context context){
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
    public View getView(int position, View view, ViewGroup parent) {
        // Only new rows are inflated and tagged; the holder is then read back from the tag below,
        // for new and recycled rows alike.
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.list_item_phb,null);
            ViewHolder vh = new ViewHolder();
            vh.mcTv = (TextView)view.findViewById(R.id.mc_tv);
            vh.nameTv = (TextView)view.findViewById(R.id.name_tv);
            vh.totalTv = (TextView)view.findViewById(R.id.total_jb_tv);
            view.setTag(vh);
        }

        ViewHolder vholder = (ViewHolder)view.getTag();
        // Position 0 takes the first selector, position 1 the second, and so on in turn.
        if(position % 2 == 0){
            view.setBackgroundResource( R.drawable.lv_selector_os_phb);
        }else{
            view.setBackgroundResource( R.drawable.lv_selector_js_phb);
        }
        RankItemStruct data = list.get(position);
        // Ranks are compared as strings, so "01" does not match "1" and falls to the plain branch.
        if(data.rank.equalsIgnoreCase("1")){
            vholder.mcTv.setBackgroundResource(R.drawable.pm_j);
            vholder.mcTv.setText("");
        }else if(data.rank.equalsIgnoreCase("2")){
            vholder.mcTv.setBackgroundResource(R.drawable.pm_y);
            vholder.mcTv.setText("");
        }else if(data.rank.equalsIgnoreCase("3")){
            vholder.mcTv.setBackgroundResource(R.drawable.pm_t);
            vholder.mcTv.setText("");
        }
        else{
            // A transparent colour clears a medal background left on a recycled row, and the text
            // set next replaces its empty text.
            vholder.mcTv.setBackgroundColor(Color.TRANSPARENT);
            // Written as "1".equals so a null isSelf simply falls through to showing the rank.
            if("1".equals(data.isSelf)){
                vholder.mcTv.setText("我");
            }else
                vholder.mcTv.setText(data.rank);
        }
        vholder.nameTv.setText(data.fu_name);
        vholder.totalTv.setText(data.fum_gold_total);
        return view;
    }

    class ViewHolder{
        TextView mcTv;
        TextView nameTv;
        TextView totalTv;
    }
}

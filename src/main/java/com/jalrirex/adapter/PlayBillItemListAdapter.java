/*
 * Builds the rows of a programme schedule, each with a title, a start time and a replay area.
 * getView inflates a new row per call, sets both texts to black, then styles the row by getFlag():
 * 0 shows the "回放" label, 1 puts the live_ico2 icon in the label's place and turns the title red,
 * 2 and 3 hide the replay area and grey out title and time. Any other flag keeps the black texts
 * and the layout's default replay area.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.PlayBillItemStruct;
import com.jalrirex.ocp.app.R;

import java.util.List;

public class PlayBillItemListAdapter extends BaseAdapter {

    private List<PlayBillItemStruct> list;
    private Context context;

    public PlayBillItemListAdapter(List<PlayBillItemStruct> list, Context context) {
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

        // The passed-in view is ignored and a row is inflated fresh for each position, so no
        // styling from another entry carries over.
        View view1 = LayoutInflater.from(context).inflate(R.layout.list_item_playbill_item_list, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.titleTv = (TextView) view1.findViewById(R.id.title_tv);
        viewHolder.timeTv = (TextView) view1.findViewById(R.id.time_tv);
        viewHolder.huifang_tv = (TextView) view1.findViewById(R.id.huifang_tv);
        viewHolder.huifang = (LinearLayout) view1.findViewById(R.id.huifang);

        view1.setTag(viewHolder);
        PlayBillItemStruct pbs = list.get(position);
        viewHolder.titleTv.setText(pbs.getTitle());
        viewHolder.timeTv.setText(pbs.getStart_time_str());
        // Black is applied first so each case below only changes the colours that differ from it.
        viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.cwzx_black));
        viewHolder.timeTv.setTextColor(context.getResources().getColor(R.color.cwzx_black));
        
        switch (pbs.getFlag()) {
            case 0:// 正常显示回放
                viewHolder.huifang.setVisibility(View.VISIBLE);
                viewHolder.huifang_tv.setText("回放");
                // The transparent background leaves only the label text visible.
                viewHolder.huifang_tv.setBackgroundResource(R.drawable.transparent);
                viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.cwzx_black));
              break;
            case 1:// 正在播放（将此节目替换"回放"，显示正在播放图标，将节目名称标红）
                viewHolder.huifang_tv.setVisibility(View.VISIBLE);
                // Empty text leaves just the live_ico2 background showing inside the label.
                viewHolder.huifang_tv.setText("");
                viewHolder.huifang_tv.setBackgroundResource(R.drawable.live_ico2);
                viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.cwzx_read));
              break;
            case 2:// 不显示"回放"，时间、节目名字体颜色改为灰色
                // The whole replay container is gone for this flag, so the label's text does not
                // show.
                viewHolder.huifang.setVisibility(View.GONE);
                viewHolder.huifang_tv.setBackgroundResource(R.drawable.transparent);
                viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.cwzx_gray));
                viewHolder.timeTv.setTextColor(context.getResources().getColor(R.color.cwzx_gray));
              break;
            case 3:// 不显示"回放"，时间、节目名字体颜色改为灰色
                viewHolder.huifang.setVisibility(View.GONE);
                viewHolder.huifang_tv.setBackgroundResource(R.drawable.transparent);
                viewHolder.titleTv.setTextColor(context.getResources().getColor(R.color.cwzx_gray));
                viewHolder.timeTv.setTextColor(context.getResources().getColor(R.color.cwzx_gray));
              break;
        }// end switch
        return view1;
    }

    class ViewHolder {
        TextView titleTv;
        TextView timeTv;
        TextView huifang_tv;
        LinearLayout huifang;
    }
}

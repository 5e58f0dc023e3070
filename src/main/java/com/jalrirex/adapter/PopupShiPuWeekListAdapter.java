/*
 * Shows text entries in a popup with one marked as current: that row's text view is disabled and
 * coloured chengpin_count, the others enabled and coloured chengpin_black. The starting index
 * comes from the constructor, and setCurrentIndex changes it and redraws. Every row, the current
 * one included, gets a click handler that passes its position to the OnSelectListItem.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.ocean.util.ObjTool;

import java.util.List;

public class PopupShiPuWeekListAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private OnSelectListItem listener;
    private int currentIndex =0;

    public interface OnSelectListItem{
        public void selectItem(int position);
    }

    public PopupShiPuWeekListAdapter(List<String> list,int index, Context context, OnSelectListItem listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        currentIndex=index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setCurrentIndex(int index){
        currentIndex=index;
        notifyDataSetChanged();
    }

    public int getCurrentIndex(){
        return currentIndex;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        String data = list.get(position);
        ViewHolder vHolder;
        if(view==null) {
            view = LayoutInflater.from(context).inflate(R.layout.popup_shipu_week_item, null);
            vHolder = new ViewHolder();
            vHolder.titleTv = (TextView) view.findViewById(R.id.content);
            vHolder.layout = view.findViewById(R.id.layout_content);
            view.setTag(vHolder);
        }else {
            vHolder = (ViewHolder) view.getTag();
        }


            // Each entry's text is shown as it is; with no empty-entry branch, every row gets the
            // click handler below.
            vHolder.titleTv.setText(data.toString());

        if(currentIndex==position){
            // Disabling changes the text view's look and state; the click handler sits on
            // layout_content, not on this view, so clicks still reach the listener.
            vHolder.titleTv.setEnabled(false);
            vHolder.titleTv.setTextColor(context.getResources().getColor(R.color.chengpin_count));
        }else{
            vHolder.titleTv.setEnabled(true);
            vHolder.titleTv.setTextColor(context.getResources().getColor(R.color.chengpin_black));
        }
            // The position is stored on the clickable layout so the handler can read it back from
            // the clicked view.
            vHolder.layout.setTag(position);
            vHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        try {
                            // Parses the tag back to an int; if that throws, the position captured
                            // at bind time is used instead.
                            int _position = Integer.parseInt(v.getTag().toString());
                            listener.selectItem(_position);
                        } catch (Exception e) {
                            listener.selectItem(position);
                        }
                    }
                }
            });
        return view;
    }

    /**
     * 添加多项数据并刷新界面
     * @param t
     */
    public void addDatas(List<String> t) {
        // Lists that ObjTool.isNotNull rejects are ignored and no redraw happens.
        if (ObjTool.isNotNull(t)) {
            list.addAll(t);
            notifyDataSetChanged();
        }
    }
    /**
     * 删除某项数据并刷新界面
     * @param position
     */
    public void removeData(int position) {
        // Removes by index; currentIndex is not adjusted, so the highlight may land on a different
        // entry afterwards.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView titleTv;
        View layout;
    }
}

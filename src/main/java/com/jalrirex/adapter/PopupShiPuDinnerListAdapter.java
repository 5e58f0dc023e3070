/*
 * Shows text entries in a popup with one marked as current. currentIndex starts at 0 and changes
 * only through setCurrentIndex, which redraws so the current row gets the chengpin_count colour
 * and the others chengpin_black. A click passes the row's position to the OnSelectListItem; the
 * adapter does not move the highlight itself. addDatas, removeData and clearData edit the list in
 * place and redraw.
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

public class PopupShiPuDinnerListAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    private OnSelectListItem listener;
    /**
     * Not checked against the list size; an index outside it leaves every row in the normal
     * colour.
     */
    private int currentIndex=0;

    public interface OnSelectListItem{
        public void selectItem(int position);
    }

    public PopupShiPuDinnerListAdapter(List<String> list, Context context,OnSelectListItem listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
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
            view = LayoutInflater.from(context).inflate(R.layout.popup_shipu_dinner_item, null);
            vHolder = new ViewHolder();
            vHolder.titleTv = (TextView) view.findViewById(R.id.content);
            vHolder.layout = view.findViewById(R.id.layout_content);
            view.setTag(vHolder);
        }else {
            vHolder = (ViewHolder) view.getTag();
        }

        // Colour is set on every bind because a recycled row may have been the highlighted one.
        if(currentIndex==position){
            vHolder.titleTv.setTextColor(context.getResources().getColor(R.color.chengpin_count));
        }else{
            vHolder.titleTv.setTextColor(context.getResources().getColor(R.color.chengpin_black));
        }

        // Entries that ObjTool.isNotNull rejects get an empty text and no click handler.
        if(ObjTool.isNotNull(data)) {

            vHolder.titleTv.setText(data.toString());
            // The position is stored on the clickable layout so the handler can read it back from
            // the clicked view.
            vHolder.layout.setTag(position);
            vHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        try {

                            // The tag is parsed back to an int; if that throws, the position
                            // captured when the row was bound is used instead.
                            int _position = Integer.parseInt(v.getTag().toString());

                            listener.selectItem(_position);

                        } catch (Exception e) {
                            listener.selectItem(position);
                        }
                    }
                }
            });
        } else {
            vHolder.titleTv.setText("");
            // Clearing the listener stops a recycled row from reporting the position of the entry
            // it showed before.
            vHolder.layout.setOnClickListener(null);
        }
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
        // Removes by index; removing the current row does not move currentIndex.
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

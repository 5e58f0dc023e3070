/*
 * Lists dishes in an ordering popup, each row with a title, a "¥"-prefixed price and a
 * PopupDingCanNumberView quantity control. When the control reports a new number, the row's
 * position and that number go to the PopupChangeItem given to the constructor. addDatas,
 * removeData and clearData change the list in place and call notifyDataSetChanged so the rows
 * redraw.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrirex.model.CaiPinStruct;
import com.jalrirex.ocp.app.R;
import com.jalrirex.view.PopupDingCanNumberView;
import com.ocean.util.ObjTool;

import java.util.List;

public class PopupDingCanListAdapter extends BaseAdapter {
    private List<CaiPinStruct> list;
    private Context context;
    /**
     * May be null; each row callback checks it before calling.
     */
    private PopupChangeItem dingCanItem;
    /**
     * Gets the list position of the row whose quantity changed and the new number; the adapter
     * does not write that number back into the CaiPinStruct.
     */
    public interface PopupChangeItem{
        void selectItem(int position,int number);
    }

    public PopupDingCanListAdapter(List<CaiPinStruct> list, Context context,PopupChangeItem dingCanItem) {
        this.list = list;
        this.context = context;
        this.dingCanItem = dingCanItem;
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
    public View getView(final int position, View view, ViewGroup parent) {
        CaiPinStruct data = list.get(position);
        ViewHolder vHolder;
        if(view==null) {
            view = LayoutInflater.from(context).inflate(R.layout.popup_dingcan_list_item, null);
            vHolder = new ViewHolder();
            vHolder.dingCanNumberView = (PopupDingCanNumberView) view.findViewById(R.id.dingCanNumberView);
            vHolder.titleTv = (TextView) view.findViewById(R.id.title);
            vHolder.priceTv = (TextView) view.findViewById(R.id.price);
            view.setTag(vHolder);
        }else {
            vHolder = (ViewHolder) view.getTag();
        }
        vHolder.titleTv.setText(data.getTitle());
        vHolder.priceTv.setText("¥ "+data.getPrice());
        // The control is seeded from the entry's stored count on every bind, so a recycled row
        // shows the count of the entry it now holds.
        vHolder.dingCanNumberView.setDefault(data.getCount());
        // A new callback capturing the current position is set on every bind, so changes are
        // reported with the position the row now shows, not the one it was inflated for.
        vHolder.dingCanNumberView.setCallback(new PopupDingCanNumberView.PopupChangeNumber() {
            @Override
            public void changeNumber(int number) {
                if(dingCanItem!=null){
                    dingCanItem.selectItem(position,number);
                }
            }
        });
        return view;
    }

    /**
     * 添加多项数据并刷新界面
     * @param t
     */
    public void addDatas(List<CaiPinStruct> t) {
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
        // Removes by index; a position outside the list throws from List.remove before any redraw.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        PopupDingCanNumberView dingCanNumberView;
        TextView titleTv;
        TextView priceTv;
    }
}

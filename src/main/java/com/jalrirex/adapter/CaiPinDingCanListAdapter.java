/*
 * Binds CaiPinStruct items into rows with an optional thumbnail, a title, a price and a
 * DingCanNumberView. Each change in a row's number view goes to the DingCanItem listener with that
 * row's position and the new number. setCount updates a record's count by id, addDatas appends
 * records and clearData empties the list. Each of them redraws the list after a change.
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
import com.jalrirex.view.DingCanNumberView;
import com.ocean.util.ObjTool;

import java.util.List;

public class CaiPinDingCanListAdapter extends BaseAdapter {
    private Context context;
    private List<CaiPinStruct> list;
    /**
     * May be null; number changes are then ignored.
     */
    private DingCanItem dingCanItem;

    public CaiPinDingCanListAdapter(List<CaiPinStruct> list, Context context, DingCanItem dingCanItem) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final CaiPinStruct data = list.get(position);


        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.caipin_dingcan_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbIm = (ImageView) convertView.findViewById(R.id.thumb);
            viewHolder.dingCanNumberView = (DingCanNumberView) convertView.findViewById(R.id.dingCanNumberView);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without an image URL the thumbnail is hidden, and it is made visible again for rows that
        // have one.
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
        // The price gets a "¥ " prefix, so a price of 12 shows as "¥ 12".
        viewHolder.priceTv.setText("¥ " + data.getPrice());
        // The number view is reset to the record's stored count so a recycled row shows this
        // record's quantity.
        viewHolder.dingCanNumberView.setDefault(data.getCount());
        // A new callback is attached on each bind, which replaces the one from the row's previous
        // use so reports carry the current position.
        viewHolder.dingCanNumberView.setCallback(new DingCanNumberView.ChangeNumber() {
            @Override
            public void changeNumber(int num) {
                if (dingCanItem != null) {
                    // Only the position and number are passed; the listener must map the position
                    // back to a record itself.
                    dingCanItem.selectItem(position, num);
                }
            }
        });


        return convertView;
    }

    /**
     * Appends the records and redraws only when ObjTool.isNotNull accepts the input.
     */
    public void addDatas(List<CaiPinStruct> lists) {
        if (ObjTool.isNotNull(lists)) {

            list.addAll(lists);
            notifyDataSetChanged();
        }

    }


    /**
     * Updates only the first record whose id matches and redraws; with no match, nothing changes
     * and there is no redraw. id must not be null because equals is called on it.
     */
    public void setCount(String id, int num) {
        for (CaiPinStruct tmp : list) {
            if (id.equals(tmp.getId())) {
                tmp.setCount(num);
                notifyDataSetChanged();
                break;
            }
        }


    }

    /**
     * Empties the stored list itself, so the caller's list is emptied too.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView thumbIm;
        DingCanNumberView dingCanNumberView;
        TextView titleTv;
        TextView priceTv;
    }

    /**
     * Receives the row position and the new number from each number view.
     */
    public interface DingCanItem {
        void selectItem(int index, int num);
    }
}

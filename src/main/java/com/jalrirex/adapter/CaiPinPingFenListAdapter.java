/*
 * Binds CaiPinPingFenStruct items into rows with an optional thumbnail, a title, a price, a
 * RatingBar filled from the average value and a rating button. When getIs_com() is 1, the button
 * reads "已评分" and a tap only shows a toast. Otherwise a tap passes the row position to the
 * SetPingFen listener. After a grade is submitted, setGrade marks that row as rated and can fill
 * in its average. addDatas and clearData change the stored list and redraw it.
 */
package com.jalrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrirex.model.CaiPinPingFenStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.AppTool;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;

import java.util.List;

public class CaiPinPingFenListAdapter extends BaseAdapter {
    private Context context;
    private List<CaiPinPingFenStruct> list;
    /**
     * May be null; taps on the rating button then do nothing.
     */
    private SetPingFen setPingFen;

    public CaiPinPingFenListAdapter(List<CaiPinPingFenStruct> list, Context context, SetPingFen setPingFen) {
        this.list = list;
        this.context = context;
        this.setPingFen = setPingFen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CaiPinPingFenStruct getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        final CaiPinPingFenStruct data = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.caipin_pingfen_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbIm = (ImageView) convertView.findViewById(R.id.thumb);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.title);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.price);
            viewHolder.rating = (RatingBar) convertView.findViewById(R.id.ratingBar);
            viewHolder.pingfenTv = (TextView) convertView.findViewById(R.id.pingfen);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Without an image path the thumbnail is hidden; otherwise it is shown and loaded.
        if (ObjTool.isNotNull(data.getImg_path())) {
            viewHolder.thumbIm.setVisibility(View.VISIBLE);
            CustomApplication.instance.getImageLoader().displayImage(data.getImg_path(),
                    viewHolder.thumbIm,
                    CustomApplication.options,
                    CustomApplication.afdListener);
        } else {
            viewHolder.thumbIm.setVisibility(View.GONE);
        }
        viewHolder.titleTv.setText(data.getTitle());
        viewHolder.priceTv.setText("¥ " + data.getPrice());
        // A missing average gives 0 stars. "3.5" parses to 3.5 stars, and text that can't be
        // parsed is logged with its position and also gives 0 stars.
        if (!ObjTool.isNotNull(data.getAvg())) {
            viewHolder.rating.setRating(0);
        } else {
            try {
                viewHolder.rating.setRating(Float.parseFloat(data.getAvg()));
            } catch (NumberFormatException e) {
                LogUtils.e(position + " pingfen cuowu");
                viewHolder.rating.setRating(0);
            }
        }

        // Only the value 1 counts as already rated; any other value takes the rating branch.
        if (data.getIs_com() == 1) {
            viewHolder.pingfenTv.setText("已评分");
            viewHolder.pingfenTv.setBackgroundResource(R.drawable.conner_pingfen_bg);

            // Both branches set the text, background and listener, so a recycled row takes on
            // nothing from its previous item.
            viewHolder.pingfenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppTool.tsMsg(context, "您已经为此菜品评过分了");
                }
            });
        } else {
            viewHolder.pingfenTv.setText("评分");
            viewHolder.pingfenTv.setBackgroundResource(R.drawable.conner_code_bg);

            viewHolder.pingfenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (setPingFen != null) {
                        // The position sent here is the index the caller later passes to setGrade.
                        setPingFen.selectItem(position);
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * 设置评分
     */
    public void setGrade(int index, int grade) {
        // index must be within the list's bounds. The average is filled in only when it is
        // missing, so a grade of 4 gives "4" when there is no average, while an average of "3.2"
        // stays as it is. The row is marked rated in both cases.
        if (ObjTool.isNotNull(list)) {
            CaiPinPingFenStruct tmp = list.get(index);
            if (!ObjTool.isNotNull(tmp.getAvg())) {
                tmp.setAvg(grade + "");
            }
            tmp.setIs_com(1);
            notifyDataSetChanged();
        }

    }

    /**
     * Appends the items and redraws only when ObjTool.isNotNull accepts the input.
     */
    public void addDatas(List<CaiPinPingFenStruct> lists) {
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
        ImageView thumbIm;
        TextView titleTv;
        TextView pingfenTv;
        TextView priceTv;
        RatingBar rating;
    }

    /**
     * Receives the position of the row whose rating button was tapped.
     */
    public interface SetPingFen {
        void selectItem(int index);
    }

}

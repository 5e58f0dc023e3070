/*
 * Binds ContentStruct items into rows with a thumbnail, a title and an update time. The thumbnail
 * size is worked out once in the constructor from the screen width and applied to each newly
 * inflated row.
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

import com.jalrirex.model.ContentStruct;
import com.jalrirex.ocp.app.CustomApplication;
import com.jalrirex.ocp.app.R;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class CLHonListAdapter extends BaseAdapter {
    private List<ContentStruct> list;
    private Context context;
    /**
     * A single params object is shared by every row's thumbnail.
     */
    LinearLayout.LayoutParams lp = null;


    public CLHonListAdapter(List<ContentStruct> list, Context context) {
        this.list = list;
        this.context = context;
        // The width is the display width from PhoneUtil and the height keeps a 310:640 ratio using
        // integer division. For a width of 1080, the height is 1080 * 310 / 640 = 523, with the
        // fraction dropped.
        lp = new LinearLayout.LayoutParams(PhoneUtil.getDMWidth(context), PhoneUtil.getDMWidth(context) * 310 / 640);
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
        ViewHolder vh;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_clhonlist, null);
            vh = new ViewHolder();
            vh.thumbIv = (ImageView) view.findViewById(R.id.thumb_iv);
            vh.title = (TextView) view.findViewById(R.id.title_tv);
            vh.uptime = (TextView) view.findViewById(R.id.updatetime_tv);
            // The size is applied only when a row is inflated; recycled rows already carry it.
            vh.thumbIv.setLayoutParams(lp);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // The image loads through the shared image loader with the gallery options.
        CustomApplication.instance.getImageLoader().displayImage(list.get(position).getThumb(),
                vh.thumbIv,
                CustomApplication.optionsGallery,
                CustomApplication.afdListener);

        // The title and update time are set on every bind, so recycled rows show the current item.
        vh.title.setText(list.get(position).getTitle());
        vh.uptime.setText(list.get(position).getUpdateTime());


        return view;
    }

    class ViewHolder {
        ImageView thumbIv;
        TextView title;
        public TextView sourceTv;
        TextView uptime;
    }
}

/*
 * Shows a popup list of Block.MenusEntity items through PopMenuListAdapter and hands the tapped
 * entry itself to the PopupMenuListLintener. The constructor stores the list, activity and
 * listener before init() runs, since init() builds the adapter from the list and the item click
 * handler reads both list and listener later. Selecting an item does not call dismiss(), so the
 * popup stays open after the callback.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrirex.adapter.PopMenuListAdapter;
import com.jalrirex.model.Block;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.PhoneUtil;

import java.util.List;

public class PopupWindowMenuLists extends PopupWindow {
    private List<Block.MenusEntity> list = null;
    private View mPaneView;
    private PopupMenuListLintener popListListener = null;
    private Activity context;
    private ListView con_listview;
    private PopMenuListAdapter popMenuListAdapter;
    public PopupWindowMenuLists(Activity context, List<Block.MenusEntity> list, PopupMenuListLintener listener){
        super(context);
        this.list = list;
        this.context = context;
        this.popListListener = listener;
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_menu_list, null);
        con_listview = (ListView)mPaneView.findViewById(R.id.con_listview);
        // The adapter and the click handler share the same list reference, so row positions
        // reported by the ListView index straight into it.
        popMenuListAdapter = new PopMenuListAdapter(list,context);
        con_listview.setAdapter(popMenuListAdapter);
        con_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                   // The position comes from the tapped ListView row, so list.get returns the
                   // entity shown in that row. The listener must be non-null.
                   popListListener.selectItem(list.get(position));
            }
        });
        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        // Width is a fixed fraction of PhoneUtil.getDMWidth(context). For example, 1080 / 3.5 =
        // 308.57, which the int cast truncates to 308 pixels.
        setWidth((int) (PhoneUtil.getDMWidth(context)/3.5));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // 监听触屏事件
        ColorDrawable dw = new ColorDrawable(0x00000000);

        this.setBackgroundDrawable(dw);
        // Only ACTION_DOWN raw coordinates go to LogUtils.e. Returning false leaves every touch,
        // including list item taps, to normal handling.
        this.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.e(event.getRawX()+":"+event.getRawY());
                        break;

                    }
                    return false;
                }
            });

    }
    /**
     * Receives the tapped entity itself rather than its row index.
     */
    public interface PopupMenuListLintener {
            void selectItem(Block.MenusEntity menu);
        }
}

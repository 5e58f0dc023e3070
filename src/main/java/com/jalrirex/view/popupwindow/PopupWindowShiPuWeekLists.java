package com.jalrirex.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jalrirex.adapter.PopupShiPuDinnerListAdapter;
import com.jalrirex.adapter.PopupShiPuWeekListAdapter;
import com.jalrirex.ocp.app.R;

import java.util.List;

/**
 * Shows a full-screen popup with two lists, weeks and dinners, filled from the given string lists
 * through their adapters. Tapping a week only moves the week highlight and remembers weekIndex.
 * Tapping a dinner reports the current weekIndex with the dinner position to the listener and
 * dismisses. Every dismissal, from a dinner tap or any other cause, also calls the listener's
 * dismiss() through the OnDismissListener.
 */
public class PopupWindowShiPuWeekLists extends PopupWindow {
    private List<String> weekList = null;
    private List<String> dinnerList = null;
    private ListView mListWeek,mListDinner;
    private View mPaneView;
    private PopupListLintener popListListener = null;
    private PopupShiPuWeekListAdapter weekAdapter;
    private PopupShiPuDinnerListAdapter dinnerAdapter;
    private Activity context;
    /**
     * weekIndex starts at the caller's value and then follows week taps. dinnerIndex starts at -1
     * and is set by dinner taps.
     */
    private int weekIndex = 0,dinnerIndex = -1;
    public PopupWindowShiPuWeekLists(Activity context, List<String> weekList, List<String> dinnerList, int weekIndex, PopupListLintener listener){
        super(context);
        this.context = context;
        this.popListListener = listener;
        this.weekList = weekList;
        this.dinnerList = dinnerList;
        this.weekIndex = weekIndex;
        init();
    }

    private void init() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_shipu_week, null);
        mListWeek = (ListView)mPaneView.findViewById(R.id.week_list);
        mListDinner = (ListView)mPaneView.findViewById(R.id.dinner_list);
        weekAdapter = new PopupShiPuWeekListAdapter(weekList,weekIndex,context, new PopupShiPuWeekListAdapter.OnSelectListItem() {
            @Override
            public void selectItem(int position) {
                weekAdapter.setCurrentIndex(position);
                // The comparison must run before weekIndex is overwritten below. For example, with
                // weekIndex 2, a tap on week 4 resets the dinner highlight to 0, while another tap
                // on week 2 leaves it unchanged.
                if(weekIndex != position){
                    if(dinnerAdapter != null)
                    dinnerAdapter.setCurrentIndex(0);
                }
                weekIndex = position;
            }
        });
        dinnerAdapter = new PopupShiPuDinnerListAdapter(dinnerList,context, new PopupShiPuDinnerListAdapter.OnSelectListItem() {
            @Override
            public void selectItem(int position) {
                dinnerAdapter.setCurrentIndex(position);
                if (popListListener != null) {
                    // weekIndex here is the last week tapped, or the constructor's value if no
                    // week was tapped. This report comes before dismiss(), so the listener gets
                    // selectItem before its dismiss().
                    popListListener.selectItem(weekIndex, position);
                }
                dinnerIndex = position;
                dismiss();
            }
        });
        mListWeek.setAdapter(weekAdapter);
        mListDinner.setAdapter(dinnerAdapter);

        // 设置弹出窗体的宽和高
        setContentView(mPaneView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0x70000000);

        this.setBackgroundDrawable(dw);
        // This runs on every dismissal, so after a dinner tap the listener receives selectItem and
        // then dismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popListListener != null){
                    popListListener.dismiss();
                }
            }
        });
    }
    /**
     * selectItem carries the week and dinner positions. dismiss() is called on every close,
     * whether or not a dinner was chosen.
     */
    public interface PopupListLintener {
            void selectItem(int weekPosition, int dinnerPosition);
            void dismiss();
        }
}

/*
 * Shows a row of date tabs, one per PlayBillStruct, that split the screen width evenly, and keeps
 * one of them highlighted. setMenus builds the tabs, and a tap on another tab goes through
 * setCurrentPos, which swaps the highlight before the listener is notified. posViewIdMap links
 * each position to the id of its text view so that the previously selected tab can be found again.
 */
package com.jalrirex.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.model.PlayBillStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class VetItemMenu extends FrameLayout {
    int CURRENT_POS = 0;
    HashMap<Integer, Integer> posViewIdMap = new HashMap<Integer, Integer>();
    /**
     * Overwritten in setMenus with the screen width divided by the item count, so a width set
     * through initSet does not last.
     */
    int itemWidth = 88;
    int itemHeight = 50;
    OnItemSelectedListener onItemSelectedListener;
    LinearLayout.LayoutParams lp;
    LinearLayout container;
    List<PlayBillStruct> menuList;
    Context context;

    public VetItemMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VetItemMenu(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets context and container, which setMenus needs.
     */
    public VetItemMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.widget_vet_item_menu, this);
        container = (LinearLayout) findViewById(R.id.container);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * setMenus uses itemHeight as pixels but replaces itemWidth.
     */
    public void initSet(int itemWidth, int itemHeight) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    public void setMenus(List<PlayBillStruct> menuList) {
        this.menuList = menuList;
        container.removeAllViews();
        // E.g. a 1080 px screen and seven days give 154 px tabs after integer division; an empty
        // list divides by zero.
        itemWidth = PhoneUtil.getDMWidth(context) / menuList.size();
        LogUtils.e("init width: " + itemWidth);
        lp = new LinearLayout.LayoutParams(itemWidth,
                itemHeight);
        for (int i = 0; i < menuList.size(); i++) {

            View mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.column_view_small, null);
            final TextView tv = (TextView) mPaneView.findViewById(R.id.content);
            tv.setText(menuList.get(i).weekAndDatStr());
            tv.setGravity(Gravity.CENTER);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // Ids run 1000 plus the position, and posViewIdMap records them so setCurrentPos can
            // find each tab again.
            int tvId = 1000 + i;
            posViewIdMap.put(i, tvId);
            tv.setId(tvId);
            tv.setTag(new PlayBillStructWraper(i, tvId, menuList.get(i)));
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    PlayBillStructWraper csw = (PlayBillStructWraper) v.getTag();
                    // Taps on the selected tab are ignored; otherwise the listener, which must
                    // already be set, gets the new position.
                    if (csw.getPos() != CURRENT_POS) {
                        setCurrentPos(csw.getPos());
                        onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
                    }
                }
            });
            if (i == CURRENT_POS) {
                setSelectViewStyle(tv, true);
            } else {
                setSelectViewStyle(tv, false);
            }
            container.addView(mPaneView, lp);
        }
    }

    /**
     * Selected tabs get the tab_bg background with red text; the others get a transparent
     * background with dark grey text.
     */
    private void setSelectViewStyle(TextView tv, boolean selected) {
        if (selected) {
            tv.setBackgroundResource(R.drawable.tab_bg);
            tv.setTextColor(Color.rgb(0xe2, 0x2c, 0x1e));
        } else {
            tv.setBackgroundResource(R.drawable.transparent_drawable);
            tv.setTextColor(Color.rgb(0x3f, 0x3f, 0x3f));
        }
    }

    /**
     * Only restyles the two text views; it does nothing when the position is unchanged and needs a
     * position that setMenus built.
     */
    public void setCurrentPos(int currentPos) {
        if (currentPos != CURRENT_POS) {
            setSelectViewStyle((TextView) container.findViewById(posViewIdMap.get(CURRENT_POS)),
                    false);
            setSelectViewStyle((TextView) container.findViewById(posViewIdMap.get(currentPos)), true);
            CURRENT_POS = currentPos;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View v, PlayBillStruct item, int pos);
    }

    /**
     * Tag object that setMenus attaches to each tab so the click handler can recover its position
     * and entry.
     */
    private class PlayBillStructWraper {
        int pos;
        int viewID;
        PlayBillStruct cs;

        public int getViewID() {
            return viewID;
        }

        public void setViewID(int viewID) {
            this.viewID = viewID;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public PlayBillStruct getCs() {
            return cs;
        }

        public void setCs(PlayBillStruct cs) {
            this.cs = cs;
        }

        public PlayBillStructWraper(int pos, int viewID, PlayBillStruct cs) {
            super();
            this.pos = pos;
            this.viewID = viewID;
            this.cs = cs;
        }
    }
}

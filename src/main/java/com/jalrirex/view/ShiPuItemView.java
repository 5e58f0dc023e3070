/*
 * Builds a horizontal, scrollable strip of text tabs from a list of strings and keeps track of one
 * selected tab. initColumn sets the height, rebuilds the tabs with setMenus and resets the
 * selection to the first tab; taps and slidingAround then move the selection through
 * setCurrentPos. Tabs size themselves to their text, so slidingAround works out scroll offsets by
 * summing the measured widths of the tabs before the target.
 */
package com.jalrirex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class ShiPuItemView extends FrameLayout {
    private int CURRENT_POS = 0;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Integer> posViewIdMap = new HashMap<Integer, Integer>();
    int ITEM_HIGHT = 80;
    int TEXT_SIZE = 16;
    private OnItemSelectedListener onItemSelectedListener;
    private LinearLayout.LayoutParams lp;
    public LinearLayout container;
    /**
     * Scroll anchor for slidingAround; setCurrentPos sets it to each newly selected position.
     */
    private int originalIndex = 0;
    private Context mContext = null;
    public HorizontalScrollView horizontalScrollView = null;
    private int lastIndex = 0;
    private List<String> menuList = null;

    public ShiPuItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor inflates the layout and finds container and the scroll view; the
     * others leave them null, so setMenus and slidingAround need a view built this way.
     */
    public ShiPuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
        container = (LinearLayout) findViewById(R.id.container);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        // Returns false without acting, so the scroll view handles every touch itself.
        horizontalScrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public ShiPuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * The height is converted from dp; the text size is height * 9 / 80 in integer dp, e.g. 80 dp
     * gives 9 dp, before conversion.
     */
    public void initSet(int mITEM_HIGHT_) {
        ITEM_HIGHT = PhoneUtil.dip2px(mContext, mITEM_HIGHT_);
        TEXT_SIZE = PhoneUtil.dip2px(mContext, (mITEM_HIGHT_ * 9 / 80));
    }

    /**
     * Each tab wraps its text and gets a 10 dp margin on either side; ids run 1000 plus the
     * position, e.g. the third tab gets 1002.
     */
    public void setMenus(List<String> menuList) {
        this.menuList = menuList;
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                ITEM_HIGHT);
        lp.setMargins(PhoneUtil.dip2px(mContext, 10), 0, PhoneUtil.dip2px(mContext, 10), 0);
        container.removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {

            View mPaneView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.column_view, null);
            TextView tv = (TextView) mPaneView.findViewById(R.id.content);
            tv.setText(menuList.get(i));
            tv.setGravity(Gravity.CENTER);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine(true);
            int tvId = 1000 + i;
            posViewIdMap.put(i, tvId);
            tv.setId(tvId);
            tv.setTag(new ChannelEntityWraper(i, tvId, menuList.get(i)));
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChannelEntityWraper csw = (ChannelEntityWraper) v.getTag();
                    // Taps on the selected tab are ignored; otherwise the selection moves first,
                    // then the listener, which must already be set, receives the new position.
                    if (csw.getPos() != CURRENT_POS) {
                        setCurrentPos(csw.getPos());
                        onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
                    }
                }
            });
            if (i == CURRENT_POS) {
                setSelectViewStyle(mPaneView, tv, true);
            } else {
                setSelectViewStyle(mPaneView, tv, false);
            }
            container.addView(mPaneView, lp);
        }
    }

    /**
     * Both branches set the same background, so only the pane's selected state differs; a null
     * text view leaves the pane untouched.
     */
    @SuppressLint("ResourceAsColor")
    private void setSelectViewStyle(View view, TextView tv, boolean selected) {
        if (ObjTool.isNotNull(tv)) {
            if (selected) {
                tv.setBackgroundResource(R.drawable.column_item_color);
                view.setSelected(true);
            } else {
                tv.setBackgroundResource(R.drawable.column_item_color);
                view.setSelected(false);
            }
        }
    }

    /**
     * Unselects the old tab before selecting the new one; a position outside the built list has no
     * id entry, and unboxing the null lookup throws.
     */
    public void setCurrentPos(int currentPos) {
        if (currentPos != CURRENT_POS) {
            originalIndex = currentPos;
            setSelectViewStyle(container.getChildAt(CURRENT_POS),
                    (TextView) container.findViewById(posViewIdMap.get(CURRENT_POS)), false);
            setSelectViewStyle(container.getChildAt(currentPos),
                    (TextView) container.findViewById(posViewIdMap.get(currentPos)), true);
            CURRENT_POS = currentPos;
        }
    }

    public void slidingAround(int position) {
        if (ObjTool.isNotNull(menuList)) {
            LogUtils.e(lastIndex + ":" + position + ":" + menuList.size());
            if (position > 2 && position < menuList.size() && lastIndex < position) {
                int x = 0;
                // Sums the widths of the tabs before originalIndex - 1; with widths 100, 120 and
                // 90 and originalIndex 3, the strip scrolls to 220. The widths leave out the 10 dp
                // margins and are 0 before layout.
                for (int i = 0; i < (originalIndex - 1); i++) {
                    x += container.getChildAt(i).getWidth();
                }
                horizontalScrollView.smoothScrollTo(x, 0);
                originalIndex++;
            } else if (originalIndex > 0 && position < menuList.size() - 1 && lastIndex > position) {
                originalIndex--;
                int x = 0;
                for (int i = 0; i < (originalIndex - 2); i++) {
                    x += container.getChildAt(i).getWidth();
                }
                horizontalScrollView.smoothScrollTo(x, 0);
            }
            setCurrentPos(position);
            lastIndex = position;
        } else {
            LogUtils.e("传入的栏目信息为空");
        }
    }

    /**
     * @param menuList 栏目列表
     * @param hight    栏目高度
     */
    public void initColumn(List<String> menuList, int hight, OnItemSelectedListener lister) {
        if (ObjTool.isNotNull(menuList)) {
            // Resetting lastIndex makes the setCurrentPos call below return the selection to the
            // first tab.
            lastIndex = 0;
            this.menuList = menuList;
            this.ITEM_HIGHT = hight;

            initSet(hight);
            setMenus(menuList);
            setOnItemSelectedListener(lister);
            setCurrentPos(lastIndex);
        } else {
            LogUtils.e("传入的栏目信息为空");
        }
    }

    /**
     * Receives the tapped text view, its string and its position.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(View v, String item, int pos);
    }

    private class ChannelEntityWraper {
        private int pos;
        private int viewID;
        private String cs;

        public int getPos() {
            return pos;
        }

        public int getViewID() {
            return viewID;
        }

        public void setViewID(int viewID) {
            this.viewID = viewID;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public String getCs() {
            return cs;
        }

        public ChannelEntityWraper(int pos, int viewID, String cs) {
            super();
            this.pos = pos;
            this.viewID = viewID;
            this.cs = cs;
        }
    }
}

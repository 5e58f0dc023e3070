/*
 * Builds a horizontal, scrollable strip of category tabs, each with an indicator image, plus a
 * thin cursor that slides under the selected tab. initColumn is the usual entry point: it sizes
 * the tabs and cursor from the screen width and tab count. It then has setMenus inflate one pane
 * per category, and initCursor places the cursor. CURRENT_POS holds the selected tab,
 * originalIndex the tab the cursor was last animated to, and lastIndex the last position passed to
 * slidingAround; taps, setCurrentPos and slidingAround all update them. The two id maps link a
 * position to the ids given to its text and image views so those views can be found again.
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
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrirex.model.CategoryStruct;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.ObjTool;
import com.ocean.util.PhoneUtil;

import java.util.HashMap;
import java.util.List;

public class ShiPuColumnItemView extends FrameLayout {
    /**
     * Index of the selected tab; it starts at 0, so a freshly built strip highlights its first
     * tab.
     */
    int CURRENT_POS = 0;
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, Integer> posViewIdMap = new HashMap<Integer, Integer>();
    /**
     * Position to the id of that tab's indicator image, used by setCurrentPos and setItemDrop.
     */
    HashMap<Integer, Integer> popViewIdMap = new HashMap<Integer, Integer>();
    int ITEM_WIDTH = 150;
    int ITEM_HIGHT = 80;
    int TEXT_SIZE = 16;
    int CURSOR_WIDTH = 150;
    OnItemSelectedListener onItemSelectedListener;
    LinearLayout.LayoutParams lp;
    public LinearLayout container;
    public ImageView cursor = null;
    private int originalIndex = 0; //动画源的位置
    private Context mContext = null;
    private Animation animation = null;//动画效果
    public HorizontalScrollView horizontalScrollView = null;
    /**
     * Last position handed to slidingAround; comparing it with the new position picks the scroll
     * direction, and initColumn reselects it.
     */
    private int lastIndex = 0;
    private List<CategoryStruct> menuList = null;

    public ShiPuColumnItemView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor inflates column_item_view and finds container, cursor and the scroll
     * view; the other two leave them null, so the menu methods need a view built this way, as when
     * inflated from XML.
     */
    public ShiPuColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.column_item_view, this);
        container = (LinearLayout) findViewById(R.id.container);
        cursor = (ImageView) findViewById(R.id.ivCursor);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        horizontalScrollView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logs the scroll offset while dragging and returns false so the scroll view still
                // handles the touch itself.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (ObjTool.isNotNull(menuList)) {
                            LogUtils.e("ACTION_MOVE:" + horizontalScrollView.getScrollX() + ":" + (ITEM_WIDTH * menuList.size() - 1080));
                        }
                        break;
                }
                return false;
            }
        });
    }

    public ShiPuColumnItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    //此处初始化移动动画光标值
    public void initCursor(int tagNum) {
        //将光标移动到当前栏目正下方
        animation = new TranslateAnimation(0,
                ITEM_WIDTH * CURRENT_POS + (ITEM_WIDTH - CURSOR_WIDTH) / 2, 0f, 0f);
        // Fill-after keeps the cursor at the offset once the 1 ms animation ends. The offset
        // centres it under the current item, e.g. ITEM_WIDTH 216 and CURSOR_WIDTH 194 give 11 px
        // under item 0.
        animation.setFillAfter(true);
        animation.setDuration(1);
        cursor.startAnimation(animation);
    }

    /**
     * The width is stored as given, in pixels, while the height is converted from dp; the text
     * size is height * 9 / 80 in integer dp before conversion, e.g. 80 dp gives 9 dp and 40 dp
     * gives 4 dp.
     */
    public void initSet(int mITEM_WIDTH, int mITEM_HIGHT_) {
        ITEM_WIDTH = mITEM_WIDTH;
        ITEM_HIGHT = PhoneUtil.dip2px(mContext, mITEM_HIGHT_);
        TEXT_SIZE = PhoneUtil.dip2px(mContext, (mITEM_HIGHT_ * 9 / 80));
    }

    /**
     * Rebuilds every tab from menuList; ITEM_WIDTH, ITEM_HIGHT and CURSOR_WIDTH must already be
     * set, as initColumn does, because the layout params and cursor offset read them here.
     */
    public void setMenus(List<CategoryStruct> menuList) {
        this.menuList = menuList;
        container.removeAllViews();

        lp = new LinearLayout.LayoutParams(ITEM_WIDTH,
                ITEM_HIGHT);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ITEM_HIGHT);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ITEM_HIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        for (int i = 0; i < menuList.size(); i++) {

            View mPaneView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.column_shipu_view, null);
            final TextView tv = (TextView) mPaneView.findViewById(R.id.content);
            final ImageView iv = (ImageView) mPaneView.findViewById(R.id.content_img);
            tv.setText(menuList.get(i).getCatname());
            tv.setGravity(Gravity.CENTER);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine(true);
            // Text and image ids interleave from 1000, e.g. position 2 gets 1004 and 1005, so no
            // two views in the strip share an id.
            int tvId = 1000 + i * 2;
            int ivId = 1000 + i * 2 + 1;
            posViewIdMap.put(i, tvId);
            popViewIdMap.put(i, ivId);
            tv.setId(tvId);
            iv.setId(ivId);
            // The tag carries the position and item so the shared click logic can tell which tab
            // was tapped.
            tv.setTag(new CategoryStructWraper(i, tvId, menuList.get(i)));
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    CategoryStructWraper csw = (CategoryStructWraper) v.getTag();
                    // Re-tapping the selected tab still notifies the listener without moving the
                    // cursor; the listener is called with no null check, so it must be set before
                    // the first tap.
                    if (csw.getPos() == CURRENT_POS) {
                        onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
                    } else {
                        setCurrentPos(csw.getPos());
                        onItemSelectedListener.onItemSelected(v, csw.getCs(), CURRENT_POS);
                    }
                }
            });
            // Styles each pane against the current selection, so a rebuild keeps the same index
            // highlighted.
            if (i == CURRENT_POS) {
                setSelectViewStyle(mPaneView, tv, iv, true);
            } else {
                setSelectViewStyle(mPaneView, tv, iv, false);
            }
            container.addView(mPaneView, lp);
        }
        // Places the cursor under CURRENT_POS once all panes exist.
        initCursor(menuList.size());
    }

    /**
     * Toggles the pane's selected state and shows or hides the indicator; INVISIBLE keeps the
     * image's space, so the tab's layout does not shift.
     */
    @SuppressLint("ResourceAsColor")
    private void setSelectViewStyle(View v, TextView tv, ImageView iv, boolean selected) {
        if (selected) {
            v.setSelected(true);
            iv.setVisibility(View.VISIBLE);

        } else {
            v.setSelected(false);
            iv.setVisibility(View.INVISIBLE);
        }
    }

    //设置焦点变换
    public void setCurrentPos(int currentPos) {
        // Does nothing when the position is unchanged; currentPos must be a position built by
        // setMenus, since a missing map entry unboxes to a NullPointerException.
        if (currentPos != CURRENT_POS) {
            // The cursor slides over 300 ms from originalIndex's offset to the new one; with
            // ITEM_WIDTH 216 and CURSOR_WIDTH 194, moving from tab 1 to tab 3 goes from 227 to 659
            // px.
            animation = new TranslateAnimation(ITEM_WIDTH * originalIndex + (ITEM_WIDTH - CURSOR_WIDTH) / 2,
                    ITEM_WIDTH * currentPos + (ITEM_WIDTH - CURSOR_WIDTH) / 2, 0f, 0f);
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            originalIndex = currentPos;
            // The old pane is unstyled before CURRENT_POS is overwritten, because that field is
            // what locates it.
            setSelectViewStyle(container.getChildAt(CURRENT_POS),
                    (TextView) container.findViewById(posViewIdMap.get(CURRENT_POS)), (ImageView) container.findViewById(popViewIdMap.get(CURRENT_POS)), false);

            setSelectViewStyle(container.getChildAt(currentPos),
                    (TextView) container.findViewById(posViewIdMap.get(currentPos)), (ImageView) container.findViewById(popViewIdMap.get(currentPos)), true);

            CURRENT_POS = currentPos;
        }
    }

    /**
     * Sets the given tab's indicator image to level 1 when isPop, else 0; what each level shows
     * depends on the drawable in the layout.
     */
    public void setItemDrop(int index, boolean isPop) {
        if (isPop) {
            ((ImageView) container.findViewById(popViewIdMap.get(index))).setImageLevel(1);
        } else {
            ((ImageView) container.findViewById(popViewIdMap.get(index))).setImageLevel(0);
        }
    }

    /**
     * Moves the selection to position and scrolls the strip one tab at a time, choosing the
     * direction by comparing position with lastIndex.
     */
    public void slidingAround(int position) {
        if (ObjTool.isNotNull(menuList)) {
            LogUtils.e(lastIndex + ":" + position + ":" + menuList.size());
            // Moving right beyond the third tab scrolls to one tab before originalIndex, then
            // advances it; e.g. originalIndex 3 with ITEM_WIDTH 216 scrolls to 432 and
            // originalIndex becomes 4.
            if (position > 2 && position < menuList.size() && lastIndex < position) {
                horizontalScrollView.smoothScrollTo((originalIndex - 1) * ITEM_WIDTH, 0);
                originalIndex++;
            } else if (originalIndex > 0 && position < menuList.size() - 1 && lastIndex > position) {
                originalIndex--;
                horizontalScrollView.smoothScrollTo((originalIndex - 2) * ITEM_WIDTH, 0);
            }
            // setCurrentPos then animates from the adjusted originalIndex and sets it to position.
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
    public void initColumn(List<CategoryStruct> menuList, int hight, OnItemSelectedListener lister) {
        if (ObjTool.isNotNull(menuList)) {
            this.menuList = menuList;
            this.ITEM_HIGHT = hight;
            int item_width;
            // Up to four tabs split the screen width evenly and more use a fifth of it, with the
            // cursor a set fraction of the tab; e.g. a 1080 px screen with three tabs gives 360 px
            // tabs and a 270 px cursor, while seven tabs give 216 and 194 and overflow into
            // scrolling.
            if (menuList.size() == 1) {
                item_width = PhoneUtil.getDMWidth(mContext);
                CURSOR_WIDTH = (int) (item_width * 0.8);
            } else if (menuList.size() == 2) {
                item_width = PhoneUtil.getDMWidth(mContext) / 2;
                CURSOR_WIDTH = (int) (item_width * 0.69);
            } else if (menuList.size() == 3) {
                item_width = PhoneUtil.getDMWidth(mContext) / 3;
                CURSOR_WIDTH = (int) (item_width * 0.75);
            } else if (menuList.size() == 4) {
                item_width = PhoneUtil.getDMWidth(mContext) / 4;
                CURSOR_WIDTH = (int) (item_width * 0.8);
            } else {
                item_width = PhoneUtil.getDMWidth(mContext) / 5;
                CURSOR_WIDTH = (int) (item_width * 0.9);
            }
            // The cursor is 3 px tall and is sized before setMenus, so initCursor's centring uses
            // the new width.
            cursor.setLayoutParams(new LinearLayout.LayoutParams(CURSOR_WIDTH, 3));
            // initSet converts hight from dp, replacing the raw value stored just above.
            initSet(item_width, hight);
            setMenus(menuList);
            setOnItemSelectedListener(lister);
            // lastIndex is kept across calls, so the selection moves to the last slid position
            // whenever that differs from CURRENT_POS.
            setCurrentPos(lastIndex);
        } else {
            LogUtils.e("传入的栏目信息为空");
        }
    }

    /**
     * Receives the tapped text view, its category and its position.
     */
    public interface OnItemSelectedListener {
        public void onItemSelected(View v, CategoryStruct item, int pos);
    }

    /**
     * Tag object that setMenus attaches to each tab's text view.
     */
    private class CategoryStructWraper {
        private int pos;
        private int viewID;
        private CategoryStruct cs;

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

        public CategoryStruct getCs() {
            return cs;
        }

        public void setCs(CategoryStruct cs) {
            this.cs = cs;
        }

        public CategoryStructWraper(int pos, int viewID, CategoryStruct cs) {
            super();
            this.pos = pos;
            this.viewID = viewID;
            this.cs = cs;
        }
    }
}

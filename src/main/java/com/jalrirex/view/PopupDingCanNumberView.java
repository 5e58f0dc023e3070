/*
 * Lets the user step a quantity up or down with two image buttons, showing the number in one text
 * view and an "X" followed by the count in another only when the count is 2 or more. count starts
 * at 1 and never goes below 0 through the buttons; the minus button's drawable level is 1 while it
 * can still decrease and 0 at zero. Each button change is reported to the PopupChangeNumber set
 * through setCallback, while setDefault updates the display without reporting.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

public class PopupDingCanNumberView extends BaseFrameLayout {
    private int count = 1;
    private ImageView mIMMinus;
    private ImageView mIMAdd;
    private TextView mTVCount;
    private TextView mTVtext;
    private PopupChangeNumber changeNumber;

    public PopupDingCanNumberView(Context context) {
        super(context);
        init(context);
    }

    public PopupDingCanNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopupDingCanNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View convertView = LayoutInflater.from(context).inflate(R.layout.popup_dingcan_number, this, true);
        mIMMinus = (ImageView) convertView.findViewById(R.id.minus);
        mIMAdd = (ImageView) convertView.findViewById(R.id.add);
        mTVtext = (TextView) convertView.findViewById(R.id.text);
        mTVCount = (TextView) convertView.findViewById(R.id.counts);
        mIMMinus.setOnClickListener(click);
        mIMAdd.setOnClickListener(click);
        // Level 1 matches the starting count of 1, which can still be decreased.
        mIMMinus.setImageLevel(1);
    }

    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.minus:
                    changeCount(false);
                    break;
                case R.id.add:
                    changeCount(true);
                    break;
                default:
                    break;
            }
        }
    };

    private void changeCount(boolean isAdd) {
        if (isAdd) {
            // No upper bound is checked here.
            count++;
            mTVtext.setText(count + "");
            if (count >= 2) {
                mTVCount.setVisibility(View.VISIBLE);
                mTVCount.setText("X" + count);
            } else {
                mTVCount.setVisibility(View.INVISIBLE);
            }
            //点击+ 等于1 表示即将变为2 即可以减
            if (count >= 1) {
                mIMMinus.setImageLevel(1);
            } else {
                mIMMinus.setImageLevel(0);
            }
        } else {
            // Minus at zero returns early, so neither the display nor the callback changes.
            if (count <= 0) {
                return;
            }
            // For example 2 becomes 1: the X label is hidden and minus stays at level 1; a further
            // tap gives 0 and level 0.
            count--;
            mTVtext.setText(count + "");
            if (count >= 2) {
                mTVCount.setVisibility(View.VISIBLE);
                mTVCount.setText("X" + count);
            } else {
                mTVCount.setVisibility(View.INVISIBLE);
            }
            //等于1 即将变为0 即不可减
            if (count == 0) {
                mIMMinus.setImageLevel(0);
            } else {
                mIMMinus.setImageLevel(1);
            }
        }
        // Runs after either button path, with the count already updated.
        if (changeNumber != null) {
            changeNumber.changeNumber(count);
        }
    }

    /**
     * Unlike the buttons, this does not call changeNumber; a negative value is stored as given and
     * leaves the minus button at level 0, where further minus taps are ignored.
     */
    public void setDefault(int count) {
        this.count = count;
        mTVtext.setText(count + "");
        mIMMinus.setImageLevel(count > 0 ? 1 : 0);
        if (count > 1) {
            mTVCount.setVisibility(View.VISIBLE);
            mTVCount.setText("X" + count);
        } else {
            mTVCount.setVisibility(View.INVISIBLE);
        }

    }

    public void setCallback(PopupChangeNumber changeNumber) {
        this.changeNumber = changeNumber;
    }

    public interface PopupChangeNumber {
        void changeNumber(int count);
    }
}

/*
 * Provides a plus/minus counter control. Both buttons share one listener that dispatches by view
 * id to changeCount, which updates the count, the text, the minus icon's level and the optional
 * ChangeNumber callback. setDefault sets the starting value without notifying the callback. The
 * minus button cannot take the count below zero, while add has no upper bound.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

/**
 * @classname：DingCanNumberView.java
 * @description：加减数字选择
 */
public class DingCanNumberView extends BaseFrameLayout {
	private ImageView mIMMinus;
	private ImageView mIMAdd;
	private TextView mTVtext;

	/**
	 * Only setDefault can make this negative; the buttons keep a count that starts at 0 or above
	 * at 0 or above.
	 */
	private int count = 0;

	public DingCanNumberView(Context context) {
		super(context);
		init(context);
	}

	public DingCanNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DingCanNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context mContext) {
		this.mContext = mContext;
		View view = LayoutInflater.from(mContext).inflate(R.layout.dingcan_number, this, true);

		mIMMinus = (ImageView) view.findViewById(R.id.minus);
		mIMAdd = (ImageView) view.findViewById(R.id.add);
		mTVtext = (TextView) view.findViewById(R.id.text);

		mIMMinus.setOnClickListener(click);
		mIMAdd.setOnClickListener(click);
	}

	private OnClickListener click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.minus:
				changeCount(false);
				break;
			case R.id.add:
				changeCount(true);
				break;
			}
		}
	};

	/**
	 * For example, with a count of 1, minus gives 0, sets level 0 and reports 0. Minus at 0
	 * returns early, so the callback is not called. Add then gives 1 with level 1.
	 */
	private void changeCount(boolean add) {
		if (add) {
			count++;
			mTVtext.setText(count + "");

			if (count >= 1) {
				mIMMinus.setImageLevel(1);
			} else {
				mIMMinus.setImageLevel(0);
			}

		} else {
			if (count <= 0) {
				return;
			}

			count--;
			mTVtext.setText(count + "");

			if (count == 0) {
				mIMMinus.setImageLevel(0);
			} else {
				mIMMinus.setImageLevel(1);
			}
		}

		if (changeNumber != null)
			changeNumber.changeNumber(count);
	}

	public interface ChangeNumber {
		public void changeNumber(int count);
	}

	/**
	 * Stays null until setCallback is called; changeCount checks it before notifying.
	 */
	private ChangeNumber changeNumber;

	/**
	 * Does not notify the callback; a value of zero or less shows the minus icon at level 0.
	 */
	public void setDefault(int count) {
		this.count = count;
		mTVtext.setText(count + "");

		if (count > 0) {
			mIMMinus.setImageLevel(1);
		} else {
			mIMMinus.setImageLevel(0);
		}
	}

	public void setCallback(ChangeNumber changeNumber) {
		this.changeNumber = changeNumber;
	}
}

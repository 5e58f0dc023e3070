/*
 * Wraps a RatingBar and reports its value to a ChooseItem as a whole number, truncating fractions,
 * so 3.5 stars is reported as 3.
 */
package com.jalrirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;

public class PingFenView extends BaseFrameLayout implements RatingBar.OnRatingBarChangeListener {

	public interface ChooseItem {
		public void select(int score);
	}

	/**
	 * Null until setCallBack; rating changes before then are only logged.
	 */
	private ChooseItem chooseItem;

	private RatingBar ratingBar;

	public PingFenView(Context context) {
		super(context);
		init(context);
	}

	public PingFenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PingFenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.mContext = context;
		View convertView = LayoutInflater.from(this.mContext).inflate(R.layout.pingfen_view, this, true);
		ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
		ratingBar.setOnRatingBarChangeListener(this);
	}

	public void setCallBack(ChooseItem chooseItem) {
		this.chooseItem = chooseItem;
		// Reports the current rating right away, so the caller gets a starting value without
		// waiting for a change.
		chooseItem.select((int)ratingBar.getRating());
	}

	public void setRating(float f) {
		ratingBar.setRating(f);
	}

	public void setEnable(boolean isEnable){
		ratingBar.setEnabled(isEnable);
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		LogUtils.e("change: " + rating);
		// Programmatic setRating also arrives here, so the callback fires for it as well as for
		// changes made by the user.
		if(chooseItem != null){
			int score =(int) rating;
			chooseItem.select(score);
		}
	}

}

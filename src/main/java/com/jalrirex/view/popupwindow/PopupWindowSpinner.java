/*
 * Shows a drop-down list of strings from one of two string-array resources, picked by isSuggest,
 * in a transparent, focusable popup. The constructor stores its arguments before calling init, and
 * init reads isSuggest to choose both the array and the width, so the flag must be set first.
 * Clicking a row reports its index and text to the caller's listener and then dismisses. Every
 * dismissal, from a row or otherwise, then calls the listener's onDismiss.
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

import com.jalrirex.adapter.SpinnerDropDownAdapter;
import com.jalrirex.ocp.app.R;
import com.ocean.util.LogUtils;
import com.ocean.util.PhoneUtil;

import java.util.Arrays;

public class PopupWindowSpinner extends PopupWindow  {
	private View mPaneView;
	private Activity context;
	/**
	 * Optional: both callbacks check it for null, so a popup built without a listener still closes
	 * on row taps.
	 */
	private OnSpinnerItemClickListener onSpinnerItemClickListener;
	private ListView listview = null;
	private SpinnerDropDownAdapter adapter;
	private boolean isSuggest = false;
	
	

	/**
	 * 构造方法
	 * @param context
	 * @param isSuggest		是否餐饮建议
	 * @param onSpinnerItemClickListener
	 */
	public PopupWindowSpinner(Activity context, boolean isSuggest, OnSpinnerItemClickListener onSpinnerItemClickListener) {
		super(context);
		this.context = context;
		this.isSuggest = isSuggest;
		this.onSpinnerItemClickListener = onSpinnerItemClickListener;
		init();
	}
	
	
	
	private void init() {
		// Inflated with no parent, so the root's layout params in the XML are not applied; the
		// width and height set below decide the popup's size.
		mPaneView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.popup_spinner, null);
		
		listview = (ListView)mPaneView.findViewById(R.id.channel_list);
		if (isSuggest) {	//餐饮建议
			adapter = new SpinnerDropDownAdapter(Arrays.asList(context.getResources().getStringArray(R.array.dingcan_suggest)), context);
		}else {
			adapter = new SpinnerDropDownAdapter(Arrays.asList(context.getResources().getStringArray(R.array.dingcan_location)), context);
		}
		
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != onSpinnerItemClickListener) {
					// The text is whatever the same adapter that fills the list returns for the
					// tapped position, so index and text always describe the same row.
					onSpinnerItemClickListener.onItemSelected(position, adapter.getItem(position));
				}
				
				// Runs after onItemSelected, so the caller sees the selection before onDismiss
				// arrives through the dismiss listener below.
				PopupWindowSpinner.this.dismiss();
			}
		});
		
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (null != onSpinnerItemClickListener) {
					onSpinnerItemClickListener.onDismiss();
				}
			}
		});
		
		// 设置弹出窗体的View
		this.setContentView(mPaneView);
		// 设置弹出窗体的宽
		if (isSuggest) {	//餐饮建议
			// Suggestion lists span the screen width less the dp40 dimension; location lists use
			// the fixed dp100 dimension.
			this.setWidth(PhoneUtil.getDMWidth(context)-context.getResources().getDimensionPixelOffset(R.dimen.dp40));
		}else {
			this.setWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp100));
		}
		
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);

		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Only logs where a press lands; returning false lets every touch continue to the list as
		// usual.
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						LogUtils.e(event.getRawX() + ":" + event.getRawY());
						break;
				}
				return false;
			}
		});
	}
	
	
	
	/*****************************************************************
	 * 监听列表点击事件
	 ****************************************************************/
	public interface OnSpinnerItemClickListener {
		/**
		 * 用户选中后的操作
		 */
		void onItemSelected(int index, String text);
		/**
		 * 用户关闭圈时执行操作
		 */
		void onDismiss();
	}
	
}

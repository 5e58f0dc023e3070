/*
 * A themed dialog that builds its content in onCreate from dialog_sure_submit. It shows an
 * optional title above msg and routes both buttons to one listener, which tells them apart by the
 * view it receives.
 */
package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

/** 提交确认对话框: a title and a message with OK and cancel, both handed to the listener */
public class SureSubmitDialog extends Dialog {
	public interface MySWOnclickListener {
		void onClick(View view);
	}

	private final MySWOnclickListener listener;
	private final String title;
	private final String msg;

	public SureSubmitDialog(Context context, int theme, MySWOnclickListener listener, String title, String msg, int type) {
		super(context, theme);
		this.listener = listener;
		this.title = title;
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sure_submit);
		TextView titleTv = (TextView) findViewById(R.id.dialog_title);
		titleTv.setText(title);
		// A null or empty title removes the title view from the layout, so only the message is
		// shown.
		titleTv.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.dialog_msg)).setText(msg);
		// Both buttons share this listener. It passes the clicked view on, and nothing here
		// dismisses the dialog.
		View.OnClickListener clicker = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		};
		((Button) findViewById(R.id.button_ok)).setOnClickListener(clicker);
		((Button) findViewById(R.id.button_cancle)).setOnClickListener(clicker);
	}
}

/*
 * A themed dialog that builds its content in onCreate from dialog_exit. It shows msg and sends
 * clicks on both button_ok and button_cancle to the same listener, which must tell the buttons
 * apart by the view it receives.
 */
package com.jalrirex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrirex.ocp.app.R;

/** 确认对话框: a message with OK and cancel, both handed to the listener */
public class ExitDialog extends Dialog {
	public interface MyEOnclickListener {
		void onClick(View view);
	}

	private final MyEOnclickListener listener;
	private final String msg;

	public ExitDialog(Context context, int theme, MyEOnclickListener listener, String msg) {
		super(context, theme);
		this.listener = listener;
		this.msg = msg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);
		((TextView) findViewById(R.id.dialog_msg)).setText(msg);
		// Neither button dismisses the dialog here; the listener is called for both and must not
		// be null.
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

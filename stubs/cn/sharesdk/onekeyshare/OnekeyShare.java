/* Plain stand-in for ShareSDK's share panel (share service, not rebuilt): show() hands the text to Android's share chooser. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Ignored here, as the image URL is: the listener is never called, while ShareSDK reports
	 * completion, errors or cancels to it.
	 */
	public void setCallback(PlatformActionListener callback) {
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, url == null || (text != null && text.contains(url)) ? text : text + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}

/*
 * A comment popup built entirely by its parent, PopupWindowCommentTopic. It passes the parent the
 * fixed labels "支持" and "反对", the value true, and a dismiss listener whose upUi does nothing.
 */
package com.jalrirex.view.popupwindow;

import android.app.Activity;

import com.jalrirex.model.CommentStruct;

/** 评论输入框: the comment popup with support chosen, for content without a topic vote */
public class PopupWindowComment extends PopupWindowCommentTopic {
	/**
	 * Receives sentComment with a comment id and its text; the instance is handed on to the parent
	 * unchanged.
	 */
	public interface CommentListener {
		void sentComment(String commentId, String connect);
	}

	public PopupWindowComment(Activity context, String catID, String conID, String conTitle, String pageName,
			CommentStruct commentStruct, CommentListener commentListener) {
		super(context, catID, conID, conTitle, pageName, "支持", "反对", true, new PopDismissLIstener() {
			@Override
			public void upUi(boolean isSupport) {
			}
		}, commentStruct, commentListener);
	}
}

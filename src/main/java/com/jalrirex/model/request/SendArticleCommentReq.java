/*
 * Holds the auth value, the target item id and the comment text of a post-comment request; content
 * is stored as given, so empty or overlong text is not rejected at this level.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SendArticleCommentReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String id;
	private String content;

	public SendArticleCommentReq() {
	}

	public SendArticleCommentReq(String auth, String id, String content) {
		this.auth = auth;
		this.id = id;
		this.content = content;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

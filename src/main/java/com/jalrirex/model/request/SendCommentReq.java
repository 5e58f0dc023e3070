/*
 * Holds key, content, an int direction, an item id and the auth value for a comment request; the
 * constructor takes key first and auth last, unlike the classes that lead with auth.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SendCommentReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	private String content;
	/**
	 * Kept as a plain int with no checked set of values; what each number means is decided outside
	 * this class.
	 */
	private int direction;
	private String id;
	private String auth;

	public SendCommentReq() {
	}

	public SendCommentReq(String key, String content, int direction, String id, String auth) {
		this.key = key;
		this.content = content;
		this.direction = direction;
		this.id = id;
		this.auth = auth;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDirection() {
		return direction;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}

/*
 * Request carrying auth, title, content and type, all Strings, filled in one step by the
 * four-argument constructor or field by field through setters; the no-arg constructor leaves every
 * field null.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ChaXuSuggestReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String title;
	private String content;
	/**
	 * type is a String here, whereas CanTingSuggestReq sends its type as an int.
	 */
	private String type;

	public ChaXuSuggestReq() {
	}

	public ChaXuSuggestReq(String auth, String title, String content, String type) {
		this.auth = auth;
		this.title = title;
		this.content = content;
		this.type = type;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

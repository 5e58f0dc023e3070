/*
 * Request carrying auth, an int type, a content String and an int area, filled by the
 * four-argument constructor or through setters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class CanTingSuggestReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	/**
	 * type and area are ints with no range checks and default to 0 after the no-arg constructor;
	 * this class gives no meaning to particular values.
	 */
	private int type;
	private String content;
	private int area;

	public CanTingSuggestReq() {
	}

	public CanTingSuggestReq(String auth, int type, String content, int area) {
		this.auth = auth;
		this.type = type;
		this.content = content;
		this.area = area;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}
}

/*
 * Request naming one bookmark by its String id together with auth; both are null after the no-arg
 * constructor and set as given by the two-argument one.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class BookMarkDelReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String auth;

	public BookMarkDelReq() {
	}

	public BookMarkDelReq(String id, String auth) {
		this.id = id;
		this.auth = auth;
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

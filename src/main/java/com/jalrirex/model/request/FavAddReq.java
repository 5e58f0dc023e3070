/*
 * Request naming an item by catid and a String id, plus auth, all null after the no-arg
 * constructor.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class FavAddReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String catid;
	private String id;
	private String auth;

	public FavAddReq() {
	}

	/**
	 * Arguments go catid, id, auth; all are Strings, so a swapped order is not caught by the
	 * compiler.
	 */
	public FavAddReq(String catid, String id, String auth) {
		this.catid = catid;
		this.id = id;
		this.auth = auth;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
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

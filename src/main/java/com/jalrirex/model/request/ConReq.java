/*
 * Request identifying an item by catid and id, with a field selector and auth, all Strings and all
 * null after the no-arg constructor.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ConReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String catid;
	private String id;
	private String field;
	private String auth;

	public ConReq() {
	}

	/**
	 * Argument order is catid, id, field, auth; since all four are Strings, swapping two of them
	 * still compiles.
	 */
	public ConReq(String catid, String id, String field, String auth) {
		this.catid = catid;
		this.id = id;
		this.field = field;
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

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}

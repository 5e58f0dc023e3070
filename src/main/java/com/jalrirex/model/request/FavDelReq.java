/*
 * Request carrying auth and a boxed Long id.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class FavDelReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	/**
	 * A Long rather than the String id of FavAddReq, so it may be null and a String id must be
	 * parsed before it fits.
	 */
	private Long id;

	public FavDelReq() {
	}

	public FavDelReq(String auth, Long id) {
		this.auth = auth;
		this.id = id;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}

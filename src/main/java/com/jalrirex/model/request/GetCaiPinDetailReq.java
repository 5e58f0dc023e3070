/*
 * Holds the auth value and item id for a detail request; the no-argument constructor leaves both
 * null for later setters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class GetCaiPinDetailReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String id;

	public GetCaiPinDetailReq() {
	}

	public GetCaiPinDetailReq(String auth, String id) {
		this.auth = auth;
		this.id = id;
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
}

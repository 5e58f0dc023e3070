/*
 * Holds only the auth value sent with a logout request; the empty constructor leaves it null.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class LoginOutReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;

	public LoginOutReq() {
	}

	public LoginOutReq(String auth) {
		this.auth = auth;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}
}

/*
 * Request naming one address by uoid together with source and auth Strings; AddressDefaultReq
 * reuses these fields unchanged. All three are null when the no-arg constructor is used.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class AddressDeleteReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String source;
	private String auth;
	/**
	 * uoid is passed through as given; nothing here checks that it is non-null.
	 */
	private String uoid;

	public AddressDeleteReq() {
	}

	public AddressDeleteReq(String source, String auth, String uoid) {
		this.source = source;
		this.auth = auth;
		this.uoid = uoid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getUoid() {
		return uoid;
	}

	public void setUoid(String uoid) {
		this.uoid = uoid;
	}
}

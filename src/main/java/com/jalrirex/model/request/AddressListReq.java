/*
 * Request carrying only source and auth Strings; the no-arg constructor leaves both null and the
 * two-argument one sets them together, with setters available to change either afterwards.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class AddressListReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String source;
	private String auth;

	public AddressListReq() {
	}

	public AddressListReq(String source, String auth) {
		this.source = source;
		this.auth = auth;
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
}

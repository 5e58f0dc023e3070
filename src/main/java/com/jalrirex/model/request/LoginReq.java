/*
 * Holds the mobile number and password of a login request as given; nothing is trimmed or checked
 * here, so callers must pass what the server expects.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class LoginReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobile;
	private String password;

	public LoginReq() {
	}

	public LoginReq(String mobile, String password) {
		this.mobile = mobile;
		this.password = password;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

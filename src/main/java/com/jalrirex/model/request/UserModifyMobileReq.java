/*
 * Holds the auth value, a new mobile number, the code and an encrypt value for a change-mobile
 * request.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class UserModifyMobileReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String mobile;
	private String code;
	private String encrypt;

	public UserModifyMobileReq() {
	}

	/**
	 * Arguments follow field order: auth, mobile, code, encrypt. All four are strings, so a
	 * swapped pair still compiles and only the server would notice.
	 */
	public UserModifyMobileReq(String auth, String mobile, String code, String encrypt) {
		this.auth = auth;
		this.mobile = mobile;
		this.code = code;
		this.encrypt = encrypt;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}
}

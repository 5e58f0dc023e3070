/*
 * Holds the auth value, the old password and the new password twice for a password change; this
 * class never compares password with repassword.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class UserModifyPwdReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String oldpassword;
	private String password;
	private String repassword;

	public UserModifyPwdReq() {
	}

	/**
	 * The order is auth, oldpassword, password, repassword; putting the old password third would
	 * still compile and would send the wrong values.
	 */
	public UserModifyPwdReq(String auth, String oldpassword, String password, String repassword) {
		this.auth = auth;
		this.oldpassword = oldpassword;
		this.password = password;
		this.repassword = repassword;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getOldpassword() {
		return oldpassword;
	}

	public void setOldpassword(String oldpassword) {
		this.oldpassword = oldpassword;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRepassword() {
		return repassword;
	}

	public void setRepassword(String repassword) {
		this.repassword = repassword;
	}
}

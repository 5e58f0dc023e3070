/*
 * Request carrying mobile, password, repassword, code and encrypt Strings, filled together by the
 * five-argument constructor or one by one through setters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ForgetpasswordReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobile;
	private String password;
	/**
	 * password and repassword are stored separately; nothing in this class compares them or checks
	 * that they match.
	 */
	private String repassword;
	private String code;
	/**
	 * encrypt is stored and returned untouched; this class does no encryption or hashing itself.
	 */
	private String encrypt;

	public ForgetpasswordReq() {
	}

	public ForgetpasswordReq(String mobile, String password, String repassword, String code, String encrypt) {
		this.mobile = mobile;
		this.password = password;
		this.repassword = repassword;
		this.code = code;
		this.encrypt = encrypt;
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

	public String getRepassword() {
		return repassword;
	}

	public void setRepassword(String repassword) {
		this.repassword = repassword;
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

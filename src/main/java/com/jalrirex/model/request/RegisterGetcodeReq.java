/*
 * Holds the mobile number and a type string for a request that asks for a code; both are kept as
 * given, and the number's format is not checked.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class RegisterGetcodeReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobile;
	private String type;

	public RegisterGetcodeReq() {
	}

	public RegisterGetcodeReq(String mobile, String type) {
		this.mobile = mobile;
		this.type = type;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}

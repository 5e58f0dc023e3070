/*
 * Request carrying a single mobile String, set through the one-argument constructor or setMobile
 * and left null by the no-arg constructor; no format check is made.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ForgetpasswordGetCodeReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobile;

	public ForgetpasswordGetCodeReq() {
	}

	public ForgetpasswordGetCodeReq(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}

/*
 * Holds the auth value and a new company string for a request that changes the user's company;
 * both pass through unchecked, in auth-then-company order.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class UserModifyBuMenReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String company;

	public UserModifyBuMenReq() {
	}

	public UserModifyBuMenReq(String auth, String company) {
		this.auth = auth;
		this.company = company;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}

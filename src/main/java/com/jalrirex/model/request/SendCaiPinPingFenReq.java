/*
 * Holds the auth value, an item id, an area code and an integer grade for a rating request.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SendCaiPinPingFenReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String id;
	private int area;
	/**
	 * Stored as any int with no range enforced here, so a grade outside what the server accepts
	 * passes through unchanged.
	 */
	private int grade;

	public SendCaiPinPingFenReq() {
	}

	public SendCaiPinPingFenReq(String auth, String id, int area, int grade) {
		this.auth = auth;
		this.id = id;
		this.area = area;
		this.grade = grade;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}
}

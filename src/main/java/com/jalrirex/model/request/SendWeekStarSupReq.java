/*
 * Request made of three values, auth, worker_id and an int area, set through the three-argument
 * constructor or the setters; area is 0 when it is not set.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SendWeekStarSupReq extends BaseReq implements Serializable{
	private static final long serialVersionUID = 1L;
	private String auth;
	private String worker_id;
	private int area;

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public SendWeekStarSupReq() {
	}

	/**
	 * Argument order is auth, then worker_id; both are Strings, so a call with the two swapped
	 * still compiles.
	 */
	public SendWeekStarSupReq(String auth, String worker_id, int area) {
		super();
		this.auth = auth;
		this.worker_id = worker_id;
		this.area = area;
	}

	public String getWorker_id() {
		return worker_id;
	}

	public void setWorker_id(String worker_id) {
		this.worker_id = worker_id;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

	/**
	 * Prints auth in full along with worker_id and area.
	 */
	@Override
	public String toString() {
		return "SendWeekStarSupReq [auth=" + auth + ", worker_id=" + worker_id
				+ ", area=" + area + "]";
	}

}

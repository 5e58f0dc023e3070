/*
 * Holds a single id string for a request; the empty constructor leaves it null.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ZaZhiReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;

	public ZaZhiReq() {
	}

	public ZaZhiReq(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

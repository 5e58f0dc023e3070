/*
 * Paged list request: an order String plus page and pagesize ints, set together by the
 * three-argument constructor or through setters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ChaXuListReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * order is passed through as any String, possibly null; page and pagesize keep whatever ints
	 * are given, including 0 or negatives.
	 */
	private String order;
	private int page;
	private int pagesize;

	public ChaXuListReq() {
	}

	public ChaXuListReq(String order, int page, int pagesize) {
		this.order = order;
		this.page = page;
		this.pagesize = pagesize;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}

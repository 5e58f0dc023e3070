/*
 * Paged request with auth plus page and pagesize ints; the no-arg constructor leaves auth null and
 * both numbers 0.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class FavListReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private int page;
	private int pagesize;

	public FavListReq() {
	}

	/**
	 * Values are stored as given; nothing rejects a page or pagesize of 0 or below.
	 */
	public FavListReq(String auth, int page, int pagesize) {
		this.auth = auth;
		this.page = page;
		this.pagesize = pagesize;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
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

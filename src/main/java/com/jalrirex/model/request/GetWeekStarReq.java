/*
 * Holds the auth value, an optional type_id, an area code and paging values for a paged listing
 * request, built through one of two constructors or the setters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class GetWeekStarReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String type_id;
	private int area;
	private int page;
	private int pagesize;

	public GetWeekStarReq() {
	}

	/**
	 * Leaves type_id null, so this form suits callers that send no type; the five-argument
	 * constructor below sets it as well.
	 */
	public GetWeekStarReq(String auth, int area, int page, int pagesize) {
		this.auth = auth;
		this.area = area;
		this.page = page;
		this.pagesize = pagesize;
	}

	public GetWeekStarReq(String auth, String type_id, int area, int page, int pagesize) {
		this.auth = auth;
		this.type_id = type_id;
		this.area = area;
		this.page = page;
		this.pagesize = pagesize;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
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

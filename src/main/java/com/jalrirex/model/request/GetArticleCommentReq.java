/*
 * Carries the parameters for fetching one page of comments on an item: the auth value, the item
 * id, a sort order, and the page number and size. They are set through the all-fields constructor
 * or the setters and read back through the getters.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class GetArticleCommentReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private String id;
	private String order;
	private int page;
	private int pagesize;

	/**
	 * Leaves every field at its default, so the strings stay null and page and pagesize stay 0
	 * until set.
	 */
	public GetArticleCommentReq() {
	}

	public GetArticleCommentReq(String auth, String id, String order, int page, int pagesize) {
		this.auth = auth;
		this.id = id;
		this.order = order;
		this.page = page;
		this.pagesize = pagesize;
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

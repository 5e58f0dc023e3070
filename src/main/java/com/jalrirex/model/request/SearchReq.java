/*
 * Request parameters for a paged search: the query text q, s_order, page, pagesize and _sk, set by
 * the five-argument constructor or the setters. page and pagesize are plain ints, so unset values
 * read as 0. The strings are stored as given, with no trimming or empty check.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SearchReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String q;
	private String s_order;
	private int page;
	private int pagesize;
	private String _sk;

	public SearchReq() {
	}

	/**
	 * Parameter order is q, s_order, page, pagesize, _sk; page comes before pagesize here, the
	 * reverse of ConListReq's constructors.
	 */
	public SearchReq(String q, String s_order, int page, int pagesize, String _sk) {
		this.q = q;
		this.s_order = s_order;
		this.page = page;
		this.pagesize = pagesize;
		this._sk = _sk;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getS_order() {
		return s_order;
	}

	public void setS_order(String s_order) {
		this.s_order = s_order;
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

	public String get_sk() {
		return _sk;
	}

	public void set_sk(String _sk) {
		this._sk = _sk;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "SearchReq [q=" + q + ", s_order=" + s_order + ", page=" + page
				+ ", pagesize=" + pagesize + ", _sk=" + _sk + "]";
	}

}

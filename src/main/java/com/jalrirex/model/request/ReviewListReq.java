/*
 * Request parameters for a paged list keyed by commentid, with page, pagesize, auth and a hot
 * string. Only hot has a default: a request built with the no-argument constructor carries hot as
 * "0" unless setHot changes it.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ReviewListReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String commentid;
	private int page;
	private int pagesize;
	private String auth;
	/**
	 * The five-argument constructor overwrites this default with its argument, even when that
	 * argument is null.
	 */
	private String hot = "0";

	public ReviewListReq() {
	}

	public ReviewListReq(String commentid, int page, int pagesize, String auth,
			String hot) {
		this.commentid = commentid;
		this.page = page;
		this.pagesize = pagesize;
		this.auth = auth;
		this.hot = hot;
	}

	public String getCommentid() {
		return commentid;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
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

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getHot() {
		return hot;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Prints auth together with the other fields, so its value appears wherever this string is
	 * written.
	 */
	@Override
	public String toString() {
		return "ReviewListReq [commentid=" + commentid + ", page=" + page
				+ ", pagesize=" + pagesize + ", auth=" + auth + ", hot=" + hot
				+ "]";
	}

}

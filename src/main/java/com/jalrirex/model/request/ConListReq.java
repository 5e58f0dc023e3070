/*
 * Request parameters for a paged content list: catid, pagesize, page, order, _lk and _nk. An
 * instance is either built empty and filled through setters, or built with one of two
 * constructors. The five-argument constructor leaves _nk null, while the six-argument one sets
 * every field. Nothing here checks page or pagesize, and both stay 0 when not given.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ConListReq extends BaseReq implements Serializable{
	private static final long serialVersionUID = 1L;
	private String catid;
	/**
	 * Primitive int, so an unset value is 0 rather than null.
	 */
	private int pagesize;
	private int page;
	private String order;
	private String _lk;
	private String _nk;

	public ConListReq() {
	}

	/**
	 * Leaves _nk null; use the six-argument constructor when _nk is needed.
	 */
	public ConListReq(String catid, int pagesize, int page, String order,
			String _lk) {
		this.catid = catid;
		this.pagesize = pagesize;
		this.page = page;
		this.order = order;
		this._lk = _lk;
	}

    public ConListReq(String catid, int pagesize, int page, String order, String _lk, String _nk) {
        this.catid = catid;
        this.pagesize = pagesize;
        this.page = page;
        this.order = order;
        this._lk = _lk;
        this._nk = _nk;
    }
	
    public String get_nk() {
        return _nk;
    }

    public void set_nk(String _nk) {
        this._nk = _nk;
    }

    public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String get_lk() {
		return _lk;
	}

	public void set_lk(String _lk) {
		this._lk = _lk;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "ConListReq [catid=" + catid + ", pagesize=" + pagesize
				+ ", page=" + page + ", order=" + order + ", _lk=" + _lk + "]";
	}

}

/*
 * Request parameters made of three strings, catid, id and _lk, filled through the three-argument
 * constructor or the setters. Each value is stored as given, and all three stay null in the
 * no-argument form.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class RelationListReqReq extends BaseReq implements Serializable{
	private static final long serialVersionUID = 1L;
	private String catid;
	private String id;
	private String _lk;

	public RelationListReqReq() {
	}

	/**
	 * Argument order is catid, id, _lk; all three are Strings, so a call with arguments swapped
	 * still compiles.
	 */
	public RelationListReqReq(String catid, String id, String _lk) {
		this.catid = catid;
		this.id = id;
		this._lk = _lk;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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
		return "RelationListReqReq [catid=" + catid + ", id=" + id + ", _lk="
				+ _lk + "]";
	}

}

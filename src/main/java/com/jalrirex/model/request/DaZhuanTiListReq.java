/*
 * Request parameters made of five strings: catid, _ck, _nk, _ck_c_num and _ck_c_key. They are set
 * together through the full constructor or one at a time through setters. Values that look
 * numeric, such as _ck_c_num, are kept as text, so no parsing or range check happens here.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class DaZhuanTiListReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String catid;
	private String _ck;
	private String _nk;
	private String _ck_c_num;
	private String _ck_c_key;

	public DaZhuanTiListReq() {
	}

	/**
	 * Arguments are stored in the order given, with no null checks; because all five share the
	 * String type, a call with two arguments swapped still compiles.
	 */
	public DaZhuanTiListReq(String catid, String _ck, String _nk,
			String _ck_c_num, String _ck_c_key) {
		this.catid = catid;
		this._ck = _ck;
		this._nk = _nk;
		this._ck_c_num = _ck_c_num;
		this._ck_c_key = _ck_c_key;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String get_ck() {
		return _ck;
	}

	public void set_ck(String _ck) {
		this._ck = _ck;
	}

	public String get_nk() {
		return _nk;
	}

	public void set_nk(String _nk) {
		this._nk = _nk;
	}

	public String get_ck_c_num() {
		return _ck_c_num;
	}

	public void set_ck_c_num(String _ck_c_num) {
		this._ck_c_num = _ck_c_num;
	}

	public String get_ck_c_key() {
		return _ck_c_key;
	}

	public void set_ck_c_key(String _ck_c_key) {
		this._ck_c_key = _ck_c_key;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "DaZhuanTiListReq [catid=" + catid + ", _ck=" + _ck + ", _nk="
				+ _nk + ", _ck_c_num=" + _ck_c_num + ", _ck_c_key=" + _ck_c_key
				+ "]";
	}

}

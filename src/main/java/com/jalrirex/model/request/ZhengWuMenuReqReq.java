/*
 * Holds a single menu_id string for a menu request; it starts null unless the one-argument
 * constructor is used.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class ZhengWuMenuReqReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String menu_id;

	public ZhengWuMenuReqReq() {
	}

	public ZhengWuMenuReqReq(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}
}

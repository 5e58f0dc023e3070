/*
 * Request holding an auth string, an int area and a list of CanTingDiaoChaSendItemStruct items.
 * The list is kept as the same reference that is passed in, so later changes to that list show in
 * the request.
 */
package com.jalrirex.model.request;

import com.jalrirex.model.CanTingDiaoChaSendItemStruct;

import java.io.Serializable;
import java.util.List;

public class SendDiaoChaReq extends BaseReq implements Serializable{
	private static final long serialVersionUID = 1L;
	private String auth;
	private int area;
	private List<CanTingDiaoChaSendItemStruct> items;

	public SendDiaoChaReq() {
	}

	public SendDiaoChaReq(String auth, int area,
			List<CanTingDiaoChaSendItemStruct> items) {
		super();
		this.auth = auth;
		this.area = area;
		// No copy is taken, and an empty or null list is stored as it is.
		this.items = items;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public List<CanTingDiaoChaSendItemStruct> getItems() {
		return items;
	}

	public void setItems(List<CanTingDiaoChaSendItemStruct> items) {
		this.items = items;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
	}

}

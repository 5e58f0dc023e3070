/*
 * Holds three string ids, catid, id and playbillid, for a request; the constructor order is catid,
 * id, playbillid, and since all three are strings, swapped arguments still compile.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class PlayBillReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String catid;
	private String id;
	private String playbillid;

	public PlayBillReq() {
	}

	public PlayBillReq(String catid, String id, String playbillid) {
		this.catid = catid;
		this.id = id;
		this.playbillid = playbillid;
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

	public String getPlaybillid() {
		return playbillid;
	}

	public void setPlaybillid(String playbillid) {
		this.playbillid = playbillid;
	}
}

/*
 * Serializable ZaZhi category: id, name and icon Strings with the list of ZaZhiStruct entries that
 * belong to it.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class ZaZhiItemNewStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String category_id;
	private String category_name;
	private String category_icon;
	/**
	 * setList keeps the given list reference, and getList returns null until it is set, so callers
	 * iterating over a category must check for null.
	 */
	private List<ZaZhiStruct> list;

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCategory_icon() {
		return category_icon;
	}

	public void setCategory_icon(String category_icon) {
		this.category_icon = category_icon;
	}

	public List<ZaZhiStruct> getList() {
		return list;
	}

	public void setList(List<ZaZhiStruct> list) {
		this.list = list;
	}
}

/*
 * Serializable pair of a current CategoryStruct, now, and a list of CategoryStruct children; both
 * are null until set, and setChildren keeps the caller's list.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class ZhuanTiInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private CategoryStruct now;
	private List<CategoryStruct> children;

	public CategoryStruct getNow() {
		return now;
	}

	public void setNow(CategoryStruct now) {
		this.now = now;
	}

	public List<CategoryStruct> getChildren() {
		return children;
	}

	public void setChildren(List<CategoryStruct> children) {
		this.children = children;
	}
}

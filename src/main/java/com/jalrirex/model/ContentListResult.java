/*
 * Holds one list of ContentStruct items; getLists returns null until setLists is called, and the
 * setter keeps the caller's list itself.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class ContentListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ContentStruct> lists;

	public List<ContentStruct> getLists() {
		return lists;
	}

	public void setLists(List<ContentStruct> lists) {
		this.lists = lists;
	}
}

/*
 * Groups a list of ContentStruct entries with one CategoryStruct; there is only the implicit
 * no-argument constructor, so both fields stay null until their setters run.
 */
package com.jalrirex.model.response;

import com.jalrirex.model.CategoryStruct;
import com.jalrirex.model.ContentStruct;

import java.io.Serializable;
import java.util.List;

public class ConListData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<ContentStruct> lists;
	private CategoryStruct nowcat;

	public List<ContentStruct> getLists() {
		return lists;
	}

	public void setLists(List<ContentStruct> lists) {
		this.lists = lists;
	}

	public CategoryStruct getNowcat() {
		return nowcat;
	}

	public void setNowcat(CategoryStruct nowcat) {
		this.nowcat = nowcat;
	}
}

package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class CommentListResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CommentStruct> lists;

	public List<CommentStruct> getLists() {
		return lists;
	}

	public void setLists(List<CommentStruct> lists) {
		this.lists = lists;
	}
}

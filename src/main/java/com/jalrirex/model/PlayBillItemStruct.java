/*
 * One PlayBillStruct entry: id, title, a start time kept as a String and an int flag, each behind
 * a plain getter/setter.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class PlayBillItemStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	/**
	 * The start time is stored as preformatted text; nothing here parses or validates it.
	 */
	private String start_time_str;
	/**
	 * flag defaults to 0 when never set.
	 */
	private int flag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStart_time_str() {
		return start_time_str;
	}

	public void setStart_time_str(String start_time_str) {
		this.start_time_str = start_time_str;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}

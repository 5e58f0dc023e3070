/*
 * One day's schedule: week and date Strings plus a list of PlayBillItemStruct entries, with
 * weekAndDatStr joining the two labels for display.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

/** 一天的节目单 */
public class PlayBillStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String week;
	private String date;
	private List<PlayBillItemStruct> lists;

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<PlayBillItemStruct> getLists() {
		return lists;
	}

	public void setLists(List<PlayBillItemStruct> lists) {
		this.lists = lists;
	}

	/** 星期和日期, e.g. "周一 12-14" */
	public String weekAndDatStr() {
		// Plain concatenation with one space; a null field prints as the text null, so week null
		// and date 12-14 gives "null 12-14".
		return week + " " + date;
	}
}

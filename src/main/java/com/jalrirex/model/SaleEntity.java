/*
 * Serializable sale item: id, title, thumb, current and old prices and a start/end time window,
 * every field a String behind a plain getter/setter.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class SaleEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String thumb;
	/**
	 * Both prices are text, so a discount such as old 100 against now 80 can only be computed
	 * after parsing; a null or non-numeric value is stored unchanged.
	 */
	private String now_price;
	private String old_price;
	/**
	 * start_time and end_time are kept as raw text; nothing here checks that start comes before
	 * end.
	 */
	private String start_time;
	private String end_time;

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

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getNow_price() {
		return now_price;
	}

	public void setNow_price(String now_price) {
		this.now_price = now_price;
	}

	public String getOld_price() {
		return old_price;
	}

	public void setOld_price(String old_price) {
		this.old_price = old_price;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}

package com.jalrirex.model;

import java.io.Serializable;

public class CaiPinWeekItemStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String price;
	private String thumb;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}

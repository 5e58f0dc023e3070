/*
 * Serializable product entry with id, title, thumb, price and description, all Strings behind
 * plain accessors.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class NewsProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String thumb;
	/**
	 * price is text, not a number, so any arithmetic or sorting on it needs parsing first; a null
	 * or non-numeric value is stored unchanged.
	 */
	private String price;
	private String description;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

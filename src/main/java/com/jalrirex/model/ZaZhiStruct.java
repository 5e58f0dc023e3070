/*
 * Serializable ZaZhi entry with id, title, thumb, description and create_time, all Strings behind
 * plain getters and setters; it is the element type of ZaZhiItemNewStruct's list.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class ZaZhiStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String thumb;
	private String description;
	/**
	 * create_time is stored as given, with no parsing or format check, and is null until set.
	 */
	private String create_time;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}

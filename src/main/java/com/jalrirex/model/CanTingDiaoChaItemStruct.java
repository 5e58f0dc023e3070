package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class CanTingDiaoChaItemStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String title;
	private List<String> option;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getOption() {
		return option;
	}

	public void setOption(List<String> option) {
		this.option = option;
	}
}

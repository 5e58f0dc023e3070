/*
 * Holds a list of option Strings and an int index. Nothing keeps index inside the list's bounds,
 * and unlike most models here it is not Serializable.
 */
package com.jalrirex.model;

import java.util.List;

public class RadioGroupTagStruct {
	private int index;
	private List<String> options;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<String> getOptions() {
		return options;
	}

	public void setOptions(List<String> options) {
		this.options = options;
	}
}

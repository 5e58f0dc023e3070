/*
 * Carries a single ifinfavorite value as a String, not a boolean, so callers compare its text; it
 * is null until set.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class FavAddResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ifinfavorite;

	public String getIfinfavorite() {
		return ifinfavorite;
	}

	public void setIfinfavorite(String ifinfavorite) {
		this.ifinfavorite = ifinfavorite;
	}
}

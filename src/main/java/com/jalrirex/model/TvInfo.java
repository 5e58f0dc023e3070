/*
 * Serializable record of four fc_-prefixed Strings, id, short, name and type, read and written
 * through plain accessors with no validation or defaults, so each is null until its setter runs.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class TvInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fc_id;
	private String fc_short;
	private String fc_name;
	private String fc_type;

	public String getFc_id() {
		return fc_id;
	}

	public void setFc_id(String fc_id) {
		this.fc_id = fc_id;
	}

	public String getFc_short() {
		return fc_short;
	}

	public void setFc_short(String fc_short) {
		this.fc_short = fc_short;
	}

	public String getFc_name() {
		return fc_name;
	}

	public void setFc_name(String fc_name) {
		this.fc_name = fc_name;
	}

	public String getFc_type() {
		return fc_type;
	}

	public void setFc_type(String fc_type) {
		this.fc_type = fc_type;
	}
}

/*
 * Public update fields; is_update and is_update_notice are Strings, not booleans, and versioncode
 * is an int defaulting to 0.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String is_update;
	public String is_update_notice;
	public String name;
	public String desc;
	public String url;
	public int versioncode;
}

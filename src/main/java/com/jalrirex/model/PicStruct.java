/*
 * Two public Strings, url and alt, both null until assigned.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class PicStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	public String url;
	public String alt;
}

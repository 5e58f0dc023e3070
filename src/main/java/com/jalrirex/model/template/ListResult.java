/*
 * Stores its list as an ArrayList, so setData needs that concrete type rather than any List; data
 * stays null until set.
 */
package com.jalrirex.model.template;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result wrapper whose payload is a list, beside the status and message kept by ObjResult.
 */
public class ListResult<T> extends ObjResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<T> data;

	public ListResult() {
		super();
	}

	public ArrayList<T> getData() {
		return data;
	}

	public void setData(ArrayList<T> data) {
		this.data = data;
	}
}

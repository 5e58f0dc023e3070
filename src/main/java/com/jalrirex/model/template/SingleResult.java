/*
 * Generic result wrapper that adds one typed payload to the status and message passed to
 * ObjResult, and is Serializable so it can be stored or sent whole.
 */
package com.jalrirex.model.template;

import java.io.Serializable;

public class SingleResult<T> extends ObjResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private T data;
	public SingleResult() {
		super();
	}
	public SingleResult(int status, String msg, T data) {
		super(status,msg);
		this.data = data;
	}
	public SingleResult(T data) {
		this.data = data;
	}
	public T getData() {
		return data;
	}
	public void setData(T data) {
		this.data = data;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}

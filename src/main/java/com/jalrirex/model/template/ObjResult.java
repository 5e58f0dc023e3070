/*
 * Carries an API status code with its message; getMessage passes the stored text through
 * StringTool.getNoNullString, and toString reuses that getter.
 */
package com.jalrirex.model.template;

import com.ocean.util.StringTool;

import java.io.Serializable;

/**
 * 接口返回的状态码和消息
 */
public class ObjResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private int code;
	private String message;

	public ObjResult(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * Lets deserializers create the object before filling fields through the setters.
	 */
	public ObjResult() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		// The raw field is not returned directly, so a null message is handed to StringTool rather
		// than to the caller.
		return StringTool.getNoNullString(message);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Only the message is printed; the code is left out.
		return getMessage();
	}
}

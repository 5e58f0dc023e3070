/*
 * Wraps one content String in a Serializable bean; getContent returns null until setContent is
 * called.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class SingleContentStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

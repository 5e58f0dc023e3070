/*
 * Holds a single label string, null until setLabel is called.
 */
package com.jalrirex.protollib.model;

/** 统计事件内容 */
public class OnClickInfo {
	private String label;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}

/*
 * Holds a single info string, which starts null because there is no constructor.
 */
package com.jalrirex.protollib.model;

/** 统计事件内容 */
public class ContentShare {
	private String info;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}

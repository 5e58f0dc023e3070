/*
 * Holds a single result string, null until setResult is called.
 */
package com.jalrirex.protollib.model;

/** 统计事件内容 */
public class LoginInfo {
	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}

/*
 * Holds one version string for a version request; the empty constructor leaves it null until
 * setVersion is called.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

public class SendVersionReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String version;

	public SendVersionReq() {
	}

	public SendVersionReq(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

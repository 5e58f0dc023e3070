/*
 * Serializable configuration bundle: server time and lastadd as longs, nested update, server and
 * log-server objects, a needOnClick flag and an otherMod block.
 */
package com.jalrirex.model;

import java.io.Serializable;

/** 系统配置 */
public class SystemInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long nowTime;
	public long lastadd;
	public UpdateInfo updateInfo;
	public Servers servers;
	public LogServer logServer;
	/**
	 * Only needOnClick and otherMod go through accessors; the remaining fields are public and read
	 * or written directly.
	 */
	private boolean needOnClick;
	private SystemInfoOther otherMod;

	public boolean isNeedOnClick() {
		return needOnClick;
	}

	public void setNeedOnClick(boolean needOnClick) {
		this.needOnClick = needOnClick;
	}

	public SystemInfoOther getOtherMod() {
		return otherMod;
	}

	public void setOtherMod(SystemInfoOther otherMod) {
		this.otherMod = otherMod;
	}
}

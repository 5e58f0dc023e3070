/* Plain stand-in for the Baidu location SDK (a device service, not rebuilt): request options. */
package com.baidu.location;

public class LocationClientOption {
	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int span) {
	}
}

/* Plain stand-in for the Baidu location SDK (a device service, not rebuilt): a location fix. */
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private String addrStr;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	/**
	 * Null here, as is getDistrict; Baidu's SDK gives both when addresses are requested.
	 */
	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}
}

/*
 * Request for adding an address: source, auth, name, mobile and address Strings plus an int
 * default flag. The no-arg constructor leaves every String null and is_default 0, while the
 * six-argument constructor fills all fields in one step; setters can change any of them
 * afterwards.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

/**
 * BaseReq already implements Serializable, so the repeated clause changes nothing.
 */
public class AddressAddReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String source;
	private String auth;
	private String name;
	private String mobile;
	private String address;
	/**
	 * An int here, unlike the boolean is_default of UserAddress.
	 */
	private int is_default;

	public AddressAddReq() {
	}

	public AddressAddReq(String source, String auth, String name, String mobile, String address, int is_default) {
		this.source = source;
		this.auth = auth;
		this.name = name;
		this.mobile = mobile;
		this.address = address;
		this.is_default = is_default;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getIs_default() {
		return is_default;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}
}

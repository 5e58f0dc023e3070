/*
 * Serializable address entry with id, name, mobile and address Strings and an is_default flag, all
 * behind plain accessors.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class UserAddress implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String mobile;
	private String address;
	/**
	 * A boolean here, read through isIs_default, while AddressAddReq sends the same flag as an
	 * int, so moving between them needs a conversion such as true to 1.
	 */
	private boolean is_default;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public boolean isIs_default() {
		return is_default;
	}

	public void setIs_default(boolean is_default) {
		this.is_default = is_default;
	}
}

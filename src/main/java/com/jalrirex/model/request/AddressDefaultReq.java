/*
 * Declares only a three-argument constructor passing source, auth and uoid to AddressDeleteReq, so
 * unlike its parent it has no no-arg constructor.
 */
package com.jalrirex.model.request;

/** 设为默认地址: the same fields as the delete request, the address named by uoid */
public class AddressDefaultReq extends AddressDeleteReq {
	private static final long serialVersionUID = 1L;

	public AddressDefaultReq(String source, String auth, String uoid) {
		super(source, auth, uoid);
	}
}

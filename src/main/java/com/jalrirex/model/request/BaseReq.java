/*
 * Empty Serializable base shared by every request class in this package.
 */
package com.jalrirex.model.request;

import java.io.Serializable;

/** 请求参数基类 */
public class BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
}

/*
 * Public server_ip String and server_port int; the port stays 0 until assigned.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class LogServer implements Serializable {
	private static final long serialVersionUID = 1L;
	public String server_ip;
	public int server_port;
}

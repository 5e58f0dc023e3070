/*
 * Public mutable download state: position and size as longs, plus cancel and finished flags that
 * default to false.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public long currentPosttion;
	public long fileSize;
	public boolean cancel;
	public boolean isFinished;
}

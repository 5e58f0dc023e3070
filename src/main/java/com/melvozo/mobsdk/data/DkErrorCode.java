/*
 * Holds shared integer error codes; only DC_Error, equal to -1, exists.
 */
package com.melvozo.mobsdk.data;

public class DkErrorCode {
	/** 超时、异常 */
	public final static int DC_Error = -1;
}

package com.jalrirex.common;

/** 内存中的临时数据 */
public class MemoryTempData {
	private static String ksFun = "ocp_fun_key_2015_0000";

	public static String getKsFun() {
		return ksFun;
	}
}

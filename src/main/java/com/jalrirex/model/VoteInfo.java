/*
 * Serializable vote result: a vote id and two percentage values, zheng_per and fan_per, all
 * Strings.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class VoteInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String voteid;
	/**
	 * Percentages are held as text; nothing here checks that they are numeric or that the two add
	 * up to 100.
	 */
	private String zheng_per;
	private String fan_per;

	public String getVoteid() {
		return voteid;
	}

	public void setVoteid(String voteid) {
		this.voteid = voteid;
	}

	public String getZheng_per() {
		return zheng_per;
	}

	public void setZheng_per(String zheng_per) {
		this.zheng_per = zheng_per;
	}

	public String getFan_per() {
		return fan_per;
	}

	public void setFan_per(String fan_per) {
		this.fan_per = fan_per;
	}
}

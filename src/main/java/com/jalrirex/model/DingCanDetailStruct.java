/*
 * Serializable record of one DingCan entry: id, creation time, area, total price, user and repast
 * contact fields, and a list of DingCanStruct lines. Every member is a plain getter/setter pair
 * with no checks, so any field may be null or zero until its setter runs.
 */
package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class DingCanDetailStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Stored as a long, unlike the String create_time of ZaZhiItemStruct, and 0 when never set.
	 */
	private long create_time;
	private String area;
	/**
	 * A float here, while each DingCanStruct line keeps its price as a String, so adding up line
	 * prices needs each one parsed first.
	 */
	private float price;
	private String user_name;
	private String user_phone;
	private String company;
	private String repast_name;
	private String repast_phone;
	/**
	 * setDetail keeps the list reference it is given, so later changes to that list show through
	 * getDetail.
	 */
	private List<DingCanStruct> detail;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getRepast_name() {
		return repast_name;
	}

	public void setRepast_name(String repast_name) {
		this.repast_name = repast_name;
	}

	public String getRepast_phone() {
		return repast_phone;
	}

	public void setRepast_phone(String repast_phone) {
		this.repast_phone = repast_phone;
	}

	public List<DingCanStruct> getDetail() {
		return detail;
	}

	public void setDetail(List<DingCanStruct> detail) {
		this.detail = detail;
	}
}

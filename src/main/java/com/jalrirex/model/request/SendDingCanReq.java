/*
 * Holds an order request: the auth value, an area code, a contact name and phone, a company, a
 * float price and a list of DingCanStruct menu entries. These are set through the full constructor
 * or the setters.
 */
package com.jalrirex.model.request;

import com.jalrirex.model.DingCanStruct;

import java.io.Serializable;
import java.util.List;

public class SendDingCanReq extends BaseReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String auth;
	private int area;
	private String repast_name;
	private String repast_phone;
	private String company;
	/**
	 * A float, so sums such as 0.1f + 0.2f are not exact; TimeUtils.GetPriceWithTwoDecimals
	 * renders such a value with two decimals.
	 */
	private float price;
	/**
	 * The list reference is stored and returned as is, so later changes the caller makes to that
	 * list show up in this request.
	 */
	private List<DingCanStruct> menu;

	public SendDingCanReq() {
	}

	public SendDingCanReq(String auth, int area, String repast_name, String repast_phone, String company, float price, List<DingCanStruct> menu) {
		this.auth = auth;
		this.area = area;
		this.repast_name = repast_name;
		this.repast_phone = repast_phone;
		this.company = company;
		this.price = price;
		this.menu = menu;
	}

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public int getArea() {
		return area;
	}

	public void setArea(int area) {
		this.area = area;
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

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public List<DingCanStruct> getMenu() {
		return menu;
	}

	public void setMenu(List<DingCanStruct> menu) {
		this.menu = menu;
	}
}

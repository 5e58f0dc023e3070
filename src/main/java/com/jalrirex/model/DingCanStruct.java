/*
 * Serializable line item of a DingCan record with id, food and price Strings and two separate int
 * counters, num and number, each behind its own getter and setter.
 */
package com.jalrirex.model;

import java.io.Serializable;

public class DingCanStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * num and number are independent fields: setting one never changes the other, and both start
	 * at 0.
	 */
	private int num;
	private String food;
	private String price;
	private int number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getFood() {
		return food;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}

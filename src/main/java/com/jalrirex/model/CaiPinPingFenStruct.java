package com.jalrirex.model;

import java.io.Serializable;

public class CaiPinPingFenStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String price;
	private String img_path;
	private String avg;
	private int is_com;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public String getAvg() {
		return avg;
	}

	public void setAvg(String avg) {
		this.avg = avg;
	}

	public int getIs_com() {
		return is_com;
	}

	public void setIs_com(int is_com) {
		this.is_com = is_com;
	}
}

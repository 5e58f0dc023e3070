package com.jalrirex.model;

import java.io.Serializable;

public class CanTingStaffStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String img_path;
	private String worker_name;
	private String intro;
	private String post;
	private int is_sup;
	private String total;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public String getWorker_name() {
		return worker_name;
	}

	public void setWorker_name(String worker_name) {
		this.worker_name = worker_name;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public int getIs_sup() {
		return is_sup;
	}

	public void setIs_sup(int is_sup) {
		this.is_sup = is_sup;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}

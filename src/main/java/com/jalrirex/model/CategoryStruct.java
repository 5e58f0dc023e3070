package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

/** 栏目 */
public class CategoryStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean hasChild;
	private String catid;
	private String catname;
	private String image;
	private String full_path;
	private String description;
	private List<ItvOther> itv_other;
	private List<ContentStruct> lists;

	public CategoryStruct() {
	}

	public CategoryStruct(String catid, String catname) {
		this.catid = catid;
		this.catname = catname;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getFull_path() {
		return full_path;
	}

	public void setFull_path(String full_path) {
		this.full_path = full_path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<ItvOther> getItv_other() {
		return itv_other;
	}

	public void setItv_other(List<ItvOther> itv_other) {
		this.itv_other = itv_other;
	}

	public List<ContentStruct> getLists() {
		return lists;
	}

	public void setLists(List<ContentStruct> lists) {
		this.lists = lists;
	}
}

package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

public class ChildrenMenuList implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Block.MenusEntity> children;

	public List<Block.MenusEntity> getChildren() {
		return children;
	}

	public void setChildren(List<Block.MenusEntity> children) {
		this.children = children;
	}
}

package com.jalrirex.model;

import java.io.Serializable;
import java.util.List;

/** 菜单块 */
public class Block implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<MenusEntity> menus;

	public List<MenusEntity> getMenus() {
		return menus;
	}

	public void setMenus(List<MenusEntity> menus) {
		this.menus = menus;
	}

	/** 菜单项: its target is given by type_data */
	public static class MenusEntity implements Serializable {
		private static final long serialVersionUID = 1L;
		private String menu_id;
		private String name;
		private String icon;
		private TypeDataEntity type_data;
		private List<MenusEntity> children;

		public String getMenu_id() {
			return menu_id;
		}

		public void setMenu_id(String menu_id) {
			this.menu_id = menu_id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public TypeDataEntity getType_data() {
			return type_data;
		}

		public void setType_data(TypeDataEntity type_data) {
			this.type_data = type_data;
		}

		public List<MenusEntity> getChildren() {
			return children;
		}

		public void setChildren(List<MenusEntity> children) {
			this.children = children;
		}
	}
}

package com.jalrirex.model;

import java.io.Serializable;

/** 评论 */
public class CommentStruct implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String username;
	private String content;
	private String avatar;
	/** 发表时间(秒) */
	private long creat_at;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public long getCreat_at() {
		return creat_at;
	}

	public void setCreat_at(long creat_at) {
		this.creat_at = creat_at;
	}
}

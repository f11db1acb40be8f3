package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class ClassBean implements Serializable {

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String avatar;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	private int role;

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}
}

package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class AdapteBean implements Serializable {

	public AdapteBean() {
	}

	public AdapteBean(long id, String name) {
		this.id = id;
		this.name = name;
	}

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

	/** The name, as wheels show it. */
	@Override
	public String toString() {
		return name;
	}
}

package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class ArithmeticInfo implements Serializable {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

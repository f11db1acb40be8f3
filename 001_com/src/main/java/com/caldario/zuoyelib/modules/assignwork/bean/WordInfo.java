package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class WordInfo implements Serializable {

	private boolean ischeck;

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
}

package com.caldario.zuoyelib.bean;

import java.io.Serializable;
import java.util.List;

public class BasePaging<T> implements Serializable {

	private int page;

	public int getPage() {
		return page;
	}

	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	private List<T> pageList;

	public List<T> getPageList() {
		return pageList;
	}
}

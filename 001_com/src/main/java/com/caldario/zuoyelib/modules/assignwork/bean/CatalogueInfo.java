package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;
import java.util.List;

public class CatalogueInfo implements Serializable {

	private String id;

	public String getId() {
		return id;
	}

	private String name;

	public String getName() {
		return name;
	}

	private List<CatalogueInfo> children;

	public List<CatalogueInfo> getChildren() {
		return children;
	}

	/** The name, as wheels show it. */
	@Override
	public String toString() {
		return name;
	}
}

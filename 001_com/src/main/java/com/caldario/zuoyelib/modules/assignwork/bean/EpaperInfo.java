package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class EpaperInfo implements Serializable, com.caldario.zuoyelib.widget.flowview.MenuItem {

	private int appId;

	public int getAppId() {
		return appId;
	}

	private String productId;

	public String getProductId() {
		return productId;
	}

	private String productName;

	public String getProductName() {
		return productName;
	}

	private String packageId;

	public String getPackageId() {
		return packageId;
	}

	private int packageType;

	public int getPackageType() {
		return packageType;
	}

	private String cover;

	public String getCover() {
		return cover;
	}

	private int isPublish;

	public int getIsPublish() {
		return isPublish;
	}

	public void setIsPublish(int isPublish) {
		this.isPublish = isPublish;
	}

	private int isAddShelf;

	public int getIsAddShelf() {
		return isAddShelf;
	}

	public void setIsAddShelf(int isAddShelf) {
		this.isAddShelf = isAddShelf;
	}

	private boolean seleted;

	public boolean isSeleted() {
		return seleted;
	}

	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

	/** A book is one cell of the book menu: its cover, framed while it is the selected book. */
	@Override
	public boolean isSelectedMenu() {
		return seleted;
	}

	@Override
	public String getMenuIconUrl() {
		return cover;
	}
}

/*
 * Bundles the book and an integer type for AddToBookcaseTask. Being Serializable lets it pass as
 * the task's run parameter and come back in failure callbacks.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;

import java.io.Serializable;

/**
 * 作业任务参数
 * 
 */
class EpaperTaskParams implements Serializable {
	private EpaperInfo epaperInfo;
	private int type;

	public EpaperInfo getEpaperInfo() {
		return epaperInfo;
	}

	public void setEpaperInfo(EpaperInfo epaperInfo) {
		this.epaperInfo = epaperInfo;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

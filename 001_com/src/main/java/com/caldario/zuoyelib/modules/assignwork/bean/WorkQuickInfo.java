package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.modules.dowork.bean.FileResources;

import java.io.Serializable;
import java.util.List;

public class WorkQuickInfo implements Serializable {

	private List<FileResources> fileResources;

	public List<FileResources> getFileResources() {
		return fileResources;
	}
}

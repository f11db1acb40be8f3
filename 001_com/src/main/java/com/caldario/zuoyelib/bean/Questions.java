package com.caldario.zuoyelib.bean;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {

	private int type;

	public int getType() {
		return type;
	}

	private String versionId;

	public String getVersionId() {
		return versionId;
	}

	private String moduleId;

	public String getModuleId() {
		return moduleId;
	}

	private OptionDetail trunk;

	public OptionDetail getTrunk() {
		return trunk;
	}

	private List<OptionInfo> options;

	public List<OptionInfo> getOptions() {
		return options;
	}

	private List<Questions> children;

	public List<Questions> getChildren() {
		return children;
	}
}

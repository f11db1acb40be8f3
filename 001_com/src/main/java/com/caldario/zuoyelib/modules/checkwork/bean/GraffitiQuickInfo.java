package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;
import java.util.List;

public class GraffitiQuickInfo implements Serializable {

	private String doId;

	public void setDoId(String doId) {
		this.doId = doId;
	}

	private String doWorkId;

	public void setDoWorkId(String doWorkId) {
		this.doWorkId = doWorkId;
	}

	private List<GraffitiQuickDetail> graffitiFiles;

	public void setGraffitiFiles(List<GraffitiQuickDetail> graffitiFiles) {
		this.graffitiFiles = graffitiFiles;
	}

	/** The JSON body graffiti_file_work takes (the task sends toString()). */
	@Override
	public String toString() {
		return new com.google.gson.Gson().toJson(this);
	}
}

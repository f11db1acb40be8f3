package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class ModuleSet implements Serializable {

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}
}

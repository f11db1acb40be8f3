package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * An advertisement of the study desk: picture and link.
 */
public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;

	private String adPhoto;
	private String adUrl;

	public String getAdPhoto() {
		return adPhoto;
	}

	public String getAdUrl() {
		return adUrl;
	}
}

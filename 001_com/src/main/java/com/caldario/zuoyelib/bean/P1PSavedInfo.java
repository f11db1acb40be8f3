/*
 * Keeps video state and path, pen size and color, a pen-chosen flag and a selected background
 * value in one Serializable object. These settings can then be written out and restored together.
 */
package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class P1PSavedInfo implements Serializable {
	/**
	 * The fixed serial version lets stored instances still deserialize after edits, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 4647161020269490956L;
	private int videoState;
	private String videoPath;
	private int penSize;
	private int penColor;
	private boolean choosePen;
	private int ivSelBg;
	public int getVideoState() {
		return videoState;
	}
	public void setVideoState(int videoState) {
		this.videoState = videoState;
	}
	public String getVideoPath() {
		return videoPath;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public int getPenSize() {
		return penSize;
	}
	public void setPenSize(int penSize) {
		this.penSize = penSize;
	}
	public int getPenColor() {
		return penColor;
	}
	public void setPenColor(int penColor) {
		this.penColor = penColor;
	}
	public boolean isChoosePen() {
		return choosePen;
	}
	public void setChoosePen(boolean choosePen) {
		this.choosePen = choosePen;
	}
	public int getIvSelBg() {
		return ivSelBg;
	}
	public void setIvSelBg(int ivSelBg) {
		this.ivSelBg = ivSelBg;
	}
	/**
	 * A static accessor for the serial version constant; it has no effect on serialization itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	

}

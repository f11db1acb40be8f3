package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * The state of a pai-yi-pai drawing kept across a restart: pen, colour, recording.
 */
public class P1PSavedInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int videoState;
	private String videoPath;
	private int penSize;
	private boolean choosePen;
	private int ivSelBg;
	private int penColor;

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

	public int getPenColor() {
		return penColor;
	}

	public void setPenColor(int penColor) {
		this.penColor = penColor;
	}
}

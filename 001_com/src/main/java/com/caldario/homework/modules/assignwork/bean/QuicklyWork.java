/*
 * Serializable record of one quick homework: optional text, a voice clip (duration and file path)
 * and picture file paths, each with its own boolean flag. In AbsAssignHomeWorkModel a true flag
 * means that part is present, so it is shown, counted in the generated title and queued for
 * upload. A false flag hides that part.
 */
package com.caldario.homework.modules.assignwork.bean;

import java.io.Serializable;
import java.util.List;

public class QuicklyWork implements Serializable {

	/**
	 * Fixed stream version; changing it stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private boolean textIsNull;
	private boolean voiceIsNull;
	private boolean picIsNull;
	private String textContent;
	private int voiceTime;
	private String voiceFilePath;
	/**
	 * The setter stores the caller's list as given, so later changes to that list show through
	 * this object.
	 */
	private List<String> picFilePaths;
	public boolean isTextIsNull() {
		return textIsNull;
	}
	public void setTextIsNull(boolean textIsNull) {
		this.textIsNull = textIsNull;
	}
	public boolean isVoiceIsNull() {
		return voiceIsNull;
	}
	public void setVoiceIsNull(boolean voiceIsNull) {
		this.voiceIsNull = voiceIsNull;
	}
	public boolean isPicIsNull() {
		return picIsNull;
	}
	public void setPicIsNull(boolean picIsNull) {
		this.picIsNull = picIsNull;
	}
	public String getTextContent() {
		return textContent;
	}
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}
	public int getVoiceTime() {
		return voiceTime;
	}
	public void setVoiceTime(int voiceTime) {
		this.voiceTime = voiceTime;
	}
	public String getVoiceFilePath() {
		return voiceFilePath;
	}
	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}
	public List<String> getPicFilePaths() {
		return picFilePaths;
	}
	public void setPicFilePaths(List<String> picFilePaths) {
		this.picFilePaths = picFilePaths;
	}
	
}

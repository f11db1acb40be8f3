package com.caldario.zuoyelib.modules.dowork.bean;

import java.io.Serializable;

public class RepeatAnswerInfo implements Serializable {

	private String word;

	public void setWord(String word) {
		this.word = word;
	}

	private int readTimes;

	public int getReadTimes() {
		return readTimes;
	}

	public void setReadTimes(int readTimes) {
		this.readTimes = readTimes;
	}

	private String audioUrl;

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
}

package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.click.CheckableText;

/** A word of a follow-read resource (followread_words), checked on the word selection screen. */
public class WordInfo implements CheckableText {

	// 单词ID
	private String wId;
	// 单词
	private String words;
	private boolean ischeck;

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	@Override
	public String getText() {
		return words;
	}

	@Override
	public String getVersionId() {
		return wId;
	}

	@Override
	public boolean getCheck() {
		return ischeck;
	}

	@Override
	public void setCheck(boolean check) {
		ischeck = check;
	}
}

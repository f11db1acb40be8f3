/*
 * Holds the action requirements of one module content item: a follow-read count, a pass score and
 * a speaking type. The speaking type takes its values from the nested SpeekType constants.
 * toString turns the object into JSON with Gson.
 */
package com.caldario.zuoyelib.modules.assignwork.bean;

import com.google.gson.Gson;
import com.caldario.zuoyelib.bean.BaseBean;

/**
 * 模块内容 - 动作要求
 */
public class RequirementContent extends BaseBean {

	// 跟读次数
	private int readtimes;
	// (合格分)
	private int passscorce;

	private int speekingtype;
	

	public int getReadtimes() {
		return readtimes;
	}

	public void setReadtimes(int readtimes) {
		this.readtimes = readtimes;
	}

	public int getPassscorce() {
		return passscorce;
	}

	public void setPassscorce(int passscorce) {
		this.passscorce = passscorce;
	}

	public int getSpeekingtype() {
		return speekingtype;
	}

	public void setSpeekingtype(int speekingtype) {
		this.speekingtype = speekingtype;
	}

	/**
	 * Values meant for speekingtype: word 0, repeat 1, read 2, recite 3. setSpeekingtype does not
	 * check that a value is one of these.
	 */
	public static class SpeekType {
		public static final int SPEEK_TYPE_WORD = 0;
		public static final int SPEEK_TYPE_REPEAT = 1;
		public static final int SPEEK_TYPE_READ = 2;
		public static final int SPEEK_TYPE_RECITE = 3;
	}

	@Override
	public String toString() {
		// A new Gson instance is built on each call. Gson writes the int fields even when they are
		// 0 and leaves out only null fields.
		return new Gson().toJson(this);
	}

}

package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A contest of the user's school with its participant counts.
 */
public class SchoolContest implements Serializable {
	private static final long serialVersionUID = 1L;

	private int compId;
	private String name;
	private int number;
	private int yestNum;
	private int studNum;
	private int teachNum;
	private int partNum;

	public int getCompId() {
		return compId;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}

	public int getYestNum() {
		return yestNum;
	}

	public int getStudNum() {
		return studNum;
	}

	public int getTeachNum() {
		return teachNum;
	}

	public int getPartNum() {
		return partNum;
	}
}

package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A year, month or day (timeType 1, 2, 3) offered by the date wheel.
 */
public class TimeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int timeType;
	private int id;
	private String timeStr;
	private int timeValue;

	public void setTimeType(int timeType) {
		this.timeType = timeType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public void setTimeValue(int timeValue) {
		this.timeValue = timeValue;
	}
}

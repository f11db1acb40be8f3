package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A school found by the school search.
 */
public class School implements Serializable {
	private static final long serialVersionUID = 1L;

	private int schoolId;
	private String schoolName;
	private int period;

	public int getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public int getPeriod() {
		return period;
	}
}

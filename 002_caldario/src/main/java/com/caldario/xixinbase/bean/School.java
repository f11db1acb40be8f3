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

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getPeriod() {
		return period;
	}
}

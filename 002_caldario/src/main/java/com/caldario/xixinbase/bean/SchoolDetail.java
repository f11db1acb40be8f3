package com.caldario.xixinbase.bean;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;
import java.io.Serializable;

/**
 * One of the user's schools with its area and the user's classes there.
 */
public class SchoolDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private int schoolId;
	private String schoolName;
	private String areaCode;
	private List<GroupInfo> classList;

	public int getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public List<GroupInfo> getClassList() {
		return classList;
	}
}

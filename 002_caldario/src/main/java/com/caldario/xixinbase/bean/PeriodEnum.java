package com.caldario.xixinbase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * School periods. Each index is one bit, so a school's period value can hold several.
 */
public enum PeriodEnum {
	YOUERYUAN("幼儿园", 1), XIAOXUE("小学", 2), CHUZHONG("初中", 4), GAOZHONG("高中", 8), DAXUE("大学", 16);

	private final String name;
	private final int index;

	PeriodEnum(String name, int index) {
		this.name = name;
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	/** The periods whose bit is set in a school's period value, lowest first. */
	public static List<PeriodEnum> getPeriodByFixPeriodIndex(int period) {
		List<PeriodEnum> list = new ArrayList<PeriodEnum>();
		for (PeriodEnum p : values()) {
			if ((period & p.index) != 0)
				list.add(p);
		}
		return list;
	}

	public static int[] getAllPeriodIds() {
		int[] ids = new int[values().length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = values()[i].index;
		return ids;
	}

	public static String[] getNormalPeriodNames() {
		String[] names = new String[values().length];
		for (int i = 0; i < names.length; i++)
			names[i] = values()[i].name;
		return names;
	}

	/** The period a grade belongs to, or null for an unknown grade name. */
	public static PeriodEnum getPeriodByGradeName(String gradeName) {
		GradeEnum grade = GradeEnum.getGradeByName(gradeName);
		if (grade == null)
			return null;
		if (GradeEnum.getyoueryuan().contains(grade))
			return YOUERYUAN;
		if (GradeEnum.getChuzhong().contains(grade))
			return CHUZHONG;
		if (GradeEnum.getgaozhong().contains(grade))
			return GAOZHONG;
		if (GradeEnum.getdaxXue().contains(grade))
			return DAXUE;
		return XIAOXUE;
	}
}

package com.caldario.xixinbase.util;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.Comparator;

/**
 * Orders groups and classes by the pinyin of their names.
 */
public class GroupInfoComparator implements Comparator<GroupInfo> {
	@Override
	public int compare(GroupInfo a, GroupInfo b) {
		return PinyinUtils.getPinyin(a.getGroupName()).compareTo(PinyinUtils.getPinyin(b.getGroupName()));
	}
}

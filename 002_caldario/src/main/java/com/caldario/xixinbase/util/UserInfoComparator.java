package com.caldario.xixinbase.util;

import com.caldario.xixinbase.bean.UserInfo;

import java.util.Comparator;

/**
 * Orders people by the pinyin of their names.
 */
public class UserInfoComparator implements Comparator<UserInfo> {
	@Override
	public int compare(UserInfo a, UserInfo b) {
		return PinyinUtils.getPinyin(a.getUserName()).compareTo(PinyinUtils.getPinyin(b.getUserName()));
	}
}

package com.caldario.xixinbase.util;

/**
 * Orders people by the pinyin of their names, as UserInfoComparator.
 */
public class PinyinComparator extends UserInfoComparator {
}

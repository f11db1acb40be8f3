package com.caldario.xixinbase.util;

import com.a.a.c.a_2;
import com.caldario.xixinbase.bean.SchoolDetail;

import java.util.List;

/**
 * Exists only to carry the List<SchoolDetail> type argument, which loadMySchool reads through
 * getType().
 */
final class SchoolDetailListType extends a_2<List<SchoolDetail>> {
}

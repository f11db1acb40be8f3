package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkStudent;

import java.util.List;

/**
 * Only supplies List<WorkStudent>; getDoWorks passes new DoWorkType().a() to setDataType.
 */
final class DoWorkType extends a_2<List<WorkStudent>> {
}

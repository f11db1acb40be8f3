package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.ChildWorkDetail;

import java.util.List;

/**
 * Only supplies List<ChildWorkDetail>; getUnitWorks passes new UnitWorkType().a() to setDataType.
 */
final class UnitWorkType extends a_2<List<ChildWorkDetail>> {
}

package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkDetail;

import java.util.List;

/**
 * Only supplies List<CheckWorkDetail>; getWorkResources passes new WorkResourcesType().a() to
 * setDataType.
 */
final class WorkResourcesType extends a_2<List<CheckWorkDetail>> {
}

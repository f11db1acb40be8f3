package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

/**
 * Only supplies BasePaging<CheckWorkInfo>; getWorkList passes new WorkListType().a() to
 * setDataType.
 */
final class WorkListType extends a_2<BasePaging<CheckWorkInfo>> {
}

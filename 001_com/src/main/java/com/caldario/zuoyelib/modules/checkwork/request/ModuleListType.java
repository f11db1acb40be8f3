package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import java.util.List;

/**
 * Only supplies List<CheckWorkInfo>; getModuleList passes new ModuleListType().a() to setDataType.
 */
final class ModuleListType extends a_2<List<CheckWorkInfo>> {
}

package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import java.util.List;

/**
 * Only supplies List<CheckWorkInfo>; getModuleList passes new ModuleListType().getType() to setDataType.
 */
final class ModuleListType extends TypeToken<List<CheckWorkInfo>> {
}

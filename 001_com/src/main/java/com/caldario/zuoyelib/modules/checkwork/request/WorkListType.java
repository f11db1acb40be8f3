package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

/**
 * Only supplies BasePaging<CheckWorkInfo>; getWorkList passes new WorkListType().getType() to
 * setDataType.
 */
final class WorkListType extends TypeToken<BasePaging<CheckWorkInfo>> {
}

package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.ChildWorkDetail;

import java.util.List;

/**
 * Only supplies List<ChildWorkDetail>; getUnitWorks passes new UnitWorkType().getType() to setDataType.
 */
final class UnitWorkType extends TypeToken<List<ChildWorkDetail>> {
}

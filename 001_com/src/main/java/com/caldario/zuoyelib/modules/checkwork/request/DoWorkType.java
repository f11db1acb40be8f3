package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.WorkStudent;

import java.util.List;

/**
 * Only supplies List<WorkStudent>; getDoWorks passes new DoWorkType().getType() to setDataType.
 */
final class DoWorkType extends TypeToken<List<WorkStudent>> {
}

package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkDetail;

import java.util.List;

/**
 * Only supplies List<CheckWorkDetail>; getWorkResources passes new WorkResourcesType().getType() to
 * setDataType.
 */
final class WorkResourcesType extends TypeToken<List<CheckWorkDetail>> {
}

package com.caldario.zuoyelib.modules.checkwork.request;

import com.google.gson.reflect.TypeToken;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;

import java.util.List;

/**
 * Only supplies List<QuickWorkDetail>; getFileWorks passes new FileWorkType().getType() to setDataType.
 */
final class FileWorkType extends TypeToken<List<QuickWorkDetail>> {
}

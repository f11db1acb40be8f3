package com.caldario.zuoyelib.modules.checkwork.request;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;

import java.util.List;

/**
 * Only supplies List<QuickWorkDetail>; getFileWorks passes new FileWorkType().a() to setDataType.
 */
final class FileWorkType extends a_2<List<QuickWorkDetail>> {
}

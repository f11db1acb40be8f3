package com.caldario.zuoyelib.modules.dowork.callback;

import com.a.a.c.a_2;
import com.caldario.zuoyelib.bean.BasePaging;
import com.caldario.zuoyelib.modules.dowork.bean.DoWorkInfo;

/**
 * fetchDoWorkList passes a() from this to setDataType for paged DoWorkInfo.
 */
final class DoWorkPagingTypeToken extends a_2<BasePaging<DoWorkInfo>> {
}
